/*
 * Runs a phone-verification flow: it cleans and checks a typed number, asks for a code by a chosen
 * method, then checks the entered code and either moves on or shows an error. The screen gets
 * three outputs. uiState holds the input, validity flags, loading and error text.
 * verificationState records where the flow stands. navigationEvents is a stream that delivers each
 * event once. Every network call goes through repository, is observed on the Android main thread
 * so LiveData can be assigned with value directly, and has its disposable added to
 * compositeDisposable. The expected order is updatePhoneNumber, onContinueFromPhoneInput, a send
 * method, updateVerificationCode, then a verify method; resend needs a stored method.
 */
package com.daltevex.connectedinvestors.leadform.phoneverification

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.daltevex.connectedinvestors.common.utils.Utils
import com.daltevex.connectedinvestors.leadform.LeadFormDataManager
import com.daltevex.connectedinvestors.ui.base.SingleLiveEvent
import com.daltevex.connectedinvestors.ui.base.fragment.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * ViewModel for Phone Verification Flow
 * Extends BaseViewModel to handle API communication through Repository
 */
class PhoneVerificationViewModel : BaseViewModel() {
    
    // UI State
    private val _uiState = MutableLiveData(PhoneVerificationUiState())
    /**
     * Read-only view of the screen state. Every update copies the current value, so fields not
     * named in a copy keep what they had; for example verificationMethod survives later calls to
     * updatePhoneNumber.
     */
    val uiState: LiveData<PhoneVerificationUiState> = _uiState
    
    // Verification flow states
    sealed class VerificationState {
        /**
         * Initial is the starting value of verificationState; the data states below carry the
         * digits-only phone kept in uiState, or the phone passed in by the caller.
         */
        object Initial : VerificationState()
        object Loading : VerificationState()
        data class PhoneEntered(val phone: String) : VerificationState()
        data class MethodSelected(val phone: String, val method: String) : VerificationState()
        /**
         * Set by both send paths, but only after the server reports success.
         */
        data class CodeSent(val phone: String, val method: String) : VerificationState()
        data class VerificationSuccess(val phone: String) : VerificationState()
        /**
         * For network failures this carries the throwable's message, while uiState shows a fixed
         * user-facing text, so the two can differ.
         */
        data class Error(val message: String) : VerificationState()
    }
    
    /**
     * Starts at Initial and is overwritten by each step; nothing in this class reads it back.
     */
    private val _verificationState = MutableLiveData<VerificationState>(VerificationState.Initial)
    val verificationState: LiveData<VerificationState> = _verificationState
    
    // Navigation events
    sealed class NavigationEvent {
        /**
         * Raised only after the phone passes the 10-digit check in onContinueFromPhoneInput.
         */
        object NavigateToMethodSelection : NavigationEvent()
        data class NavigateToCodeVerification(val phone: String, val method: String) : NavigationEvent()
        /**
         * Raised by both verify paths when the server confirms the code.
         */
        object NavigateToNextStep : NavigationEvent()
        object NavigateBack : NavigationEvent()
    }
    
    /**
     * Each event is delivered once, so an observer that re-attaches does not receive it again.
     */
    private val _navigationEvents = SingleLiveEvent<NavigationEvent>()
    /**
     * Exposed as plain LiveData so observers can watch events but cannot emit them.
     */
    val navigationEvents: LiveData<NavigationEvent> = _navigationEvents
    
    /**
     * currentPhone stores digits only. errorMessage is shared by the phone and code screens;
     * showPhoneError and showCodeError decide which screen shows it.
     */
    data class PhoneVerificationUiState(
        val currentPhone: String = "",
        val isPhoneValid: Boolean = false,
        val isLoading: Boolean = false,
        val errorMessage: String? = null,
        val verificationMethod: String? = null,
        val verificationCode: String = "",
        val isCodeValid: Boolean = false,
        val showPhoneError: Boolean = false,
        val showCodeError: Boolean = false
    )
    
