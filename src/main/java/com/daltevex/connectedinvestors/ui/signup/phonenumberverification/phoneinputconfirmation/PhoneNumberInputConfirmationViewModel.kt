/*
 * Backs the screen where the user confirms a phone number and asks for a verification code by call
 * or by text. The fragment passes the number in through setPhoneNumber and observes a LiveData
 * State holding that number and a progress flag. A button tap runs methodPhoneVerify, which queues
 * a navigation command for the fragment when the repository reports success. The fragment must
 * call observeCommands to receive those commands, while the terms link goes through the injected
 * sign-up activity processor.
 */
package com.daltevex.connectedinvestors.ui.signup.phonenumberverification.phoneinputconfirmation

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.daltevex.connectedinvestors.discussionsforum.feed.repository.AppRepository
import com.daltevex.connectedinvestors.ui.base.commands.Command
import com.daltevex.connectedinvestors.ui.base.commands.ViewCommandProcessor
import com.daltevex.connectedinvestors.ui.base.fragment.BaseViewModel
import com.daltevex.connectedinvestors.ui.signup.SignUpActivity
import com.daltevex.connectedinvestors.ui.signup.SignUpViewCommandProcessor

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class PhoneNumberInputConfirmationViewModel @Inject constructor(
    private val mMainCommands: SignUpViewCommandProcessor
) : BaseViewModel(){

    /**
     * Holds a State from init onward, which the non-null assertions in setPhoneNumber and
     * methodPhoneVerify rely on.
     */
    private val mState = MutableLiveData<PhoneNumberInputConfirmationViewModel.State>()
    private val mCommands = ViewCommandProcessor<PhoneNumberInputConfirmationFragment>()

    data class State(
        var isProgress : Boolean = false,
        var phone : String = ""
    )

    init {
        mState.value = State()
    }

    fun state():LiveData<PhoneNumberInputConfirmationViewModel.State> = mState

    fun observeCommands(owner: LifecycleOwner, view: PhoneNumberInputConfirmationFragment) {
        mCommands.observe(owner, view)
    }

    fun onViewTermsClicked(){
        // Uses the activity-level processor rather than mCommands, so SignUpActivity opens the
        // privacy policy web view, not this fragment.
        mMainCommands.enqueue(object : Command<SignUpActivity> {
            override fun execute(view: SignUpActivity) {
                view.navigateToWebView(
                    "https://investors-portal.example/content/privacy-policy ",
                    "PRIVACY POLICY")
            }
        })
    }

    fun setPhoneNumber(phoneNumber : String?){
        val state = mState.value!!
        // A null input or a repeat of the number already held is ignored, so no new State is
        // posted; passing the same number twice emits only once.
        if (state.phone != phoneNumber && phoneNumber != null){
            mState.value = state.copy(
                phone = phoneNumber
            )
        }
    }

    fun onNavigateBackClicked(){
        mCommands.enqueue(object : Command<PhoneNumberInputConfirmationFragment>{
            override fun execute(view: PhoneNumberInputConfirmationFragment) {
                view.navigateBack()
            }
        })
    }

    fun onCallMeButtonCLicked(){
        methodPhoneVerify("call")
    }

    fun onTextMeButtonClicked(){
        methodPhoneVerify("sms")
    }

    private fun methodPhoneVerify(
        via:String
    ){
        val state = mState.value!!
        // Guards against double taps: while a request is in flight, a second call or text tap
        // returns without sending another request.
        if (state.isProgress){
            return
        }
        mState.value = state.copy(
            isProgress = true
        )
        val phoneNumber = state.phone

        val appRepository = AppRepository()

        // Results are handled on the main thread because LiveData.value may only be set there.
        appRepository.phoneVerify(via, phoneNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Progress is cleared on both success and error, so the buttons work again
                // whatever the outcome; a response with success false only clears progress and
                // does not navigate.
                mState.value = state.copy(
                    isProgress = false
                )
                if (it.success){
                    mCommands.enqueue(object : Command<PhoneNumberInputConfirmationFragment>{
                        override fun execute(view: PhoneNumberInputConfirmationFragment) {
                            view.navigateToCodeVerification(
                                phoneNumber = state.phone,
                                via = via
                            )
                        }
                    })
                }
            },{
                mState.value = state.copy(
                    isProgress = false
                )
            })
            .also { compositeDisposable.add(it) }

    }

}
