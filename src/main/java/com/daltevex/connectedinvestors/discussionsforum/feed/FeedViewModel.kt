/*
 * Loads four feed sources (properties, discussions, new investors and articles) for the current
 * page at the same time. It posts true to allLoaded once every started request has finished,
 * whether it succeeded or failed. Each retrieve method clears its Ended flag and subscribes to the
 * repository on the main thread. On either outcome it sets the flag again and calls isAllLoaded,
 * which advances page when all four flags are set. loadFirstPage resets page to 1 and starts every
 * source; loadNextPage then refetches only the sources whose NextPage flag is true. Friend
 * requests, deletion and like toggling report their outcomes through LiveData, and errorInfoString
 * carries success notices as well as error messages.
 */
package com.daltevex.connectedinvestors.discussionsforum.feed

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.daltevex.connectedinvestors.common.utils.CustomDateUtils
import com.daltevex.connectedinvestors.discussionsforum.feed.base.BaseViewModel
import com.daltevex.connectedinvestors.model.realm.Article
import com.daltevex.connectedinvestors.model.realm.Discussion
import com.daltevex.connectedinvestors.model.realm.Property
import com.daltevex.connectedinvestors.model.retrofit.newinvestorinfeed.NewInvestor
import io.reactivex.android.schedulers.AndroidSchedulers

class FeedViewModel : BaseViewModel() {

    //todo improve the usage of variables "propertiesForFeedEnded" etc - group them into DTO maybe and design more elegantly
    var propertiesForFeedEnded: Boolean = false
    var discussionForFeedEnded: Boolean = false
    var newInvestorsForFeedEnded: Boolean = false
    var articlesForFeedEnded: Boolean = false
    /**
     * NextPage flags are copied from each response and decide which sources loadNextPage
     * refetches. A failure clears the flag, so that source is not requested again until
     * loadFirstPage runs.
     */
    var propertiesForFeedNextPage: Boolean = false
    var discussionForFeedNextPage: Boolean = false
    var newInvestorsForFeedNextPage: Boolean = false
    /**
     * Page number sent with the next requests. isAllLoaded increments it after a full round, so it
     * then points one past the page just loaded.
     */
    var page = 1

    var allLoaded: MutableLiveData<Boolean> = MutableLiveData()
    var errorInfoString: MutableLiveData<String> = MutableLiveData()

    //data
    var propertiesForFeed: MutableList<Property> = mutableListOf()
    /**
     * Each successful response replaces its list with that page's items instead of appending. The
     * lists therefore hold only the most recent page for each source.
     */
    var discussionForFeed: MutableList<Discussion> = mutableListOf()
    var newInvestorsForFeed: MutableList<NewInvestor> = mutableListOf()
    var articlesForFeed: MutableList<Article> = mutableListOf()

    var adapterPositionToDelete: MutableLiveData<Int> = MutableLiveData() //adapter position of the deleted discussion
    /**
     * Receives the updated discussion that the server returns after a like toggle.
     */
    var discussionToEdit: MutableLiveData<Discussion> = MutableLiveData()

    fun clearLists(){
        propertiesForFeed.clear()
        discussionForFeed.clear()
        newInvestorsForFeed.clear()
        articlesForFeed.clear()
    }

