/*
 * Fetches discussions from the API through Retrofit callbacks wrapped in RxJava Observables,
 * stores them in the default Realm and serves cached queries back. One paging cursor, currentPage,
 * is shared: retrieveAllInfoWithDiscussions resets it on refresh, retrieveNextPage advances it,
 * and isLastPage compares it with pagesCount, which only setPagesCount changes. Each request emits
 * at most one list and then completes. A no-connection failure shows a toast instead of signalling
 * an error, and every request asks for 20 items per page.
 */
package com.daltevex.connectedinvestors.discussionsforum;

import android.util.Log;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.realm.Discussion;
import com.daltevex.connectedinvestors.model.retrofit.discussions.DiscussionsResult;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.net.UnknownHostException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscussionsProvider {
    private static final String TAG = DiscussionsProvider.class.getSimpleName();

    private String token;
   /**
    * pagesCount and totalDiscussions change only through their setters; currentPage is 1-based.
    */
   private int  pagesCount;
   private int  totalDiscussions;
   private int  currentPage = 1;




    public DiscussionsProvider(String token){
        this.token = token;
    }

    /**
     * Loads one page of the given author's discussions and caches them in Realm.
     * */

   public Observable<List<Discussion>> retrieveDiscussionsByAuthorId(int authorId, int page) {
       // Observable.create sends nothing until subscription, and each subscription sends a new
       // request.
       return Observable.create(discussionsEmitter ->
               App.getCiApi().retrieveDiscussions(token,authorId,page, 20).enqueue(new Callback<DiscussionsResult>() {
                   @Override
                   public void onResponse(Call<DiscussionsResult> call, Response<DiscussionsResult> response) {
                       Log.d(TAG, "retrieveDiscussionsByAuthorId request: "+call.request().url());
                       // A non-success status emits nothing and just completes, so the subscriber
                       // sees an empty stream.
                       if (response.isSuccessful()) {
                           List<Discussion> discussions = response.body().getData().getDiscussions();
                           // The Realm transaction commits before onNext, so a subscriber reading
                           // retrieveFromRealmByAuthorId in onNext already sees this page.
                           updateRealm(discussions);
                           discussionsEmitter.onNext(discussions);

                       }
                       discussionsEmitter.onComplete();
                   }

                   @Override
                   public void onFailure(Call<DiscussionsResult> call, Throwable t) {
                       // UnknownHostException and OnErrorNotImplementedException only raise a
                       // toast and the stream completes normally; any other failure goes to
                       // onError, after which the emitter ignores the onComplete call.
                       if (t instanceof OnErrorNotImplementedException ||  t instanceof UnknownHostException) {
                           // No internet connection...
                           Utils.showErrorToast("Please check your Internet connection…");
                       } else {
                           discussionsEmitter.onError(t);
                       }
                       discussionsEmitter.onComplete();
                   }
               })
       );
   }

    /**
     * Loads the current feed page; a refresh restarts from the first page and replaces the cache.
     * */

    public Observable<List<Discussion>> retrieveAllInfoWithDiscussions(Boolean isFeedRefresh) {
        // isFeedRefresh must not be null, since unboxing it throws. The lambda reads currentPage
        // when subscribed, so e.g. a refresh after reaching page 4 requests page 1.
        if(isFeedRefresh){
            currentPage = 1;
        }
        return Observable.create(discussionsEmitter -> App.getCiApi()
                .retrieveDiscussionsForFeed(token, null, currentPage, 20, true, true)
                .enqueue(new Callback<DiscussionsResult>() {
                    @Override
                    public void onResponse(Call<DiscussionsResult> call, Response<DiscussionsResult> response) {
                        Log.d(TAG, "retrieveAllInfoWithDiscussions request: "+call.request().url());
                        if (response.isSuccessful()) {
                            List<Discussion> discussions = response.body().getData().getDiscussions();
                            // A refresh replaces the whole cache with this page; otherwise the
                            // page is merged into it.
                            updateRealmForFeed(discussions, isFeedRefresh);
                            discussionsEmitter.onNext(discussions);

                        }
                        discussionsEmitter.onComplete();
                    }

                    @Override
                    public void onFailure(Call<DiscussionsResult> call, Throwable t) {
                        if (t instanceof OnErrorNotImplementedException ||  t instanceof UnknownHostException) {
                            // No internet connection...
                            Utils.showErrorToast("Please check your Internet connection…");
                        } else {
                            discussionsEmitter.onError(t);
                        }
                        discussionsEmitter.onComplete();
                    }
                }));
    }

    public int getTotalDiscussions() {
        return totalDiscussions;
    }

    public void setTotalDiscussions(int totalDiscussions) {
        this.totalDiscussions = totalDiscussions;
    }

    public int getPagesCount() {
        return pagesCount;
    }

    public void setPagesCount(int pagesCount) {
        this.pagesCount = pagesCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * The cursor is advanced before the request, so after a refresh at page 1 the first call here
     * asks for page 2.
     */
    public Observable<List<Discussion>> retrieveNextPage(){
        ++currentPage;
        return retrieveDiscussionsFromPage(currentPage);
    }

    /**
     * True only when the cursor equals pagesCount, e.g. with pagesCount 3, after two next-page
     * calls from page 1.
     */
    public boolean isLastPage(){
        return currentPage == pagesCount;
    }

    /**
     * The cached feed: discussions with no forumId, newest updated first, as live results of the
     * default Realm.
     */
    public RealmResults<Discussion> retrieveFromRealm() {
        return Realm.
                getDefaultInstance().
                where(Discussion.class).
                isNull("forumId").
                sort("updated", Sort.DESCENDING).
                 findAll();
    }

    /**
     * Includes the author's discussions whether or not they belong to a forum.
     */
    public RealmResults<Discussion> retrieveFromRealmByAuthorId(int authorId) {
       return Realm.getDefaultInstance().
                where(Discussion.class).
                equalTo("author", authorId).
                sort("updated", Sort.DESCENDING).
                findAll();
    }

   /**
    * copyToRealmOrUpdate overwrites rows that share a primary key and inserts the rest.
    */
   public void updateRealm(List<Discussion> discussions){
       Realm.getDefaultInstance().executeTransaction(realm ->
               realm.copyToRealmOrUpdate(discussions));
   }

    void updateRealmForFeed(List<Discussion> discussions, Boolean isFeedRefresh){
        Realm.getDefaultInstance().executeTransaction (realm ->
        {
            if (isFeedRefresh) {
                // Every Discussion row is deleted, not only feed rows, but the delete and the
                // insert commit in one transaction.
                RealmResults<Discussion> result = realm.where(Discussion.class).findAll();
                result.deleteAllFromRealm();
                realm.copyToRealmOrUpdate(discussions);
            } else {
                realm.copyToRealmOrUpdate(discussions);
            }
        });
    }

    /**
     * Removes every cached Discussion, whatever its author or forum.
     */
    public void clearRealm(){
        Realm.getDefaultInstance().executeTransaction(realm ->
                realm.where(Discussion.class).findAll().deleteAllFromRealm());
    }

    private  Observable<List<Discussion>> retrieveDiscussionsFromPage(int page){
        return Observable.create(discussionsEmitter -> App.getCiApi()
                .retrieveDiscussionsForFeed(token, null, page, 20, true, true)
                .enqueue(new Callback<DiscussionsResult>() {
                    @Override
                    public void onResponse(Call<DiscussionsResult> call, Response<DiscussionsResult> response) {
                        if (response.isSuccessful()) {
                            Log.d(TAG, "retrieveDiscussionsFromPage request: "+call.request().url());
                            // Unlike the other fetches, the list emitted is the whole cached feed
                            // from retrieveFromRealm, all pages loaded so far, filtered and
                            // sorted, not only the page just received.
                            Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealmOrUpdate(response.body().getData().getDiscussions()));
                            discussionsEmitter.onNext(retrieveFromRealm());
                        }
                        discussionsEmitter.onComplete();
                    }

                    @Override
                    public void onFailure(Call<DiscussionsResult> call, Throwable t) {
                        if (t instanceof OnErrorNotImplementedException ||  t instanceof UnknownHostException) {
                            // No internet connection...
                            Utils.showErrorToast("Please check your Internet connection…");
                        } else {
                            discussionsEmitter.onError(t);
                        }
                        discussionsEmitter.onComplete();
                    }
                }));
    }
}
