/*
 * Drives the sign-up step where the user picks forums to follow and then submits the quiz answers.
 * Construction loads the first page of forums through a Retrofit call wrapped in an Rx Observable,
 * caches the results in Realm and shows them as unchecked items in the LiveData State. Clicks
 * rebuild the item list, and Continue submits the selected ids together with the experience,
 * strategy and license ids that setQuizData must store first. User-facing toasts and navigation go
 * through the shared sign-up command processor and view model.
 */
package com.daltevex.connectedinvestors.ui.signup.quiz.forum

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.daltevex.connectedinvestors.App
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.discussionsforum.ForumResult
import com.daltevex.connectedinvestors.discussionsforum.feed.repository.AppRepository
import com.daltevex.connectedinvestors.model.realm.Forum
import com.daltevex.connectedinvestors.model.realm.User
import com.daltevex.connectedinvestors.ui.base.commands.UntypedCommand as Command
import com.daltevex.connectedinvestors.ui.base.commands.ViewCommandProcessor
import com.daltevex.connectedinvestors.ui.base.fragment.BaseViewModel
import com.daltevex.connectedinvestors.ui.signup.SignUpActivity
import com.daltevex.connectedinvestors.ui.signup.SignUpViewCommandProcessor
import com.daltevex.connectedinvestors.ui.signup.SignUpViewModel
import com.daltevex.connectedinvestors.ui.signup.quiz.forum.rv.NewSignUpForumsAdapter
import com.daltevex.connectedinvestors.ui.signup.quiz.forum.rv.data.SignUpForumsItem
import com.daltevex.connectedinvestors.ui.signup.quiz.forum.rv.data.toSelectedSignUpForumsItem
import com.daltevex.connectedinvestors.ui.signup.quiz.forum.rv.data.toSignUpForumsItem
import com.daltevex.connectedinvestors.utils.SecureLog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.realm.Realm

