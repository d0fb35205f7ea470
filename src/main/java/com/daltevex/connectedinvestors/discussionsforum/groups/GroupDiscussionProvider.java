/*
 * Loads one page of a group's discussions from the remote API, mirrors them into the local Realm
 * store and exposes cached group discussions as Realm query results. groupDiscussionsRetrieving
 * wraps the asynchronous Retrofit call in an Observable. On success it records the next-page flag,
 * updates Realm, then emits the list before completing. Callers can read isNextPage from inside
 * their onNext handler because the flag is set before the emission.
 */
package com.daltevex.connectedinvestors.discussionsforum.groups;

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

public class GroupDiscussionProvider {
    private static final String TAG = GroupDiscussionProvider.class.getSimpleName();
    /**
     * Set from the last successful response, before that response's list is emitted.
     */
    private boolean isNextPage;
    private String token;

    public GroupDiscussionProvider(String token) {
        this.token = token;
    }

    public Observable<List<Discussion>> groupDiscussionsRetrieving(Integer groupId, Integer page, Integer pageSize) {
        return Observable.create(emitter -> {
            App.getCiApi().retrieveDiscussionsForGroup(token, groupId, page, pageSize)
                    .enqueue(new Callback<DiscussionsResult>() {
                        @Override
                        public void onResponse(Call<DiscussionsResult> call, Response<DiscussionsResult> response) {
                            // A response that is not successful emits nothing and just completes,
                            // so subscribers see an empty sequence rather than an error.
                            if (response.isSuccessful()) {
                                Log.d(TAG, "groupDiscussionsRetrieving request: " + call.request().url());
                                isNextPage = response.body().getData().getNextPage();
                                updateRealm(response.body().getData().getDiscussions());
                                emitter.onNext(response.body().getData().getDiscussions());
                            }
                            emitter.onComplete();
                        }

                        @Override
                        public void onFailure(Call<DiscussionsResult> call, Throwable t) {
                            // Connection-type failures show a toast and complete without an error.
                            // Other failures go to onError, and RxJava's emitter then ignores the
                            // onComplete that follows.
                            if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                                Utils.showErrorToast("Please check your Internet connection…");
                            } else {
                                emitter.onError(t);
                            }
                            emitter.onComplete();
                        }
                    });
        });
    }


    private void updateRealm(List<Discussion> mDiscussions) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm1 -> {
            // Discussions that have a groupName count as the group cache.
            RealmResults<Discussion> cachedDiscussions = realm1.where(Discussion.class).isNotNull("groupName").findAll();
            // Copied out as unmanaged objects so they survive the deleteAllFromRealm below.
            List<Discussion> discussionList = realm1.copyFromRealm(cachedDiscussions);
            List<Discussion> discussionsToAdd = new ArrayList<>();

            for (int i = 0; i < mDiscussions.size(); i++) {
                // contains uses Discussion.equals, so an incoming item equal to a cached one is
                // skipped and the cached copy is what gets written back.
                if (!discussionList.contains(mDiscussions.get(i))) {
                    discussionsToAdd.add(mDiscussions.get(i));
                }
            }

            // Within one transaction, the whole group cache is deleted and rewritten as the old
            // entries plus the new ones.
            cachedDiscussions.deleteAllFromRealm();
            realm1.copyToRealmOrUpdate(discussionList);
            realm1.copyToRealmOrUpdate(discussionsToAdd);
        });
        realm.close();
    }

    public RealmResults<Discussion> retrieveFromRealm() {
        Realm realm = Realm.getDefaultInstance();
        // The results are live and tied to the Realm instance opened here.
        RealmResults<Discussion> discussions = realm.where(Discussion.class).isNotNull("groupName").findAll();
        return discussions;
    }

    public RealmResults<Discussion> retrieveFromRealm(String groupName) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Discussion> discussions = realm.where(Discussion.class).equalTo("groupName", groupName).findAll();
        return discussions;
    }

    public boolean isNextPage() {
        return isNextPage;
    }

    public void setNextPage(boolean nextPage) {
        isNextPage = nextPage;
    }
}
