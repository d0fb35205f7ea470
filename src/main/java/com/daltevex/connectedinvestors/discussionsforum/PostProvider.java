/*
 * Sends new discussions to the API with the user's token, each call wrapped in an RxJava
 * Observable that emits the created Discussion at most once and then completes. Nothing is written
 * to Realm here. The request goes out only when the Observable is subscribed, and each
 * subscription sends another. The two methods differ on a non-success response: postDiscussion
 * completes with no item, while createDiscussionInsideGroup signals an error. Both methods show a
 * toast instead of an error when there is no connection.
 */
package com.daltevex.connectedinvestors.discussionsforum;

import android.util.Log;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.realm.Discussion;
import com.daltevex.connectedinvestors.model.retrofit.discussions.PostResult;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostProvider {

    private static final String TAG = PostProvider.class.getSimpleName();
    private String token;

    public PostProvider(String token){
        this.token = token;
    }

    public Observable<Discussion> postDiscussion(String title,
                                                 Integer forumId, String content) {
        // title, forumId and content are passed to the API in that order, with no checks here.
        return Observable.create(
                discussionEmitter -> App.getCiApi().postDiscussion(token, title, forumId, content)
                        .enqueue(new Callback<PostResult>() {
                            @Override
                            public void onResponse(Call<PostResult> call, Response<PostResult> response) {
                                // A non-success status emits nothing, so the subscriber sees only
                                // completion.
                                if (response.isSuccessful()) {
                                    Log.d(TAG, "postDiscussion request: "+call.request().url());
                                    discussionEmitter.onNext(response.body().getDiscussion());
                                }
                                discussionEmitter.onComplete();
                            }

                            @Override
                            public void onFailure(Call<PostResult> call, Throwable t) {
                                // UnknownHostException and OnErrorNotImplementedException raise a
                                // toast and complete normally; any other failure goes to onError,
                                // after which onComplete is ignored.
                                if (t instanceof OnErrorNotImplementedException ||  t instanceof UnknownHostException) {
                                    // No internet connection...
                                    Utils.showErrorToast("Please check your Internet connection…");
                                } else {
                                    discussionEmitter.onError(t);
                                }
                                discussionEmitter.onComplete();
                            }
                        })
        );
    }

    public Observable<Discussion> createDiscussionInsideGroup(String title, String mainContent,
                                              Integer groupId) {
        // The group is named by groupId; the Discussion returned by the server is emitted as
        // received.
        return Observable.create(discussionEmitter -> App.getCiApi()
                .createDiscussionInsideGroup(token, title, mainContent, groupId).enqueue(new Callback<PostResult>() {
                    @Override
                    public void onResponse(Call<PostResult> call, Response<PostResult> response) {
                        if (response.isSuccessful()) {
                            Log.d(TAG, "postDiscussionInsideGroup request: "+call.request().url());
                            discussionEmitter.onNext(response.body().getDiscussion());
                        } else {
                            // A non-success status becomes an error: a Throwable with no message,
                            // so the subscriber cannot tell the status from it; the later
                            // onComplete is ignored.
                            discussionEmitter.onError(new Throwable());
                        }
                        discussionEmitter.onComplete();
                    }

                    @Override
                    public void onFailure(Call<PostResult> call, Throwable t) {
                        // The URL is logged before the failure type is checked, so every failed
                        // request is logged.
                        Log.d(TAG, "postDiscussionInsideGroup request before error: "+call.request().url());
                        if (t instanceof OnErrorNotImplementedException ||  t instanceof UnknownHostException) {
                            // No internet connection...
                            Utils.showErrorToast("Please check your Internet connection…");
                        } else {
                            discussionEmitter.onError(t);
                        }
                        discussionEmitter.onComplete();
                    }
                })
        );
    }

  }