import java.net.UnknownHostException

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForumsListViewModel @Inject constructor(
    private val mMainCommands: SignUpViewCommandProcessor,
    private val mMainViewModel: SignUpViewModel
) : BaseViewModel() {


    /**
     * Commands queued here reach the fragment only after observeCommands has bound a lifecycle
     * owner and view.
     */
    private val mCommands = ViewCommandProcessor<ForumListFragment>()

    private val mState = MutableLiveData<State>()

    init {
        // Must run before retrieveFragmentInfo, since every State access below dereferences
        // mState.value with !!.
        mState.value = State()
        retrieveFragmentInfo()
    }


    /**
     * Kept immutable through copy except page and isProgress, which are var; page is incremented
     * in place on the current instance by retrieveForums.
     */
    data class State(
        var isProgress: Boolean = false,
        val forumsItemList: List<NewSignUpForumsAdapter.ViewItem> = listOf(),
        var page: Int = 1,
        val isNextPage: Boolean = false,
        val isLoading: Boolean = false,

        val experience: Int? = null,
        val strategy: Int? = null,
        val licenseIds: List<Int>? = null
    )

    fun state(): LiveData<State> {
        return mState
    }

    fun observeCommands(owner: LifecycleOwner, view: ForumListFragment) {
        mCommands.observe(owner, view)
    }

    fun retrieveFragmentInfo() {
        val state = mState.value!!
        // isProgress stays true until retrieveForums resets it, which also blocks saveQuizInfo in
        // the meantime.
        mState.value = state.copy(isProgress = true)
        compositeDisposable.add(retrieveForums()
            .subscribe({
                // A null list becomes empty, and the new items replace the whole list rather than
                // being appended.
                val forumsItems = it?.map { it.toSignUpForumsItem(false) } ?: emptyList()
                val state = mState.value!!
                mState.value =
                    state.copy(
                        forumsItemList = forumsItems
                    )
            }, { SecureLog.e("ForumsListViewModel", "retrieveForums error", it) }))
    }

    fun retrieveForums() = Observable.create<List<Forum>> { emitter ->
        mState.value = mState.value!!.copy(isLoading = true)
        // Postfix ++ sends the current page and then advances the stored one, so the first call
        // asks for page 1 with 20 items and leaves page at 2.
        val call = App.getCiApi().forumsRetrieving(mState.value!!.page++, 20)
        // Disposing the subscription, for example through compositeDisposable, cancels the
        // in-flight HTTP call.
        emitter.setCancellable { call.cancel() }
        call.enqueue(object : Callback<ForumResult> {
            override fun onFailure(call: Call<ForumResult>, t: Throwable) {
                if (emitter.isDisposed) return
                // These two failure types show a connection toast on SignUpActivity instead of
                // reaching the subscriber's error handler.
                if (t is OnErrorNotImplementedException || t is UnknownHostException) {
                    mMainCommands.enqueue(object : Command {
                        override fun execute(view: Any) {
                            (view as SignUpActivity).showToast(R.string.check_your_internet_connection)
                        }
                    })
                } else {
                    emitter.onError(t)
                }
                emitter.onComplete()
                mState.value = mState.value!!.copy(isProgress = false, isLoading = false)
            }

            // A non-successful HTTP status emits nothing, so the shown list stays as it was.
            override fun onResponse(call: Call<ForumResult>, response: Response<ForumResult>) {
                if (emitter.isDisposed) return
                if (response.isSuccessful) {
                    mState.value = mState.value!!.copy(isProgress = false, isNextPage = response.body()!!.data!!.isNextPage, isLoading = false)
                    // Forums are written to Realm before they are emitted to the subscriber.
                    updateRealm(response.body()!!.data.forums)
                    emitter.onNext(response.body()!!.data.forums)
                } else {
                    mState.value = mState.value!!.copy(isProgress = false, isLoading = false)
                }
                emitter.onComplete()
            }
        })
    }

    /**
     * Requires every checked item to have a non-null id and ignores view items that are not
     * SignUpForumsItem.
     */
    private fun getSelectedForumsList() = mState
        .value!!
        .forumsItemList
        .filterIsInstance(SignUpForumsItem::class.java)
        .filter { it.isChecked }.map { it.id!! }.toIntArray()

    fun onForumsItemClicked(id: Int) {
        // The filterIsInstance drops any other ViewItem kinds from the list, and each remaining
        // item decides its new state from the clicked id.
        mState.value = mState.value!!.copy(forumsItemList = mState
            .value!!
            .forumsItemList
            .filterIsInstance(SignUpForumsItem::class.java)
            .map {item ->
                item.toSelectedSignUpForumsItem(id) })
    }

    // checks whether the user has selected 3 forums and makes request
    fun onContinueButtonClicked() {
        // More than 2 means at least 3: with 2 checked a toast is shown, with 3 the quiz is saved.
        if (getSelectedForumsList().size > 2) {
            saveQuizInfo()
        } else mMainCommands.enqueue(object : Command {
            override fun execute(view: Any) {
                    ((view as SignUpActivity)).showToast(R.string.select_3_forums_to_follow)
            }

        })
    }

    fun saveQuizInfo() {
        val state = mState.value!!
        // Ignores repeated taps while a save or the forum load is still running.
        if (state.isProgress) return
        mState.value = state.copy(isProgress = true)
        // experience, strategy and licenseIds must have been set through setQuizData, otherwise
        // the !! throws before any request is made.
        compositeDisposable.add(AppRepository().setLeadInfo(state.experience!!,
            state.strategy!!,
            state.licenseIds!!,
            getSelectedForumsList())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Restores the snapshot taken before the request, with only isProgress cleared.
                mState.value = state.copy(isProgress = false)
                if (it.success) {
                    updateSignUpStatus()
                    mMainViewModel.navigateToSplashScreen()
                }
            },{
                mState.value = state.copy(isProgress = false)
            })
        )
    }

    /**
     * Inside one transaction, copyToRealmOrUpdate inserts new forums or replaces stored ones with
     * the same primary key, and use closes the Realm instance afterwards.
     */
    internal fun updateRealm(forums: List<Forum>) {
        Realm.getDefaultInstance().use { instance ->
            instance.executeTransaction {
                it.copyToRealmOrUpdate(forums)
            }
        }
    }

    /**
     * The IntArray is stored as a List, and a null array leaves licenseIds null.
     */
    fun setQuizData(experience: Int?, strategy: Int?, licenseIds: IntArray?) {
        val state = mState.value!!
        mState.value = state.copy(
            experience = experience,
            strategy = strategy,
            licenseIds = licenseIds?.toList()
        )
    }

    fun updateSignUpStatus() {
        Realm.getDefaultInstance().use { instance ->
            val user = instance.where(User::class.java).findFirst()
            // With no stored User nothing is written.
            if (user != null) {
                instance.executeTransaction { realm ->
                    realm.copyToRealmOrUpdate(
                        user.updateSignUpStatus())
                }
            }
        }
    }

    /**
     * Builds a new User from the receiver's fields with true as the final constructor argument, so
     * copyToRealmOrUpdate replaces the stored record.
     */
    fun User.updateSignUpStatus() = User(id,
        email,
        deviceId,
        token,
        content,
        firstName,
        lastName,
        avatar,
        sessionId,
        avatarColor,
        phone,
        admin,
        true)
}