    private fun retrievePropertiesForFeed() {
        // Reset before the request so that isAllLoaded waits for this source until one of its
        // callbacks runs.
        propertiesForFeedEnded = false

        val disposable = repository.retrievePropertiesForFeed(page, CustomDateUtils.getDateForPropertyInFeed(60))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ propertiesResult ->
                propertiesForFeedNextPage = propertiesResult.data.nextPage
                propertiesForFeedEnded = true
                propertiesForFeed = propertiesResult.data.properties
                isAllLoaded()
            }, { error ->
                propertiesForFeedEnded = true
                // The Ended flag is set on failure too, which lets the round complete. Clearing
                // NextPage keeps loadNextPage from retrying this source.
                propertiesForFeedNextPage = false
                isAllLoaded()
                errorInfoString.postValue(error.message)
                Log.e("TAG", error.message ?: "")
            })
        compositeDisposable.add(disposable)
    }

    private fun retrieveDiscussionsForFeed() {
        discussionForFeedEnded = false
        val disposable = repository.retrieveDiscussionForFeed(page)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                discussionForFeedNextPage = result.data.nextPage
                discussionForFeedEnded = true
                discussionForFeed = result.data.discussions
                isAllLoaded()
            }, { error ->
                discussionForFeedEnded = true
                discussionForFeedNextPage = false
                isAllLoaded()
                errorInfoString.postValue(error.message)
                Log.e("TAG", error.message ?: "")
            })

        compositeDisposable.add(disposable)
    }

    private fun retrieveNewInvestorsForFeed() {
        newInvestorsForFeedEnded = false
        val disposable = repository.retrieveNewInvestorsForFeed(page)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                newInvestorsForFeedEnded = true
                newInvestorsForFeedNextPage = result.newInvestorInFeedResult.nextPage
                newInvestorsForFeed = result.newInvestorInFeedResult.newInvestors
                isAllLoaded()
            }, { error ->
                newInvestorsForFeedEnded = true
                newInvestorsForFeedNextPage = false
                isAllLoaded()
                errorInfoString.postValue(error.message)
                Log.e("TAG", error.message ?: "")
            })

        compositeDisposable.add(disposable)
    }

    /**
     * Articles have no next-page flag and are requested only by loadFirstPage.
     */
    private fun articleRetrievingForFeed() {
        articlesForFeedEnded = false
        val disposable = repository.articleRetrievingForFeed()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ articleResult ->
                articlesForFeedEnded = true
                articlesForFeed = articleResult.data.articles
                // This flag is not reset on later pages and stays true from the first round, so it
                // never holds back isAllLoaded there.
                isAllLoaded()
            }, { error ->
                articlesForFeedEnded = true
                isAllLoaded()
                errorInfoString.postValue(error.message)
                Log.e("TAG", error.message ?: "")
            })

        compositeDisposable.add(disposable)
    }

    fun sendFriendRequest(id: Int) {
        val disposable = repository.sendFriendRequest(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result.success)
                    // Nothing is posted when the response reports no success.
                    errorInfoString.postValue("Request sent")
            }, { error ->
                errorInfoString.postValue(error.message)
                Log.e("TAG", error.message ?: "")
            })

        compositeDisposable.add(disposable)
    }

    fun deleteDiscussion(id: Int, adapterPosition: Int) {

        val disposable = repository.deleteDiscussion(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                errorInfoString.postValue("Discussion deleted")
                // Posted only after the server call succeeds, with the position captured when the
                // deletion was requested.
                adapterPositionToDelete.postValue(adapterPosition)
            }, { error ->
                errorInfoString.postValue(error.message)
                Log.e("TAG", error.message ?: "")
            })

        compositeDisposable.add(disposable)
    }

    fun setIsLikedDiscussion(id: Int, isLiked: Boolean) {
        // Sends the inverse of the current state, so isLiked true requests an unlike (false).
        val disposable = repository.setIsLikedDiscussion(id, !isLiked)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    discussionToEdit.postValue(result.discussion)
                }, { error ->
                    errorInfoString.postValue(error.message)
                    Log.e("TAG", error.message ?: "")
                })

        compositeDisposable.add(disposable)
    }

    private fun isAllLoaded() { //send results
        // Example: on page 1 all four callbacks finish, and only the last one to run sees every
        // flag true. That call moves page to 2 and posts true; the earlier calls do nothing.
        if (propertiesForFeedEnded && discussionForFeedEnded &&
                newInvestorsForFeedEnded && articlesForFeedEnded
        ) {
            page++
            allLoaded.postValue(true)
        }
    }

    fun loadFirstPage() { //reload everything starting from the first page
        // Posting false first puts the view into loading mode until the callbacks post true.
        allLoaded.postValue(false)
        page = 1
        retrievePropertiesForFeed()
        retrieveDiscussionsForFeed()
        retrieveNewInvestorsForFeed()
        articleRetrievingForFeed()
    }

    fun loadNextPage() {
        //notify to give loading mode
        if (propertiesForFeedNextPage || discussionForFeedNextPage || newInvestorsForFeedNextPage)
            allLoaded.postValue(false)

        // Sources that are not refetched keep their Ended flag true from the previous round, so
        // isAllLoaded completes as soon as the refetched ones finish.
        if (propertiesForFeedNextPage) {
            retrievePropertiesForFeed()
        }

        if (discussionForFeedNextPage) {
            retrieveDiscussionsForFeed()
        }

        if (newInvestorsForFeedNextPage) {
            retrieveNewInvestorsForFeed()
        }
    }

}