    /**
     * Update phone number input
     */
    fun updatePhoneNumber(phone: String) {
        // Clean phone number (digits only)
        val cleanPhone = phone.replace(Regex("\\D+"), "")
        /**
         * Only exactly ten digits pass. "(555) 123-4567" becomes "5551234567" (10, valid), while
         * "+1 555 123 4567" becomes "15551234567" (11, invalid).
         */
        val isValid = cleanPhone.length == 10
        
        System.out.println("PhoneVerificationViewModel - Input: '$phone', Clean: '$cleanPhone', Length: ${cleanPhone.length}, Valid: $isValid")
        
        /**
         * Typing clears any earlier error, so a message shown by onContinueFromPhoneInput
         * disappears on the next keystroke.
         */
        val newState = _uiState.value?.copy(
            currentPhone = cleanPhone,
            isPhoneValid = isValid,
            errorMessage = null,
            showPhoneError = false
        )
        
        System.out.println("PhoneVerificationViewModel - New state: $newState")
        _uiState.value = newState
    }
    
    /**
     * Handle continue button click from phone input screen
     */
    fun onContinueFromPhoneInput() {
        // uiState is created with a default value, so this guard only matters if something has set
        // it to null.
        val currentState = _uiState.value ?: return
        
        if (currentState.isPhoneValid) {
            // The stored phone is already digits only, so PhoneEntered never holds formatting
            // characters.
            _verificationState.value = VerificationState.PhoneEntered(currentState.currentPhone)
            _navigationEvents.value = NavigationEvent.NavigateToMethodSelection
        } else {
            // An invalid number shows the error and sets the flag without navigating; the flow
            // stays on the phone screen.
            _uiState.value = currentState.copy(
                errorMessage = "Please, enter valid number",
                showPhoneError = true
            )
        }
    }
    
    /**
     * Handle verification method selection and send verification code
     */
    fun onVerificationMethodSelected(method: String) {
        val currentState = _uiState.value ?: return
        
        // Returns silently with no error shown, relying on onContinueFromPhoneInput having already
        // blocked invalid numbers.
        if (currentState.currentPhone.isEmpty() || !currentState.isPhoneValid) {
            return
        }
        
        // Update UI to show loading
        _uiState.value = currentState.copy(
            isLoading = true,
            errorMessage = null,
            verificationMethod = method
        )
        
        // Send verification code through repository
        sendVerificationCode(currentState.currentPhone, method)
    }
    
