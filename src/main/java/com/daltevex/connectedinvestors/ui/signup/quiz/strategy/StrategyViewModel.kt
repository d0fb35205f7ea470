/*
 * Loads the strategy options and the user's experience level for a sign-up quiz step, then turns a
 * strategy choice into navigation to the licenses screen. The strategy request runs first, and its
 * success starts the experience request. Results go into one State held in LiveData. The click
 * handlers read that State, find the chosen strategy by its display name, and queue a Command for
 * the observed StrategyFragment.
 */
package com.daltevex.connectedinvestors.ui.signup.quiz.strategy

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.daltevex.connectedinvestors.common.utils.Utils
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger
import com.daltevex.connectedinvestors.discussionsforum.feed.repository.AppRepository
import com.daltevex.connectedinvestors.model.retrofit.ExperienceResult
import com.daltevex.connectedinvestors.model.retrofit.registerOptions.Data
import com.daltevex.connectedinvestors.signup.RegisterProvider
import com.daltevex.connectedinvestors.ui.base.commands.Command
import com.daltevex.connectedinvestors.ui.base.commands.ViewCommandProcessor
import com.daltevex.connectedinvestors.ui.base.fragment.BaseViewModel
import com.daltevex.connectedinvestors.ui.signup.SignUpViewCommandProcessor
import com.daltevex.connectedinvestors.utils.SecureLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import javax.inject.Inject

class StrategyViewModel @Inject
constructor(private val mMainCommands: SignUpViewCommandProcessor) : BaseViewModel() {
    // Data class copy is shallow, so every copy made to change isProgress or experience shares
    // these same two lists.
    data class State(var strategyStrings: ArrayList<String> = ArrayList(), var strategyList: ArrayList<Data> = ArrayList(),
           val isProgress: Boolean = false, val experience: Int? = null)

    private val mCommands = ViewCommandProcessor<StrategyFragment>()
    private var registerProvider: RegisterProvider = RegisterProvider()

    private val mState = MutableLiveData<State>()
    fun state(): LiveData<State> = mState

    init {
        mState.value = State()
    }

    // Each call starts getStrategy again, which appends to the existing lists rather than
    // replacing them; indexOf in the click handlers then finds the first matching name.
    fun observeCommands(owner: LifecycleOwner, view: StrategyFragment) {
        mCommands.observe(owner, view)
        getStrategy()
    }

    fun getStrategy() {
        var s = mState.value!!
        mState.value = s.copy(isProgress = true)
        compositeDisposable.add(registerProvider.getRegisterOptions("strategy")
            .subscribe({ strategies ->
                // Names and options are kept in parallel lists so an option can be found by its name
                for (i in 0 until strategies.size) {
                    s = mState.value!!
                    // Adding to the existing lists does not assign mState.value, so observers see
                    // the new names only when getExperience later sets a new State.
                    s.strategyStrings.add(strategies[i].name)
                    s.strategyList.add(strategies[i])
                }
                getExperience()
            }, { throwable ->
                SecureLog.e("tag", "getRegisterOptions exception", throwable)
                mState.value = mState.value!!.copy(isProgress = false)
            }))
    }

    fun getExperience() {
        // Switched to the main thread because both callbacks assign mState.value.
        val single = AppRepository().getExperienceLevel()
            .observeOn(AndroidSchedulers.mainThread())
        val disposable = single.subscribe(
            object : Consumer<ExperienceResult> {
                @Throws(Exception::class)
                override fun accept(result: ExperienceResult) {
                    SecureLog.logObject("@@@", "Experience level result: ", result)
                    val s = mState.value!!
                    // On success isProgress is cleared only here, so it stays set until both
                    // requests have succeeded; either failure clears it in its error handler.
                    mState.value = s.copy(isProgress = false, experience = result.data.expLevel)
                }
            }
        ) { throwable ->
            SecureLog.e(
                "tag",
                "getExperienceLevel exception",
                throwable
            )
            mState.value = mState.value!!.copy(isProgress = false)
        }
        compositeDisposable.add(disposable)
    }

    fun onWholesaleClicked() {
        CrashlyticsLogger.logUserAction("StrategyActivity wholeSale checked")
        Utils.logEventFirebaseAnalytics("app_strategy_wholesale")
        val s = mState.value!!
        // The id is taken from strategyList at the same index as the name. For example, with names
        // ["Wholesale", "Buy & Hold"], a match at index 0 uses strategyList[0].id.
        val wholeSaleIndex = s.strategyStrings.indexOf("Wholesale")
        // A click made before the experience level has arrived, or when no option has this name,
        // returns without queuing anything.
        if (wholeSaleIndex < 0 || s.experience == null) return
        val wholeSaleId = s.strategyList[wholeSaleIndex].id

        // The command keeps this State snapshot, and experience is a val already checked above, so
        // its !! cannot throw when the command runs later.
        mCommands.enqueue(object : Command<StrategyFragment> {
            override fun execute(view: StrategyFragment) {
                view.navigateToLicensesScreen(s.experience!!, wholeSaleId!!)
            }
        })
    }

    fun onBuyAndHoldClicked() {
        CrashlyticsLogger.logUserAction("StrategyActivity buyAndHold checked")
        Utils.logEventFirebaseAnalytics("app_strategy_buyhold")
        val s = mState.value!!
        // Same lookup as onWholesaleClicked; the name must match the option name from
        // getRegisterOptions exactly, including the ampersand and spaces.
        val buyAndHoldIndex = s.strategyStrings.indexOf("Buy & Hold")
        if (buyAndHoldIndex < 0 || s.experience == null) return
        val buyAndHoldId = s.strategyList[buyAndHoldIndex].id

        mCommands.enqueue(object : Command<StrategyFragment> {
            override fun execute(view: StrategyFragment) {
                view.navigateToLicensesScreen(s.experience!!, buyAndHoldId!!)
            }
        })
    }

    fun onFixAndFlipClicked() {
        CrashlyticsLogger.logUserAction("StrategyActivity fixAndFlip checked")
        Utils.logEventFirebaseAnalytics("app_strategy_fixflip")
        val s = mState.value!!
        // Same lookup again, keyed by "Fix & Flip".
        val fixAndFlipIndex = s.strategyStrings.indexOf("Fix & Flip")
        if (fixAndFlipIndex < 0 || s.experience == null) return
        val fixAndFlipId = s.strategyList[fixAndFlipIndex].id

        mCommands.enqueue(object : Command<StrategyFragment> {
            override fun execute(view: StrategyFragment) {
                view.navigateToLicensesScreen(s.experience!!, fixAndFlipId!!)
            }
        })
    }
}
