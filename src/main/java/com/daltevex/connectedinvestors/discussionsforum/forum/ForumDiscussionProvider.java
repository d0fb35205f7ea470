/*
 * Fetches forum discussions from the server through Retrofit and exposes each request as an RxJava
 * Observable that emits at most one list and then completes. Search results and per-forum pages
 * are also merged into the Realm cache by updateRealm, while hashtag results are only emitted. All
 * three requests write the shared isNextPage flag, so it reflects whichever response arrived last.
 * retrieveFromRealm reads the cached discussions back as live results.
 */
package com.daltevex.connectedinvestors.discussionsforum.forum;

import android.util.Log;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.realm.Discussion;
import com.daltevex.connectedinvestors.model.retrofit.discussions.DiscussionsResult;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.realm.Realm;
import io.realm.RealmResults;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForumDiscussionProvider {

    private String token;
    private boolean isNextPage;

    public ForumDiscussionProvider(String token) {
        this.token = token;
    }

    public Observable<List<Discussion>> forumSearchResultRetrieving(String query, int page) {
        // Search pages are fixed at 20 results; the request is enqueued when the Observable is
        // subscribed.
        return Observable.create(emitter -> App.getCiApi().forumSearchResultRetrieving(token, query, page, 20).enqueue(new Callback<DiscussionsResult>() {
            @Override
            public void onResponse(Call<DiscussionsResult> call, Response<DiscussionsResult> response) {
                // A response with an error status emits no list and just completes.
                if (response.isSuccessful()) {
                    Log.d(TAG, "forumSearchResultRetrieving request: " + call.request().url());
                    isNextPage = response.body().getData().getNextPage();
                    // Cached before emitting, so a subscriber reading Realm in onNext already sees
                    // this page.
                    updateRealm(response.body().getData().getDiscussions());
                    emitter.onNext(response.body().getData().getDiscussions());
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<DiscussionsResult> call, Throwable t) {
                // Offline failures show a toast and end as a normal completion instead of an
                // error; other failures go to onError, after which the following onComplete is
                // ignored by the terminated emitter.
                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                    Utils.showErrorToast("Please check your Internet connection…");
                } else {
                    emitter.onError(t);
                }
                emitter.onComplete();
            }
        }));
    }

    /**
     * Unlike the search, the page size here comes from the caller through limit.
     */
    public Observable<List<Discussion>> forumDiscussionsRetrieving(Integer forumId, Integer page, Integer limit) {
        return Observable.create(emitter -> App.getCiApi().forumDiscussionsRetrieving(token, forumId, page, limit).enqueue(new Callback<DiscussionsResult>() {
            @Override
            public void onResponse(Call<DiscussionsResult> call, Response<DiscussionsResult> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "forumDiscussionsRetrieving request: " + call.request().url());
                    isNextPage = response.body().getData().getNextPage();
                    updateRealm(response.body().getData().getDiscussions());
                    emitter.onNext(response.body().getData().getDiscussions());
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<DiscussionsResult> call, Throwable t) {
                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                    Utils.showErrorToast("Please check your Internet connection…");
                } else {
                    emitter.onError(t);
                }
                emitter.onComplete();
            }
        }));
    }

    public Observable<List<Discussion>> discussionsRetrievingByHashtags(Integer page, Integer count, String tag) {
        // Hashtag results are emitted without being written to the Realm cache.
        return Observable.create(emitter -> App.getCiApi().retrieveDiscussionsByHashtag(token, page, count, tag).enqueue(new Callback<DiscussionsResult>() {
            @Override
            public void onResponse(Call<DiscussionsResult> call, Response<DiscussionsResult> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "forumDiscussionsRetrieving request: " + call.request().url());
                    isNextPage = response.body().getData().getNextPage();
                    emitter.onNext(response.body().getData().getDiscussions());
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<DiscussionsResult> call, Throwable t) {
                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                    Utils.showErrorToast("Please check your Internet connection…");
                } else {
                    emitter.onError(t);
                }
                emitter.onComplete();
            }
        }));
    }

    public RealmResults<Discussion> retrieveFromRealm() {
        // Every discussion that has a forumId, which is the set updateRealm rewrites.
        return Realm.getDefaultInstance().where(Discussion.class).isNotNull("forumId").findAll();
    }

    public RealmResults<Discussion> retrieveFromRealm(int id) {
        // Live results for one forum, backed by a default Realm instance opened on the calling
        // thread.
        return Realm.getDefaultInstance().where(Discussion.class).equalTo("forumId", id).findAll();
    }

    // stores discussions that are not cached yet, keeping the cached ones
    private void updateRealm(List<Discussion> newDiscussions) {
        try (Realm defaultRealm = Realm.getDefaultInstance()) {
        defaultRealm.executeTransaction(realm -> {
            // Detached copies are taken first because the matching rows are deleted below and the
            // copies must survive that.
            List<Discussion> existingDiscussions = realm.copyFromRealm(retrieveFromRealm());
            List<Discussion> forUpdating = new ArrayList<>();
            for (int i = 0; i < newDiscussions.size(); i++) {
                // Membership uses Discussion.equals through contains. For example, cached A and B
                // with new B and C gives forUpdating = [C] when B equals its cached copy.
                if (!existingDiscussions.contains(newDiscussions.get(i))) {
                    forUpdating.add(newDiscussions.get(i));
                }
            }
            retrieveFromRealm().deleteAllFromRealm();
            realm.copyToRealmOrUpdate(forUpdating);
            // Cached copies are written after the new ones, so for any row written twice the
            // cached values are what remain.
            realm.copyToRealmOrUpdate(existingDiscussions);
        });
        }
    }

    private static final String TAG = "ForumDiscussionProvider";

    /**
     * True when the most recent successful response reported a further page.
     */
    public boolean isNextPage() {
        return isNextPage;
    }

    public void setNextPage(boolean nextPage) {
        isNextPage = nextPage;
    }

}
