/*
 * Holds the progress state for the yes/no sign-up step and sends the user's answer to the server
 * before choosing the next screen. Both buttons lead into sendBoberdooApprove, with 1 for yes and
 * 0 for no. That method sets isProgress, calls AppRepository, and on the main thread clears
 * progress and enqueues a command telling the fragment where to navigate. Back navigation is
 * handed to the shared SignUpViewModel. State starts as a default State in init, so state() has a
 * value before the fragment's observer attaches.
 */
package com.daltevex.connectedinvestors.ui.signup.leadsfeature

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger
import com.daltevex.connectedinvestors.discussionsforum.feed.repository.AppRepository
import com.daltevex.connectedinvestors.ui.base.commands.NullableUntypedCommand as Command
import com.daltevex.connectedinvestors.ui.base.commands.ViewCommandProcessor
import com.daltevex.connectedinvestors.ui.base.fragment.BaseViewModel
import com.daltevex.connectedinvestors.ui.signup.SignUpViewCommandProcessor
import com.daltevex.connectedinvestors.ui.signup.SignUpViewModel
import com.daltevex.connectedinvestors.utils.SecureLog
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class LeadsFeatureViewModel @Inject constructor(
    private val mMainCommands: SignUpViewCommandProcessor,
    private val mMainViewModel: SignUpViewModel,
) : BaseViewModel() {

    private val mState = MutableLiveData<State>()

    /**
     * Typed to LeadsFeatureFragment; the enqueued commands cast their view argument to that class.
     */
    private val mCommands = ViewCommandProcessor<LeadsFeatureFragment>()

    data class State(
        var isProgress: Boolean = false,
    )

    init {
        mState.value = State()
    }

    fun state(): LiveData<State> = mState

    fun observeCommands(owner: LifecycleOwner, view: LeadsFeatureFragment) {
        mCommands.observe(owner, view)
    }

    fun onNavigateBackClicked() {
        mMainViewModel.navigateToPreviousScreen()
    }

    fun onNoButtonClicked() {
        sendBoberdooApprove(0)
    }

    fun onYesButtonClicked() {
        sendBoberdooApprove(1)
    }

    private fun sendBoberdooApprove(isBoberdoo: Int) {
        CrashlyticsLogger.logUserAction("MapSignUpFragment continue button clicked")
        // Non-null because init sets a value and this class only ever replaces it with a copy.
        val currentState = mState.value!!

        // Ignores repeat taps while a request is in flight, so a double tap on yes sends one
        // request.
        if (currentState.isProgress) {
            return
        }

        mState.value = currentState.copy(isProgress = true)
        // Results are observed on the main thread because LiveData.value may only be set there;
        // the subscription is kept in compositeDisposable.
        compositeDisposable.add(
            AppRepository().boberdooApprove(isBoberdoo)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ boolResult ->
                    mState.value = currentState.copy(isProgress = false)

                    // The response value is not read, so success alone decides the route: 0 leads
                    // to experience and 1 leads to property address funding.
                    if (isBoberdoo == 0) {
                        mCommands.enqueue(object : Command {
                            override fun execute(view: Any?) {
                                (view as LeadsFeatureFragment).navigateToExperience()
                            }
                        })
                    } else {
                        mCommands.enqueue(object : Command {
                            override fun execute(view: Any?) {
                                (view as LeadsFeatureFragment).navigateToPropertyAddressFunding()
                            }
                        })
                    }
                }, { error ->
                    SecureLog.e("LeadsFeatureViewModel", "boberdooApprove request failed", error)
                    // On failure progress is cleared but no command is enqueued, so the user stays
                    // here and can tap again.
                    mState.value = currentState.copy(isProgress = false)
                }
                )
        )
    }
}
