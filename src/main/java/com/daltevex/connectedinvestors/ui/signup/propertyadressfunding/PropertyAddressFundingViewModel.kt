/*
 * Drives a signup step where the user searches for a property address, picks one from the results,
 * and then either submits it or skips with a placeholder value. Every handler reads and replaces
 * one State held in LiveData by copying the current value, so the init block must set it before
 * any handler runs. Network calls go through AppRepository, results arrive on the main thread, and
 * subscriptions are kept in compositeDisposable. After a successful submit or skip, a navigation
 * command is queued for the fragment bound through observeCommands.
 */
package com.daltevex.connectedinvestors.ui.signup.propertyadressfunding

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.daltevex.connectedinvestors.discussionsforum.feed.repository.AppRepository
import com.daltevex.connectedinvestors.model.retrofit.propertyaddresfunding.PropertyAddressFundingData
import com.daltevex.connectedinvestors.ui.base.commands.NullableUntypedCommand as Command
import com.daltevex.connectedinvestors.ui.base.commands.ViewCommandProcessor
import com.daltevex.connectedinvestors.ui.base.fragment.BaseViewModel
import com.daltevex.connectedinvestors.ui.signup.SignUpViewCommandProcessor
import com.daltevex.connectedinvestors.ui.signup.SignUpViewModel
import com.daltevex.connectedinvestors.utils.SecureLog
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class PropertyAddressFundingViewModel @Inject constructor(
    private val mMainCommands: SignUpViewCommandProcessor,
    private val mMainViewModel: SignUpViewModel
) : BaseViewModel() {

    /**
     * isProgress blocks overlapping submits; location is the chosen address, set only from
     * locationsForSearch and cleared when the search text changes.
     */
    data class State(
        val isProgress: Boolean = false,
        val location: PropertyAddressFundingData? = null,
        val locationsForSearch: List<PropertyAddressFundingData> = emptyList()
    )

    private val mState = MutableLiveData<State>()
    fun state(): LiveData<State> = mState

    init {
        // The handlers dereference mState.value with !!, so this empty State must exist before any
        // of them is called.
        mState.value = State()
    }

    /**
     * Queued commands run against the fragment registered through observeCommands with a lifecycle
     * owner.
     */
    private val mCommands = ViewCommandProcessor<PropertyAddressFundingFragment>()

    fun observeCommands(owner: LifecycleOwner, view: PropertyAddressFundingFragment) {
        mCommands.observe(owner, view)
    }

    fun onNavigateBackClicked() {
        mMainViewModel.navigateToPreviousScreen()
    }

    /**
     * Each text change starts a new lookup without cancelling earlier ones, and each result
     * replaces locationsForSearch, with a null address list stored as empty.
     */
    fun onSearchLocationValueChanged(input: String) {
        SecureLog.d("@@@", "onSearchLocationValueChanged $input")

        val disposable = AppRepository()
            .getPropertyAddressFunding(input)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                SecureLog.logObject("@@@", "Property address funding result: ", it)

                mState.value = mState.value!!.copy(locationsForSearch = it.addresses?.data ?: emptyList())
            }, {
                SecureLog.e("tag", "Location retrieving exception", it)
            })

        compositeDisposable.add(disposable)
    }

    /**
     * Does nothing unless an address was picked and no submit is running; isProgress is set before
     * the call and cleared on both success and error, so a failure leaves room for a retry.
     */
    fun setPropertyAddressFunding() {
        Log.e("@@@", "setPropertyAddressFundingSingle")
        val location = mState.value!!.location ?: return
        if (mState.value!!.isProgress) return

        mState.value = mState.value!!.copy(isProgress = true)

        val disposable = AppRepository()
            .setPropertyAddressFunding(location.street, location.fullId.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                SecureLog.logObject("@@@", "Property address funding result: ", it)

                mState.value = mState.value!!.copy(isProgress = false)

                // Navigation is queued rather than called directly, so it reaches the fragment
                // through the processor registered in observeCommands.
                mCommands.enqueue(object : Command {
                    override fun execute(view: Any?) {
                        (view as PropertyAddressFundingFragment).navigateToExperienceScreen()
                    }
                })
            }, {
                SecureLog.e("tag", "Location retrieving exception", it)
                mState.value = mState.value!!.copy(isProgress = false)
            })

        compositeDisposable.add(disposable)
    }

    /**
     * Same flow as the submit, but it needs no chosen address and sends "n/a" with a null id.
     */
    fun setSkipPropertyAddressFunding() {
        SecureLog.d("@@@", "setSkipPropertyAddressFunding")
        if (mState.value!!.isProgress) return
        mState.value = mState.value!!.copy(isProgress = true)

        val disposable = AppRepository()
            .setPropertyAddressFunding("n/a", null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                SecureLog.logObject("@@@", "Skip property address funding result: ", it)

                mState.value = mState.value!!.copy(isProgress = false)

                mCommands.enqueue(object : Command {
                    override fun execute(view: Any?) {
                        (view as PropertyAddressFundingFragment).navigateToExperienceScreen()
                    }
                })
            }, {
                SecureLog.e("tag", "Location retrieving exception", it)
                mState.value = mState.value!!.copy(isProgress = false)
            })

        compositeDisposable.add(disposable)
    }

    fun clearValuesOnTextChanged() {
        Log.e("@@@", "clearValuesOnTextChanged")
        mState.value = mState.value!!.copy(location = null)
    }

    /**
     * Picking a result stores it as location and empties the list; a position outside the list,
     * such as 5 when three results are shown, is logged and leaves State unchanged.
     */
    fun onSearchLocationOnItemClicked(position: Int) {
        Log.e("@@@", "onSearchLocationOnItemClicked $position")

        try {
            val data = mState.value!!.locationsForSearch[position]
            mState.value = mState.value!!.copy(location = data, locationsForSearch = emptyList())
        } catch (e: IndexOutOfBoundsException) {
            Log.e("@@@", e.message.toString())
        }
    }

    /**
     * Continue only submits, and setPropertyAddressFunding returns without effect when no address
     * has been picked.
     */
    fun onContinueButtonClicked() {
        setPropertyAddressFunding()
    }

}
