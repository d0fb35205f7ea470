/*
 * Drives the code-entry step of phone sign-up by keeping a State in LiveData, updating it from
 * fragment events and calling AppRepository to resend or check the code. setPhoneNumberAndVia must
 * run before either request, because both return early while phone or via is null. An isProgress
 * flag is set before each request and cleared in its callbacks, so a second request of either kind
 * is blocked while one is running. Results reach CodeVerificationFragment as queued commands. A
 * verified phone triggers an experience-level lookup that picks the next screen, and a failed
 * lookup is reported through the parent sign-up command processor instead.
 */
package com.daltevex.connectedinvestors.ui.signup.phonenumberverification.code

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.common.utils.Utils
import com.daltevex.connectedinvestors.discussionsforum.feed.repository.AppRepository
import com.daltevex.connectedinvestors.model.retrofit.ExperienceResult
import com.daltevex.connectedinvestors.model.retrofit.codeverification.CodeVerificationResult
import com.daltevex.connectedinvestors.profile.BooleanResult
import com.daltevex.connectedinvestors.ui.base.commands.Command
import com.daltevex.connectedinvestors.ui.base.commands.ViewCommandProcessor
import com.daltevex.connectedinvestors.ui.base.fragment.BaseViewModel
import com.daltevex.connectedinvestors.ui.signup.SignUpViewCommandProcessor
import com.daltevex.connectedinvestors.ui.signup.SignUpViewModel
import com.daltevex.connectedinvestors.utils.SecureLog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class CodeVerificationViewModel @Inject constructor(
    private val mMainCommands: SignUpViewCommandProcessor,
    private val mMainViewModel: SignUpViewModel,
) : BaseViewModel() {
    /**
     * Holds the screen's single State; init fills it at construction, which is what the !! reads
     * in the handlers depend on.
     */
    private val mState: MutableLiveData<State> = MutableLiveData()
    /**
     * Commands enqueued here are delivered to the fragment registered through observeCommands.
     */
    private val mCommands: ViewCommandProcessor<CodeVerificationFragment> =
        ViewCommandProcessor<CodeVerificationFragment>()

    init {
        mState.value = State()
    }

    fun state(): LiveData<State> = mState

    fun observeCommands(owner: LifecycleOwner, view: CodeVerificationFragment) {
        mCommands.observe(owner, view)
    }

    fun onCodeTextChanged(newValue: String) {
        val state: State = mState.value!!
        // Returning on an equal value means an identical code never produces a new emission to
        // observers.
        if (state.code == newValue) {
            return
        }
        mState.value = mState.value?.copy(code = newValue)
    }

    fun onContinueButtonClicked() {
        codeVerification()
    }

    fun onNavigateBackClicked() {
        mCommands.enqueue(object : Command<CodeVerificationFragment> {
            override fun execute(view: CodeVerificationFragment) {
                view.navigateBack()
            }
        })
    }

    fun setPhoneNumberAndVia(phoneNumber: String?, via: String?) {
        mState.value = mState.value?.copy(phone = phoneNumber, via = via)
    }

    fun onResendButtonClicked() {
        val state: State = mState.value!!
        // This guard is shared with codeVerification, so a resend and a verify never run at the
        // same time.
        if (state.isProgress) {
            return
        }
        val phone: String? = state.phone
        val via: String? = state.via
        if (phone == null || via == null) {
            return
        }
        mState.value = state.copy(isProgress = true)
        val single: Single<BooleanResult> = AppRepository().phoneVerify(via, phone)
            .observeOn(AndroidSchedulers.mainThread())
        // Both callbacks copy the click-time snapshot with isProgress false, so a code typed while
        // the resend ran is replaced by the code held at the click.
        val disposable: Disposable = single.subscribe(
            { result ->
                mState.value = state.copy(isProgress = false)
            },
            { throwable ->
                mState.value = state.copy(isProgress = false)
            },
        )
        compositeDisposable.add(disposable)
    }

    private fun codeVerification() {
        val state: State = mState.value!!
        if (state.isProgress) {
            return
        }
        val phone: String? = state.phone
        val via: String? = state.via
        // verifyCode takes only phone and code, yet via is still required here, the same as in the
        // resend guard.
        if (phone == null || via == null) {
            return
        }
        mState.value = state.copy(isProgress = true)
        val single: Single<CodeVerificationResult> =
            AppRepository().verifyCode(phone, state.code).observeOn(AndroidSchedulers.mainThread())
        val disposable: Disposable = single.subscribe(
            { result ->
                // Each callback builds its state from the current value, not from the
                // snapshot taken at the click. Any code typed while the request was running is
                // kept.
                mState.value = mState.value?.copy(isProgress = false)
                // The two flags are checked independently, so a single response can both log the
                // funding event and start the experience lookup.
                if (result.data.isBoberdooProcess) {
                    Utils.logEventFirebaseAnalytics("app_request_funding_success")
                    mCommands.enqueue(
                        object : Command<CodeVerificationFragment> {
                            override fun execute(view: CodeVerificationFragment) {
                                view.setAppRequestFundingSuccess()
                            }
                        },
                    )
                }
                if (result.data.isPhoneVerified) {
                    // The next screen is chosen by getExperienceLevel, not by this response.
                    getExperienceLevel()
                }
            },
            { error ->
                mState.value = mState.value?.copy(isProgress = false)
                // Any failure of the verify call, whatever its cause, is shown as a code error.
                mCommands.enqueue(
                    object : Command<CodeVerificationFragment> {
                        override fun execute(view: CodeVerificationFragment) {
                            view.showCodeErrorMessage()
                        }
                    },
                )
            },
        )
        compositeDisposable.add(disposable)
    }

    fun getExperienceLevel() {
        // This lookup leaves isProgress unchanged, so the screen is not marked busy while it runs.
        Log.e("@@@", "setExperienceLevel")
        val single: Single<ExperienceResult> =
            AppRepository().getExperienceLevel().observeOn(AndroidSchedulers.mainThread())
        val disposable: Disposable = single.subscribe(
            { result ->
                SecureLog.logObject("@@@", "Experience level result: ", result)
                // Only an expLevel of exactly 0 leads to licenses; any other value, such as 3 or
                // -1, leads to strategy.
                if (result.data.expLevel == 0) {
                    mCommands.enqueue(
                        object : Command<CodeVerificationFragment> {
                            override fun execute(view: CodeVerificationFragment) {
                                view.navigateToLicenses()
                            }
                        },
                    )
                } else {
                    mCommands.enqueue(
                        object : Command<CodeVerificationFragment> {
                            override fun execute(view: CodeVerificationFragment) {
                                view.navigateToStrategy()
                            }
                        },
                    )
                }
            },
            { throwable ->
                SecureLog.e("tag", "setExperienceLevel exception", throwable)
                // A failure is reported as a toast through the parent processor, and no navigation
                // is enqueued, so the user stays on this screen.
                mMainCommands.enqueue { it.showToast(R.string.something_went_wrong) }
            },
        )
        compositeDisposable.add(disposable)
    }

    /**
     * Handlers replace the state through copy rather than by setting these var fields, so each
     * change is posted to LiveData as a new object.
     */
    data class State(
        var isProgress: Boolean = false,
        var code: String = "",
        var phone: String? = null,
        var via: String? = null,
    )
}
