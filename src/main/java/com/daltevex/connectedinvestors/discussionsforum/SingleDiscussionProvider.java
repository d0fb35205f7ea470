/*
 * Wraps three single-discussion calls on the CI API (delete, like and fetch by id) in RxJava
 * Observables. Each Observable sends its request on subscription and answers through a Retrofit
 * callback. A successful response emits the discussion from the body and completes, and a
 * non-success status completes with no item. A network failure (UnknownHostException or
 * OnErrorNotImplementedException) shows a toast and completes empty, and any other failure is
 * passed on as an error.
 */
package com.daltevex.connectedinvestors.discussionsforum;

import android.util.Log;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.realm.Discussion;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleDiscussionProvider {

	private static final String TAG = SingleDiscussionProvider.class.getSimpleName();

	private String token;

	public SingleDiscussionProvider(String token) {
		this.token = token;
	}

	public Observable<Discussion> deleteDiscussion(int discussionId) {
		// deleteDiscussion takes the id before the token, the reverse of the other calls here.
		return Observable.create(emitter -> App.getCiApi().deleteDiscussion(discussionId, token).enqueue(new Callback<SingleDiscussionResult>() {
			@Override
			public void onResponse(Call<SingleDiscussionResult> call, Response<SingleDiscussionResult> response) {
				if (response.isSuccessful()) {
					Log.d(TAG, "deleteDiscussion request: " + call.request().url());
					final Discussion discussion = response.body().getDiscussion();
					emitter.onNext(discussion);
				}
				emitter.onComplete();
			}

			@Override
			public void onFailure(Call<SingleDiscussionResult> call, Throwable t) {
				// After the toast the stream completes empty. A completion with no item can
				// therefore mean either a non-success status or a lost connection.
				if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
					Utils.showErrorToast("Please check your Internet connection\u2026");
				} else {
					emitter.onError(t);
				}
				emitter.onComplete();
			}
		}));
	}

	/**
	 * Sends the new like state and emits the discussion from the response.
	 */
	public Observable<Discussion> setIsLikedDiscussion(int discussionId, boolean isLiked) {
		return Observable.create(emitter -> App.getCiApi().setIsLikedDiscussion(token, discussionId, isLiked).enqueue(new Callback<SingleDiscussionResult>() {
			@Override
			public void onResponse(Call<SingleDiscussionResult> call, Response<SingleDiscussionResult> response) {
				if (response.isSuccessful()) {
					Log.d(TAG, "setIsLikedDiscussion request: " + call.request().url());
					final Discussion discussion = response.body().getDiscussion();
					emitter.onNext(discussion);
				}
				emitter.onComplete();
			}

			@Override
			public void onFailure(Call<SingleDiscussionResult> call, Throwable t) {
				if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
					Utils.showErrorToast("Please check your Internet connection\u2026");
				} else {
					emitter.onError(t);
				}
				emitter.onComplete();
			}
		}));
	}

	/**
	 * Fetches one discussion. Each subscription sends a new request, and nothing is cached here.
	 */
	public Observable<Discussion> getDiscussionById(int discussionId) {
		return Observable.create(emitter -> App.getCiApi().getDiscussionById(token, discussionId).enqueue(new Callback<SingleDiscussionResult>() {
			@Override
			public void onResponse(Call<SingleDiscussionResult> call, Response<SingleDiscussionResult> response) {
				if (response.isSuccessful()) {
					Log.d(TAG, "getDiscussionById request: " + call.request().url());
					final Discussion discussion = response.body().getDiscussion();
					emitter.onNext(discussion);
				}
				emitter.onComplete();
			}

			@Override
			public void onFailure(Call<SingleDiscussionResult> call, Throwable t) {
				if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
					Utils.showErrorToast("Please check your Internet connection\u2026");
				} else {
					emitter.onError(t);
				}
				emitter.onComplete();
			}
		}));
	}
}
