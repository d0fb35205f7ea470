/*
 * Holds sign-up state and turns navigation requests into commands that run on the observing
 * SignUpActivity. It is a singleton injected directly, so every activity the component injects
 * shares its state. Until isLoadedFromLogin sets the flag, the flag stays null and
 * navigateToPreviousScreen goes to pre-sign-up.
 */
package com.daltevex.connectedinvestors.ui.signup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.daltevex.connectedinvestors.ui.base.commands.UntypedCommand as Command
import com.daltevex.connectedinvestors.ui.base.fragment.BaseViewModel
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SignUpViewModel @Inject constructor(private val mCommands: SignUpViewCommandProcessor) : BaseViewModel() {

    private val mState: MutableLiveData<State> = MutableLiveData()

    /**
     * Seeds a state so that the non-null assertions below always hold.
     */
    init {
        mState.value = State()
    }

    fun state(): LiveData<State> {
        return mState
    }

    fun observeCommands(owner: LifecycleOwner, view: SignUpActivity) {
        mCommands.observe(owner, view)
    }

    fun isLoadedFromLogin(isFromLogin: Boolean?) {
        val state = mState.value!!
        // A null argument is ignored and an unchanged value is not set again, so observers see no
        // duplicate emissions.
        if (state.isFromLogin != isFromLogin && isFromLogin != null) {
            mState.value = state.copy(isFromLogin)
        }
    }

    fun navigateToPreviousScreen() {
        val state = mState.value!!
        // true goes back to login, while false or null goes to pre-sign-up.
        if (state.isFromLogin != null && state.isFromLogin) {
            mCommands.enqueue(object : Command {
                override fun execute(o: Any) {
                    (o as SignUpActivity).navigateToLoginActivity()
                }
            })
        } else {
            mCommands.enqueue(object : Command {
                override fun execute(o: Any) {
                    (o as SignUpActivity).navigateToPreSignUpActivity()
                }
            })
        }
    }

    fun navigateToSplashScreen() {
        mCommands.enqueue(object : Command {
            override fun execute(o: Any) {
                (o as SignUpActivity).navigateToSplashScreen()
            }
        })
    }

    data class State(val isFromLogin: Boolean? = null)
}
