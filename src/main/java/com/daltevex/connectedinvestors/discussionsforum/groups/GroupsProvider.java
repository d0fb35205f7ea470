/*
 * Wraps the server's group endpoints in RxJava Observables, using the session token given at
 * construction. Each Observable enqueues a new Retrofit call when it is subscribed. A successful
 * HTTP response emits the unwrapped body value and then completes, while an unsuccessful one
 * completes with no value. Network-unreachable failures show a toast and complete without an
 * error, and other failures go to onError. The paged calls store the server's next-page flag in
 * one shared field that callers read through isNextPage(), and group lists are saved into Realm
 * before they are emitted.
 */
package com.daltevex.connectedinvestors.discussionsforum.groups;

import android.util.Log;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.realm.Group;
import com.daltevex.connectedinvestors.model.retrofit.groups.GroupsResult;
import com.daltevex.connectedinvestors.model.retrofit.groups.SingleGroupResult;
import com.daltevex.connectedinvestors.model.retrofit.groupsearch.GroupsSearchResult;
import com.daltevex.connectedinvestors.profile.BooleanResult;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.realm.Realm;

import java.net.UnknownHostException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupsProvider {

    private static final String TAG = GroupsProvider.class.getSimpleName();

    /**
     * Last next-page flag from retrieveGroupMembers, retrieveAllGroups or
     * retrieveGroupsSearchResult. All three share it, so it reflects whichever paged response
     * arrived last.
     */
    private boolean isNextPage;

    /**
     * Sent as the first argument of every API call made by this instance.
     */
    private String token;

    public GroupsProvider(String token) {
        this.token = token;
    }

    /**
     * Emits the server's success flag for approving a user into a group. The API call takes userId
     * before groupId, the reverse of this method's parameter order.
     */
    public Observable<Boolean> approveMember(final Integer groupId, final Integer userId) {
        return Observable.create(emitter -> {
            // Nothing is sent until subscription, and each subscriber triggers its own request.
            App.getCiApi().approveMember(token, userId, groupId).enqueue(new Callback<BooleanResult>() {
                @Override
                public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "retrieveApprove request: " + call.request().url());
                        emitter.onNext(response.body().getSuccess());
                    }
                    // Completion follows whether or not the status was successful, so a non-2xx
                    // response reaches subscribers as an empty stream, not as an error.
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call<BooleanResult> call, Throwable t) {
                    Log.d(TAG, "retrieveApprove request: " + call.request().url());
                    // An unreachable network surfaces as UnknownHostException. It is reported by
                    // toast and ends as a plain completion, so subscribers' error handlers do not
                    // run for it.
                    if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                        Utils.showErrorToast("Please check your Internet connection…");
                    } else {
                        emitter.onError(t);
                    }
                    // Once onError has been called the emitter is disposed, so this completion
                    // reaches subscribers only on the toast path.
                    emitter.onComplete();
                }
            });
        });
    }


    /**
     * Emits the success flag for denying a user's membership; the API call again takes userId
     * before groupId.
     */
    public Observable<Boolean> denyMember(final Integer groupId, final Integer userId) {
        return Observable.create(emitter -> {
            App.getCiApi().denyMember(token, userId, groupId).enqueue(new Callback<BooleanResult>() {
                @Override
                public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "retrieveDeny request: " + call.request().url());
                        emitter.onNext(response.body().getSuccess());
                    }
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call<BooleanResult> call, Throwable t) {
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


    /**
     * Emits one page of a group's members. The next-page flag from this response overwrites the
     * shared field used by the group lists too.
     */
    public Observable<MembersListResult> retrieveGroupMembers(final Integer groupId, final Integer page, final Integer limit) {

        return Observable.create(emitter -> {
            App.getCiApi().retrieveGroupMembers(token, groupId, page, limit).enqueue(new Callback<MembersData>() {
                @Override
                public void onResponse(Call<MembersData> call, Response<MembersData> response) {

                    if (response.isSuccessful()) {
                        Log.d(TAG, "retrieveGroupMembers request: " + call.request().url());
                        isNextPage = response.body().getMembersListResult().getNextPage();
                        emitter.onNext(response.body().getMembersListResult());
                    }
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call<MembersData> call, Throwable t) {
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


    /**
     * Emits the server's success flag for the group call made with only the group id and the
     * token.
     */
    public Observable<Boolean> deleteFromGroup(final Integer groupId) {
        return Observable.create(emitter -> {

            App.getCiApi().deleteFromGroup(token, groupId).enqueue(new Callback<BooleanResult>() {
                @Override
                public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "deleteFromGroup request: " + call.request().url());
                        emitter.onNext(response.body().getSuccess());
                    }
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call<BooleanResult> call, Throwable t) {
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


    /**
     * Emits the server's success flag for joining the given group.
     */
    public Observable<Boolean> joinToGroup(final Integer groupId) {
        return Observable.create(emitter -> {
            App.getCiApi().joinToGroup(token, groupId).enqueue(new Callback<BooleanResult>() {
                @Override
                public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "joinToGroup request: " + call.request().url());
                        emitter.onNext(response.body().getSuccess());
                    }
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call<BooleanResult> call, Throwable t) {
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


    /**
     * Emits the server's success flag for deleting the given group.
     */
    public Observable<Boolean> deleteGroup(final Integer groupId) {
        return Observable.create(emitter -> {
            App.getCiApi().deleteGroup(token, groupId).enqueue(new Callback<BooleanResult>() {
                @Override
                public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "deleteGroup request: " + call.request().url());
                        emitter.onNext(response.body().getSuccess());
                    }
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call<BooleanResult> call, Throwable t) {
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


    /**
     * Emits the single group from the response; unlike the list calls, it is not written to Realm.
     */
    public Observable<Group> retrieveGroupById(final Integer groupId) {
        return Observable.create(emitter -> {
            App.getCiApi().retrieveGroupById(token, groupId).enqueue(new Callback<SingleGroupResult>() {
                @Override
                public void onResponse(Call<SingleGroupResult> call, Response<SingleGroupResult> response) {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "singleGroup request: " + call.request().url());
                        emitter.onNext(response.body().getGroup());
                    }
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call<SingleGroupResult> call, Throwable t) {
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


    /**
     * Sends title, summary, privacy flag and postcode id, and emits the group that the server
     * returns.
     */
    public Observable<Group> postGroup(final String title,final String summary,final Boolean isPrivate,final Integer postcodeId) {
        return Observable.create(emitter -> {
            App.getCiApi().postGroup(token, title, summary, isPrivate, postcodeId).enqueue(new Callback<SingleGroupResult>() {
                @Override
                public void onResponse(Call<SingleGroupResult> call, Response<SingleGroupResult> response) {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "postGroup request: " + call.request().url());
                        emitter.onNext(response.body().getGroup());
                    }
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call<SingleGroupResult> call, Throwable t) {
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


    /**
     * Fetches one page of groups, where limit is the page size; GroupsFragment numbers pages from
     * 1 and asks for 20 per page.
     */
    public Observable<List<Group>> retrieveAllGroups(final Integer page, final Integer limit) {
        return Observable.create(emitter -> {
            App.getCiApi().retrieveGroups(token, page, limit).enqueue(new Callback<GroupsResult>() {
                @Override
                public void onResponse(Call<GroupsResult> call, Response<GroupsResult> response) {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "retrieveGroups request: " + call.request().url());
                        // Stored before onNext, so a subscriber that reads isNextPage() inside its
                        // onNext sees this page's value.
                        isNextPage = response.body().getData().getNextPage();
                        List<Group> groupList = response.body().getData().getGroups();

                        // Written to Realm on the thread that delivers the callback and before
                        // emission, so the stored copies exist by the time subscribers get the
                        // list.
                        updateRealm(groupList);

                        emitter.onNext(groupList);
                    }
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call<GroupsResult> call, Throwable t) {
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


    /**
     * Works like retrieveAllGroups but filters by title; the API call takes the title before page
     * and limit.
     */
    public Observable<List<Group>> retrieveGroupsSearchResult(final Integer page, final Integer limit, final String title) {
        return Observable.create(emitter -> {
            App.getCiApi().retrieveGroupsSearchResult(token, title, page, limit).enqueue(new Callback<GroupsSearchResult>() {
                @Override
                public void onResponse(Call<GroupsSearchResult> call, Response<GroupsSearchResult> response) {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "retrieveGroupsSearchResult request: " + call.request().url());
                        isNextPage = response.body().getData().getNextPage();
                        List<Group> groupList = response.body().getData().getGroups();

                        updateRealm(groupList);

                        emitter.onNext(groupList);
                    }
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call<GroupsSearchResult> call, Throwable t) {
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


    /**
     * Inserts or overwrites each group in the default Realm by primary key, within one
     * transaction. executeTransaction cancels the transaction if copying throws, and the finally
     * block closes the instance in every case so the Realm reference opened here is released.
     */
    public void updateRealm(List<Group> items) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(it -> it.copyToRealmOrUpdate(items));
        } finally {
            realm.close();
        }
    }


    /**
     * Holds false until a paged call has delivered a successful response.
     */
    public boolean isNextPage() {
        return isNextPage;
    }

    /**
     * Lets a caller overwrite the shared flag, for example before starting a different paged list.
     */
    public void setNextPage(boolean nextPage) {
        isNextPage = nextPage;
    }

}
