/*
 * Holds the phone-entry screen's state (progress flag, typed phone, error flag) in LiveData and
 * turns user actions into commands. Screen-local navigation is queued on its own command
 * processor, which the fragment observes. Links and phone calls are queued on the sign-up host's
 * processor, and back navigation is handed to the sign-up view model. Each update copies the
 * current State and replaces the LiveData value, so observers receive a new object.
 */
package com.daltevex.connectedinvestors.ui.signup.phonenumberverification.phoneinput

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.daltevex.connectedinvestors.ui.base.commands.ViewCommandProcessor
import com.daltevex.connectedinvestors.ui.base.fragment.BaseViewModel
import com.daltevex.connectedinvestors.ui.signup.SignUpViewCommandProcessor
import com.daltevex.connectedinvestors.ui.signup.SignUpViewModel
import com.daltevex.connectedinvestors.utils.isUSPhoneNumberValid
import javax.inject.Inject

class PhoneNumberInputViewModel @Inject constructor(
    private val mMainCommands: SignUpViewCommandProcessor,
    private val mMainViewModel: SignUpViewModel
) : BaseViewModel() {

    data class State(
        var isProgress: Boolean = false,
        var phone: String = "",
        var isError: Boolean = false
    )

    /**
     * Starts with a default State and is never set to null here, which is what the `!!` reads
     * below rely on.
     */
    private val mState = MutableLiveData(State())
    private val mCommands = ViewCommandProcessor<PhoneNumberInputFragment>()

    fun state(): LiveData<State> = mState
    fun observeCommands(owner: LifecycleOwner, view: PhoneNumberInputFragment) = mCommands.observe(owner, view)

    fun onPhoneTextChanged(newValue: String) {
        // An unchanged value returns early, so observers get no redundant State.
        if (mState.value!!.phone == newValue) {
            return
        }

        val oldState = mState.value!!
        val newState = oldState.copy(
            phone = newValue
        )
        mState.value = newState
    }

    fun onLinkClicked(url: String, title: String) {
        // Runs on the sign-up host through its command processor.
        mMainCommands.enqueue {
            it.navigateToWebView(url, title)
        }
    }

    fun onPhoneClicked(phone: String) {
        mMainCommands.enqueue {
            it.navigateToCallApp(phone)
        }
    }

    fun onContinueButtonClicked() {
        val oldState = mState.value!!

        // An invalid number sets isError, which stays true until clearError runs.
        if (oldState.phone.isUSPhoneNumberValid()) {
            mCommands.enqueue {
                // Reads the state when the command runs, not the oldState captured at the click.
                it.navigateToPhoneInputConfirmation(mState.value!!.phone)
            }
        } else {
            mState.value = oldState.copy(
                isError = true
            )
        }
    }

    fun onNavigateBackClicked() {
        mMainViewModel.navigateToPreviousScreen()
    }

    fun clearError() {
        val oldState = mState.value!!
        val newState = oldState.copy(
            isError = false
        )
        mState.value = newState
    }


}
