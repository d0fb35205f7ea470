/*
 * Holds the first lead-form step's first name, last name and email in a LiveData State, and turns
 * user actions into commands that are queued for Step1Fragment. Text handlers swap in a copied
 * State and recompute the sign-up flag. A sign-up click checks the trimmed fields; each invalid
 * field queues its own error, and if all pass, a command hands the values to the fragment together
 * with a device ID. registerLeadWithDeviceId then saves the data to LeadFormDataManager, shows
 * progress, calls AppRepository.registerLead and queues navigation to step three when the call
 * ends. Commands reach the fragment through the processor bound in observeCommands.
 */
package com.daltevex.connectedinvestors.leadform.step1

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.daltevex.connectedinvestors.discussionsforum.feed.repository.AppRepository
import com.daltevex.connectedinvestors.leadform.LeadFormDataManager
import com.daltevex.connectedinvestors.login.retrofit.LoginResult
import com.daltevex.connectedinvestors.ui.base.commands.NullableUntypedCommand as Command
import com.daltevex.connectedinvestors.ui.base.commands.ViewCommandProcessor
import com.daltevex.connectedinvestors.ui.base.fragment.BaseViewModel
import com.daltevex.connectedinvestors.utils.isEmailValid
import com.daltevex.connectedinvestors.utils.isTextInputValid
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * The view model takes no injected dependencies: registerLead builds its repository on each call
 * and adds the RxJava subscription to the inherited compositeDisposable.
 */