    /**
     * Send verification code through repository
     */
    private fun sendVerificationCode(phone: String, method: String) {
        // Takes the method first and the bare 10-digit number without a country code. Loading is
        // cleared before branching, so the spinner stops on both success and failure.
        repository.phoneVerify(method, phone)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    _uiState.value = _uiState.value?.copy(isLoading = false)
                    
                    // Success here is a boolean on the result. The device-id path below instead
                    // compares a status string.
                    if (result.success) {
                        _verificationState.value = VerificationState.CodeSent(phone, method)
                        _navigationEvents.value = NavigationEvent.NavigateToCodeVerification(phone, method)
                    } else {
                        _uiState.value = _uiState.value?.copy(
                            errorMessage = "Failed to send verification code. Please try again."
                        )
                        _verificationState.value = VerificationState.Error("Failed to send code")
                    }
                },
                { error ->
                    _uiState.value = _uiState.value?.copy(
                        isLoading = false,
                        errorMessage = "Network error. Please check your connection and try again."
                    )
                    // The throwable's message goes to the flow state, while the user sees the
                    // generic network text set just above.
                    _verificationState.value = VerificationState.Error(error.message ?: "Unknown error")
                }
            ).let { disposable ->
                compositeDisposable.add(disposable)
            }
    }
    
    /**
     * Send verification code with device ID
     */
    fun sendVerificationCodeWithDeviceId(phone: String, method: String, context: Context) {
        // Update UI to show loading
        _uiState.value = _uiState.value?.copy(
            isLoading = true,
            errorMessage = null,
            verificationMethod = method // Remember the method for resending
        )
        
        // The request needs a non-null device id; if this returns null, the !! on the call below
        // throws before any request is made.
        val deviceId = Utils.getCurrentDeviceId(context)
        // For example "5551234567" is sent as "+15551234567". sendVerificationCode sends the
        // digits without this prefix.
        val formattedPhone = "+1$phone" // Format phone with +1 country code
        
        System.out.println("PhoneVerificationViewModel: Calling API with phone=$formattedPhone, deviceId=$deviceId, via=$method")
        
        repository.phoneVerifyWithDeviceId(formattedPhone, deviceId!!, method)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    System.out.println("PhoneVerificationViewModel: API Response - status=${response.status}")
                    System.out.println("PhoneVerificationViewModel: API Response - message=${response.message}")
                    System.out.println("PhoneVerificationViewModel: Full response: $response")
                    
                    _uiState.value = _uiState.value?.copy(isLoading = false)
                    
                    // Only the exact status "code_sent" counts as success. Any other status,
                    // including null, takes the else branch, which shows the server's message when
                    // present and the fallback text otherwise.
                    if (response.status == "code_sent") {
                        System.out.println("PhoneVerificationViewModel: Code sent successfully, navigating to Step 6")
                        _verificationState.value = VerificationState.CodeSent(phone, method)
                        _navigationEvents.value = NavigationEvent.NavigateToCodeVerification(phone, method)
                        
                        System.out.println("PhoneVerificationViewModel: Navigation event set!")
                    } else {
                        System.out.println("PhoneVerificationViewModel: API call failed - status=${response.status}")
                        _uiState.value = _uiState.value?.copy(
                            errorMessage = response.message ?: "Failed to send verification code. Please try again."
                        )
                        _verificationState.value = VerificationState.Error(response.message ?: "Failed to send code")
                    }
                },
                { error ->
                    System.out.println("PhoneVerificationViewModel: API call error - ${error.message}")
                    _uiState.value = _uiState.value?.copy(
                        isLoading = false,
                        errorMessage = "Network error. Please check your connection and try again."
                    )
                    _verificationState.value = VerificationState.Error(error.message ?: "Unknown error")
                }
            ).let { disposable ->
                compositeDisposable.add(disposable)
            }
    }
    
    /**
     * Update verification code input
     */
    fun updateVerificationCode(code: String) {
        // Any code of four or more characters is accepted, with no digit check or upper bound;
        // "12ab" counts as valid, and the server decides.
        val isValid = code.length >= 4
        _uiState.value = _uiState.value?.copy(
            verificationCode = code,
            isCodeValid = isValid,
            errorMessage = null,
            showCodeError = false
        )
    }
    
    /**
     * Handle continue button click from code verification screen
     */
    fun onContinueFromCodeVerification() {
        val currentState = _uiState.value ?: return
        
        // An invalid code shows the error and returns before loading is set, so no request is
        // sent.
        if (!currentState.isCodeValid) {
            _uiState.value = currentState.copy(
                errorMessage = "Please enter a valid verification code",
                showCodeError = true
            )
            return
        }
        
        // Update UI to show loading
        _uiState.value = currentState.copy(isLoading = true)
        
        // Verify code through repository
        verifyCode(currentState.currentPhone, currentState.verificationCode)
    }
    
    /**
     * Verify the SMS/call code through repository
     */
    private fun verifyCode(phone: String, code: String) {
        // Uses the digits-only phone stored in uiState. Success is read from
        // result.data.isPhoneVerified rather than from a status field.
        repository.verifyCode(phone, code)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    _uiState.value = _uiState.value?.copy(isLoading = false)
                    
                    if (result.data.isPhoneVerified) {
                        _verificationState.value = VerificationState.VerificationSuccess(phone)
                        // Navigate to next step
                        _navigationEvents.value = NavigationEvent.NavigateToNextStep
                    } else {
                        // A rejected code also sets showCodeError, so the code screen, not the
                        // phone screen, shows the message.
                        _uiState.value = _uiState.value?.copy(
                            errorMessage = "Invalid verification code. Please try again.",
                            showCodeError = true
                        )
                        _verificationState.value = VerificationState.Error("Invalid code")
                    }
                },
                { error ->
                    _uiState.value = _uiState.value?.copy(
                        isLoading = false,
                        errorMessage = "Verification failed. Please try again.",
                        showCodeError = true
                    )
                    _verificationState.value = VerificationState.Error(error.message ?: "Verification failed")
                }
            ).let { disposable ->
                compositeDisposable.add(disposable)
            }
    }
    
    /**
     * Verify the SMS/call code with complete lead data
     * Uses processed data from LeadFormDataManager
     */
    fun verifyCodeWithLeadData(phone: String, code: String) {
        // Update UI to show loading
        _uiState.value = _uiState.value?.copy(isLoading = true)
        
        // Get processed lead verification request from manager
        val request = LeadFormDataManager.createLeadVerificationRequest(phone, code)
        
        // Unlike verifyCode, the phone and code come from the caller, not from uiState.
        // LeadFormDataManager builds the request from them together with the lead data it holds.
        repository.verifyCodeWithLeadData(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    _uiState.value = _uiState.value?.copy(isLoading = false)
                    
                    System.out.println("PhoneVerificationViewModel: Full verification response: $result")
                    System.out.println("PhoneVerificationViewModel: Response status: ${result.status}")
                    // boberdoo may be null, so every read of it is null-safe.
                    System.out.println("PhoneVerificationViewModel: Boberdoo status: ${result.boberdoo?.status}")
                    
                    // Check for successful verification with all required conditions
                    if (result.status == "verified" && result.boberdoo?.status == "sent") {
                        // Analytics: Log successful verification and lead submission
                        Utils.logEventFirebaseAnalytics("app_request_funding_success")
                        
                        // Reached only when status is "verified" and boberdoo.status is "sent".
                        // The analytics event just above is logged only on this path.
                        _verificationState.value = VerificationState.VerificationSuccess(phone)
                        // Navigate to next step
                        _navigationEvents.value = NavigationEvent.NavigateToNextStep
                    } else {
                        System.out.println("PhoneVerificationViewModel: Verification failed - status=${result.status}, boberdoo.status=${result.boberdoo?.status}")
                        
                        // Handle specific error cases based on API response
                        val errorMessage = when {
                            // Checks run in order, so a failed phone status wins over any boberdoo
                            // detail. For example, status "verified" with boberdoo null falls
                            // through to else, where boberdoo?.error is null and the default
                            // invalid-code text is used.
                            result.status != "verified" -> "Phone verification failed. Please try again."
                            result.boberdoo?.status == "failed" -> "Failed to process your information. Please try again."
                            result.boberdoo?.status == "skipped" -> "Processing was skipped. Please contact support."
                            else -> result.boberdoo?.error ?: "Invalid verification code. Please try again."
                        }
                        
                        _uiState.value = _uiState.value?.copy(
                            errorMessage = errorMessage,
                            showCodeError = true
                        )
                        // Here the flow state holds the same text the user sees, unlike the
                        // network-error branch below.
                        _verificationState.value = VerificationState.Error(errorMessage)
                    }
                },
                { error ->
                    _uiState.value = _uiState.value?.copy(
                        isLoading = false,
                        errorMessage = "Verification failed. Please try again.",
                        showCodeError = true
                    )
                    // Transport failures show a generic text and keep the code-screen error flag
                    // set.
                    _verificationState.value = VerificationState.Error(error.message ?: "Verification failed")
                }
            ).let { disposable ->
                compositeDisposable.add(disposable)
            }
    }
    
    /**
     * Handle resend code request
     */
    fun onResendCode(context: Context) {
        val currentState = _uiState.value ?: return
        // Resend is a no-op until a method has been stored by onVerificationMethodSelected or
        // sendVerificationCodeWithDeviceId. It resends the way step 5 sent the code, with the
        // device id, so the new code passes step 6.
        val method = currentState.verificationMethod ?: return
        
        // Only emptiness is checked, not validity, so whatever digits are stored are resent
        // through the device-id path with the +1 prefix.
        if (currentState.currentPhone.isEmpty()) {
            return
        }
        
        // Send code again; this shows loading itself
        sendVerificationCodeWithDeviceId(currentState.currentPhone, method, context)
    }
    
    /**
     * Handle back navigation
     */
    fun onNavigateBack() {
        // Only emits the event; uiState and verificationState keep their values, so returning to a
        // screen shows the earlier input.
        _navigationEvents.value = NavigationEvent.NavigateBack
    }
    
    /**
     * Handle error state dismissal
     */
    fun clearError() {
        // Clears the message and both error flags but leaves input, validity and isLoading as they
        // are.
        _uiState.value = _uiState.value?.copy(
            errorMessage = null,
            showPhoneError = false,
            showCodeError = false
        )
    }
    
    /**
     * Set initial phone number
     */
    fun setInitialPhoneNumber(phone: String?) {
        // Null or empty input is ignored and keeps the current phone. Anything else is cleaned and
        // validated the same way as typed input.
        if (!phone.isNullOrEmpty()) {
            updatePhoneNumber(phone)
        }
    }
}
