/*
 * Drives the license step of sign-up. It keeps a State in LiveData holding the list rows, a
 * progress flag, and the experience and strategy values, and passes one-off UI actions to the
 * fragment through a command queue. On creation it loads licenses through a Retrofit callback
 * wrapped in an Observable and puts a checked no-license row first. If experience is still unset,
 * it then fetches the experience level before clearing progress. Clicks rebuild the rows, and the
 * continue handler either shows an error or navigates, which needs experience and strategy to be
 * set by then.
 */
package com.daltevex.connectedinvestors.ui.signup.quiz.license

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.daltevex.connectedinvestors.App
import com.daltevex.connectedinvestors.common.utils.Utils
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger
import com.daltevex.connectedinvestors.discussionsforum.feed.repository.AppRepository
import com.daltevex.connectedinvestors.signup.retrofit.SignUpLicenses.SignUpLicense
import com.daltevex.connectedinvestors.signup.retrofit.SignUpLicenses.SignUpLicensesResult
import com.daltevex.connectedinvestors.ui.base.commands.ViewCommandProcessor
import com.daltevex.connectedinvestors.ui.base.fragment.BaseViewModel
import com.daltevex.connectedinvestors.ui.signup.SignUpViewCommandProcessor
import com.daltevex.connectedinvestors.ui.signup.quiz.license.rv.NewSignUpLicensesAdapter
import com.daltevex.connectedinvestors.ui.signup.quiz.license.rv.data.NoLicenseItem
import com.daltevex.connectedinvestors.ui.signup.quiz.license.rv.data.SignUpLicenseItem
import com.daltevex.connectedinvestors.ui.signup.quiz.license.rv.data.toDisabledSignUpLicenseItem
import com.daltevex.connectedinvestors.ui.signup.quiz.license.rv.data.toSelectedSignUpLicenseItem
import com.daltevex.connectedinvestors.ui.signup.quiz.license.rv.data.toSignUpLicenseItem
import com.daltevex.connectedinvestors.utils.SecureLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.OnErrorNotImplementedException
import java.net.UnknownHostException
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LicensesListViewModel @Inject constructor(private val mMainCommands: SignUpViewCommandProcessor) :
    BaseViewModel() {

    /**
     * Every change assigns a copy to mState so observers receive a new value. Experience and
     * strategy stay null until setExperienceAndStrategy or getExperience fills them.
     */
    data class State(
        var isProgress: Boolean = false,
        val licenseItemList: List<NewSignUpLicensesAdapter.ViewItem> = emptyList(),
        val experience: Int? = null,
        val strategy: Int? = null
    )

    private val mState = MutableLiveData<State>()

    private val mCommands = ViewCommandProcessor<LicensesListFragment>()

    init {
        /**
         * Must come before retrieveFragmentInfo, which dereferences mState.value with !!.
         */
        mState.value = State()
        retrieveFragmentInfo()
    }

    fun state(): LiveData<State> {
        return this.mState
    }

    fun observeCommands(owner: LifecycleOwner, view: LicensesListFragment){
        mCommands.observe(owner, view)
    }

    fun retrieveFragmentInfo() {
        // Progress is cleared in this success branch only when experience is already known;
        // otherwise it is cleared later by getExperience's result.
        mState.value = mState.value!!.copy(isProgress = true)
        retrieveLicenses()
            .subscribe(
                {
                    // Experience is checked when the response arrives, not at subscription. A
                    // setExperienceAndStrategy call with a non-null experience before then skips
                    // the extra request.
                    if (mState.value!!.experience == null) {
                        // Example: licenses A and B give [NoLicenseItem(true), A, B], with both
                        // mapped as unchecked. A null list gives only the no-license row.
                        this.mState.value = this.mState.value!!.copy(
                            licenseItemList = listOf(
                                NoLicenseItem(true)) + (it?.map { it.toSignUpLicenseItem(false) } ?: emptyList())
                        )
                        getExperience()
                    } else {
                        this.mState.value = this.mState.value!!.copy(
                            isProgress = false,
                            licenseItemList = listOf(NoLicenseItem(true)) + (it?.map { it.toSignUpLicenseItem(false) } ?: emptyList())
                        )
                    }

                },
                { e ->
                    this.mState.value = this.mState.value!!.copy(isProgress = false)
                    SecureLog.e("tag", "getExperienceLevel exception", e)
                }
            )
    }

    private fun retrieveLicenses(): Observable<List<SignUpLicense>> {
        // A successful HTTP response emits the body's data and then completes. An unsuccessful one
        // completes without emitting, so the list is not updated.
        return Observable.create<List<SignUpLicense>> { emitter ->
            App.getCiApi().retrieveLicenses().enqueue(object :
                Callback<SignUpLicensesResult> {
                override fun onResponse(
                    call: Call<SignUpLicensesResult>,
                    response: Response<SignUpLicensesResult>
                ) {
                    Log.d("tag", "getLicenses request: " + call.request().url)
                    if (response.isSuccessful) {
                        emitter.onNext(response.body()!!.data)
                    }
                    emitter.onComplete()
                }

                override fun onFailure(
                    call: Call<SignUpLicensesResult>,
                    t: Throwable
                ) {
                    // For these network failures a toast is shown instead of an error signal, so
                    // the subscriber's error handler, which clears progress, does not run.
                    if (t is OnErrorNotImplementedException || t is UnknownHostException) {
                        Utils.showErrorToast("Please check your Internet connection…")
                    } else {
                        emitter.onError(t)
                    }
                    emitter.onComplete()
                }
            })
        }
    }

    // Ids of the checked licenses, [0] when only "no license" is checked, null when nothing is selected
    internal fun getSelectedLicenseList(): IntArray? {
        // Before the licenses load, the list is empty and nothing counts as selected.
        if (mState.value!!.licenseItemList.isEmpty()) return null
        // Taking index 0 relies on every list built here containing a NoLicenseItem at its head.
        val noLicenseItem = mState.value!!.licenseItemList.filterIsInstance<NoLicenseItem>()[0]
        val listSignLic =
            mState.value!!.licenseItemList.filterIsInstance<SignUpLicenseItem>()
        val selectedItems = listSignLic.filter { it.isChecked }
        // Checked licenses win even if the no-license row is also checked. Checked ids 3 and 7
        // give [3, 7], only the no-license row gives [0], and neither gives null.
        return if (selectedItems.isNotEmpty()) {
            IntArray(selectedItems.size) { selectedItems[it].id!! }
        } else if (noLicenseItem.isChecked) {
            intArrayOf(0)
        } else null
    }

    fun onContinueButtonClicked() {
        CrashlyticsLogger.logUserAction("LicensesListActivity continue button clicked")
        Utils.logEventFirebaseAnalytics("app_license_continue_button")

        val state = mState.value!!
        // A null selection means the user picked neither a license nor the no-license option.
        if (getSelectedLicenseList() == null) {
            mCommands.enqueue {
                it.showLicensesErrorToast()
            }
        } else {
            Utils.logEventFirebaseAnalytics("app_license_continue_button")
            // The selection is read again when the queued command runs, while experience and
            // strategy come from the earlier snapshot. The !! throws if either was never set.
            mCommands.enqueue {
                it.navigateToForumsListFragment(
                    state.experience!!,
                    state.strategy!!,
                    getSelectedLicenseList()!!
                )
            }
        }
    }

    fun onNoLicenseItemClicked() {
        val state = mState.value!!
        // Choosing no license checks that row and maps each license through
        // toDisabledSignUpLicenseItem.
        val noLicenseItemList = listOf<NewSignUpLicensesAdapter.ViewItem>(NoLicenseItem(true))
        val updatedItemsList = state.licenseItemList.filterIsInstance<SignUpLicenseItem>().map {
            it.toDisabledSignUpLicenseItem()
        }
        this.mState.value = state.copy(licenseItemList = noLicenseItemList + updatedItemsList)
    }

    fun onLicenseItemClicked(id: Int) {
        val state = mState.value!!
        // Picking a license unchecks the no-license row and maps every license through
        // toSelectedSignUpLicenseItem with the clicked id.
        val noLicenseItemList = listOf<NewSignUpLicensesAdapter.ViewItem>(NoLicenseItem(false))
        val updatedItemsList = state.licenseItemList.filterIsInstance<SignUpLicenseItem>().map {
            it.toSelectedSignUpLicenseItem(id)
        }
        this.mState.value = state.copy(licenseItemList = noLicenseItemList + updatedItemsList)
    }

    fun setExperienceAndStrategy(experience: Int?, strategy: Int?) {
        val state = mState.value!!
        // A null strategy becomes 1, while a null experience is stored as null.
        this.mState.value = state.copy(experience = experience, strategy = strategy ?: 1)
    }

    fun getExperience() {
        val appRepository = AppRepository()
        // Results are moved to the main thread because LiveData's value setter must be called
        // there.
        val disposable = appRepository.getExperienceLevel()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    SecureLog.logObject("@@@", "Experience level result: ", it)
                    // Only expLevel is taken from the response, and progress ends here for the
                    // path started in retrieveFragmentInfo.
                    this.mState.value = this.mState.value!!.copy(
                        isProgress = false,
                        experience = it.data.expLevel
                    )
                },
                { e ->
                    SecureLog.e("tag", "getExperienceLevel exception", e)
                }
            )
        // The subscription is kept in the shared compositeDisposable with the view model's other
        // subscriptions.
        compositeDisposable.add(disposable)
    }
}