class Step1ViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Handlers never change these var fields in place; they set a new copy, so LiveData observers
     * get a new value on each change.
     */
    data class State(
        var isProgress: Boolean = false,
        var firstName: String = "",
        var lastName: String = "",
        var email: String = "",
        var isSignUpButtonEnabled: Boolean = false
    )

    private val mState = MutableLiveData<State>()
    private val mCommands = ViewCommandProcessor<Step1Fragment>()

    init {
        /**
         * Seeding a non-null State lets every handler's requireNotNull hold, and the sign-up flag
         * stays false until the first text change recomputes it.
         */
        mState.value = State()
    }

    fun state(): LiveData<State> {
        return mState
    }

    fun observeCommands(owner: LifecycleOwner, view: Step1Fragment) {
        mCommands.observe(owner, view)
    }

    fun onFirstNameTextChanged(newValue: String) {
        val state = requireNotNull(mState.value)
        // When the value is equal, the handler returns early, so no State is emitted and the flag
        // is not recomputed.
        if (state.firstName == newValue) return
        val newState = state.copy(firstName = newValue)
        // The flag is computed from newState, so the check sees the edited field rather than the
        // previous value.
        mState.value = newState.copy(isSignUpButtonEnabled = areFieldsValid(newState))
    }

    fun onLastNameTextChanged(newValue: String) {
        val state = requireNotNull(mState.value)
        if (state.lastName == newValue) return
        val newState = state.copy(lastName = newValue)
        mState.value = newState.copy(isSignUpButtonEnabled = areFieldsValid(newState))
    }

    fun onEmailTextChanged(newValue: String) {
        val state = requireNotNull(mState.value)
        if (state.email == newValue) return
        val newState = state.copy(email = newValue)
        mState.value = newState.copy(isSignUpButtonEnabled = areFieldsValid(newState))
    }

    fun onSignUpButtonClicked() {
        println("DEBUG: onSignUpButtonClicked called")
        val state = requireNotNull(mState.value)
        println("DEBUG: Validating inputs...")
        println("DEBUG: firstName='${state.firstName.trim()}'")
        println("DEBUG: lastName='${state.lastName.trim()}'")
        println("DEBUG: email='${state.email.trim()}'")
        
        // isUserInputsValid queues the error commands itself, so this branch only stops
        // registration from starting.
        if (!isUserInputsValid()) {
            println("DEBUG: Invalid inputs, errors should be displayed")
            return 
        }
        
        println("DEBUG: All inputs valid, calling backend...")
        
        // Let the fragment supply the device ID and start the lead registration
        mCommands.enqueue(object : Command {
            override fun execute(view: Any?) {
                val fragment = view as Step1Fragment
                // The values come from the State read at click time, and each is trimmed, so '
                // Ann ' is sent as 'Ann'.
                fragment.registerLeadWithDeviceId(state.firstName.trim(), state.lastName.trim(), state.email.trim())
            }
        })
    }

    private fun isUserInputsValid(): Boolean {
        val state = requireNotNull(mState.value)
        // All three checks run even after one fails, so a single click queues an error for every
        // invalid field, not just the first.
        var valid = true
        
        // A blank entry such as '   ' trims to empty and is rejected before isTextInputValid is
        // reached, because || stops at the first true operand.
        if (state.firstName.trim().isEmpty() || !state.firstName.trim().isTextInputValid()) {
            println("DEBUG: First name invalid - enqueuing error command")
            valid = false
            mCommands.enqueue(object : Command {
                override fun execute(view: Any?) {
                    val fragment = view as Step1Fragment
                    fragment.showIncorrectFirstNameError()
                }
            })
        }
        
        if (state.lastName.trim().isEmpty() || !state.lastName.trim().isTextInputValid()) {
            println("DEBUG: Last name invalid - enqueuing error command")
            valid = false
            mCommands.enqueue(object : Command {
                override fun execute(view: Any?) {
                    val fragment = view as Step1Fragment
                    fragment.showIncorrectLastNameError()
                }
            })
        }
        
        // Email is checked with isEmailValid instead of the name rule.
        if (state.email.trim().isEmpty() || !state.email.trim().isEmailValid()) {
            println("DEBUG: Email invalid - enqueuing error command")
            valid = false
            mCommands.enqueue(object : Command {
                override fun execute(view: Any?) {
                    val fragment = view as Step1Fragment
                    fragment.showIncorrectEmailError()
                }
            })
        }
        
        println("DEBUG: Overall validation result: $valid")
        return valid
    }

    private fun registerLead(firstName: String, lastName: String, email: String, deviceId: String) {
        val state = requireNotNull(mState.value)
        
        // Store data in LeadFormDataManager
        LeadFormDataManager.updateBasicInfo(firstName, lastName, email, deviceId)
        
        mState.value = state.copy(isProgress = true)
        println("DEBUG: Starting registerLead API call...")
        println("DEBUG: deviceId='$deviceId'")
        println("DEBUG: Saved data to LeadFormDataManager: ${LeadFormDataManager.toJsonString()}")
        
        // Results are observed on the main thread because both callbacks assign mState.value, and
        // LiveData values are set there.
        val disposable = AppRepository().registerLead(email, firstName, lastName, deviceId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { _: LoginResult ->
                    // Response received
                    println("DEBUG: registerLead API call successful")
                    mState.value = state.copy(isProgress = false)
                    navigateToNextStep()
                },
                { error ->
                    println("DEBUG: registerLead API call failed: ${error.message}")
                    mState.value = state.copy(isProgress = false)
                    // Still navigate to next step even if backend fails
                    navigateToNextStep()
                }
            )
        // Keeping the Disposable in compositeDisposable ties the pending call to the base view
        // model's disposable set.
        compositeDisposable.add(disposable)
    }
    
    fun registerLeadWithDeviceId(firstName: String, lastName: String, email: String, deviceId: String) {
        registerLead(firstName, lastName, email, deviceId)
    }

    /**
     * Both the success path and the error path of registerLead end here, and each queues the move
     * to step three.
     */
    private fun navigateToNextStep() {
        mCommands.enqueue(object : Command {
            override fun execute(view: Any?) {
                val fragment = view as Step1Fragment
                fragment.navigateToStep3()
            }
        })
    }

    fun onNavigateBackClicked() {
        mCommands.enqueue(object : Command {
            override fun execute(view: Any?) {
                val fragment = view as Step1Fragment
                fragment.navigateBack()
            }
        })
    }

    /**
     * The body returns true whatever State it gets, so the first edit to any field turns the
     * sign-up button on.
     */
    private fun areFieldsValid(state: State): Boolean {
        // Allow button to be enabled, but validation will happen on button click
        return true
    }
}
