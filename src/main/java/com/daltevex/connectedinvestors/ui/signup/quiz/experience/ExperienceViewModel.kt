/*
 * Loads the experience-level options from RegisterProvider into a State LiveData as soon as it is
 * constructed, with isProgress set to true until the request ends. When a button handler runs, it
 * logs the choice and sends level 1, 2 or 3 through AppRepository. Each success enqueues a command
 * that makes ExperienceFragment navigate to phone number input. Back navigation is delegated to
 * the shared SignUpViewModel. Every subscription is added to compositeDisposable.
 */
package com.daltevex.connectedinvestors.ui.signup.quiz.experience

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.daltevex.connectedinvestors.common.utils.Utils
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger
import com.daltevex.connectedinvestors.discussionsforum.feed.repository.AppRepository
import com.daltevex.connectedinvestors.model.retrofit.BooleanResultKt
import com.daltevex.connectedinvestors.model.retrofit.registerOptions.Data
import com.daltevex.connectedinvestors.signup.RegisterProvider
import com.daltevex.connectedinvestors.ui.base.commands.ViewCommandProcessor
import com.daltevex.connectedinvestors.ui.base.fragment.BaseViewModel
import com.daltevex.connectedinvestors.ui.signup.SignUpViewCommandProcessor
import com.daltevex.connectedinvestors.ui.signup.SignUpViewModel
import com.daltevex.connectedinvestors.utils.SecureLog
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class ExperienceViewModel @Inject constructor(
    private val mMainCommands: SignUpViewCommandProcessor,
    private val mMainViewModel: SignUpViewModel
) : BaseViewModel() {
    /**
     * Commands enqueued here are delivered to the fragment registered through observeCommands.
     */
    private val mCommands = ViewCommandProcessor<ExperienceFragment>()
    private var registerProvider: RegisterProvider = RegisterProvider()
    private val mState = MutableLiveData<State>()

    init {
        // The initial State must be set before getExperienceLevels runs, because that method
        // dereferences mState.value with !!.
        mState.value = State()
        getExperienceLevels()
    }

    fun state(): LiveData<State> = mState

    fun observeCommands(owner: LifecycleOwner, view: ExperienceFragment) = mCommands.observe(owner, view)

    fun getExperienceLevels(){
        // Setting isProgress first makes the fragment disable its buttons and show the progress
        // bar.
        mState.value = mState.value!!.copy(isProgress = true)
        val registerOptions = registerProvider.getRegisterOptions("experience_level")

        val disposable = registerOptions
            .subscribe({ experienceLevel: List<Data> ->
                for (i in experienceLevel.indices) {
                    // Items are appended to the lists inside the current State in place, and
                    // observers are not told until a new value is set.
                    mState.value!!.experienceStrings.add(experienceLevel[i].name)
                    mState.value!!.experienceList.add(experienceLevel[i])
                }
                // copy is shallow, so the new State keeps the same two lists. Assigning it is what
                // notifies observers and clears the progress flag.
                mState.value = mState.value!!.copy(isProgress = false)
            }) { throwable: Throwable ->
                SecureLog.e("tag", "getExperienceLevels exception", throwable)
                // On failure only the flag is cleared, the lists keep their contents and the
                // buttons become usable again.
                mState.value = mState.value!!.copy(isProgress = false)
            }
        compositeDisposable.add(disposable)
    }

    fun onBeginnerButtonClicked() {
        CrashlyticsLogger.logUserAction("ExperienceActivity beginner checked")
        Utils.logEventFirebaseAnalytics("app_experience_beginner")
        // Levels map as beginner 1, advanced 2 and expert 3, so tapping "advanced" sends 2 to the
        // repository.
        setExperienceLevel(1)
    }

    fun onAdvancedButtonClicked() {
        CrashlyticsLogger.logUserAction("ExperienceActivity advanced checked")
        Utils.logEventFirebaseAnalytics("app_experience_advanced")
        setExperienceLevel(2)
    }

    fun onExpertButtonClicked() {
        CrashlyticsLogger.logUserAction("ExperienceActivity expert checked")
        Utils.logEventFirebaseAnalytics("app_experience_expert")
        setExperienceLevel(3)
    }

    fun onNavigateBackClicked() {
        mMainViewModel.navigateToPreviousScreen()
    }


    fun setExperienceLevel(expLevel: Int) {
        SecureLog.d("@@@", "setExperienceLevel $expLevel")
        val single = AppRepository().setExperienceLevel(expLevel)
            .observeOn(AndroidSchedulers.mainThread())
        val disposable = single.subscribe({ result: BooleanResultKt? ->
            SecureLog.logObject("@@@", "Experience level result: ", result)
            // Navigation follows any successful emission, whatever the result holds. On error the
            // failure is only logged and the user stays on this screen.
            mCommands.enqueue { v: ExperienceFragment -> v.navigateToPhoneNumberInput() }
        }) { throwable: Throwable -> SecureLog.e("tag", "setExperienceLevel exception", throwable) }
        compositeDisposable.add(disposable)
    }

    /**
     * Holds the names and full option objects in parallel lists plus the loading flag that drives
     * button enabling.
     */
    data class State(var experienceStrings: ArrayList<String> =  arrayListOf(), var experienceList:  ArrayList<Data> =  arrayListOf(), val isProgress: Boolean = false )
}
