/*
 * Wraps four message calls on the CI API (post, fetch, like and delete) in RxJava Observables that
 * send the shared token with each request. Each Observable sends its request when subscribed, so
 * every subscription makes a new call. Retrofit delivers the answer to a callback that emits at
 * most one item and then completes. A network failure (UnknownHostException or
 * OnErrorNotImplementedException) shows a toast and completes empty, while any other failure
 * reaches the subscriber as an error. Only postDiscussionMessage turns a non-success HTTP status
 * into an error; the other three complete with no item.
 */
package com.daltevex.connectedinvestors.discussionsforum;

import android.util.Log;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.realm.DiscussionMessage;
import com.daltevex.connectedinvestors.model.retrofit.deletediscussionmessage.DeleteDiscussionMessageCommentResult;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleDiscussionMessageProvider {

	private static final String TAG = SingleDiscussionMessageProvider.class.getSimpleName();

	/**
	 * Sent as the first argument of every API call here.
	 */
	private String token;

	public SingleDiscussionMessageProvider(String token) {
		this.token = token;
	}

	public Observable<DiscussionMessage> postDiscussionMessage(int discussionId, int parentMessageId, String message) {
		// Emits the created message read from the response's data field.
		return Observable.create(emitter -> App.getCiApi().postDiscussionMessage(token, discussionId, parentMessageId, message).enqueue(new Callback<SingleDiscussionMessageResult>() {
			@Override
			public void onResponse(Call<SingleDiscussionMessageResult> call, Response<SingleDiscussionMessageResult> response) {
				if (response.isSuccessful()) {
					Log.d(TAG, "postDiscussionMessage request: " + call.request().url());
					final DiscussionMessage discussionMessage = response.body().getDiscussionMessage();
					emitter.onNext(discussionMessage);
				} else {
					// A non-success status fails with a Throwable carrying the status code and
					// message. The onComplete after it has no effect once the stream has ended.
					emitter.onError(new Throwable("HTTP " + response.code() + " " + response.message()));
				}
				emitter.onComplete();
			}

			@Override
			public void onFailure(Call<SingleDiscussionMessageResult> call, Throwable t) {
				// Connection problems end the stream quietly after a toast, so the subscriber's
				// completion handler runs instead of its error handler.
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
	 * Fetches one message by id. A non-success status gives an empty completion.
	 */
	public Observable<DiscussionMessage> getDiscussionMessageById(int discussionMessageId) {
		return Observable.create(emitter -> {
			App.getCiApi().getDiscussionMessageById(token, discussionMessageId).enqueue(new Callback<SingleDiscussionMessageResult>() {
				@Override
				public void onResponse(Call<SingleDiscussionMessageResult> call, Response<SingleDiscussionMessageResult> response) {
					if (response.isSuccessful()) {
						Log.d(TAG, "getDiscussionMessageById request: " + call.request().url());
						final DiscussionMessage discussionMessage = response.body().getDiscussionMessage();
						emitter.onNext(discussionMessage);
					}
					emitter.onComplete();
				}

				@Override
				public void onFailure(Call<SingleDiscussionMessageResult> call, Throwable t) {
					if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
						Utils.showErrorToast("Please check your Internet connection\u2026");
					} else {
						emitter.onError(t);
					}
					emitter.onComplete();
				}
			});
		});
	}

	/**
	 * Sends the new like state and emits the message from the response.
	 */
	public Observable<DiscussionMessage> setIsLikedDiscussionMessage(int discussionMessageId, boolean isLiked) {
		return Observable.create(emitter -> App.getCiApi().setIsLikedDiscussionMessage(token, discussionMessageId, isLiked).enqueue(new Callback<SingleDiscussionMessageResult>() {
			@Override
			public void onResponse(Call<SingleDiscussionMessageResult> call, Response<SingleDiscussionMessageResult> response) {
				// After any response, successful or not, the stream completes; only a successful
				// one emits the message.
				if (response.isSuccessful()) {
					Log.d(TAG, "setIsLikedDiscussionMessage request: " + call.request().url());
					final DiscussionMessage discussionMessage = response.body().getDiscussionMessage();
					emitter.onNext(discussionMessage);
				}
				emitter.onComplete();
			}

			@Override
			public void onFailure(Call<SingleDiscussionMessageResult> call, Throwable t) {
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
	 * Emits the whole DeleteDiscussionMessageCommentResult body, not a message.
	 */
	public Observable<DeleteDiscussionMessageCommentResult> deleteDiscussionMessage(int discussionMessageId) {
		return Observable.create(emitter ->
			App.getCiApi().deleteDiscussionComment(token, discussionMessageId).enqueue(new Callback<DeleteDiscussionMessageCommentResult>() {
				@Override
				public void onResponse(Call<DeleteDiscussionMessageCommentResult> call, Response<DeleteDiscussionMessageCommentResult> response) {
					// Same as above: a response emits the body at most and then ends the stream.
					if (response.isSuccessful()) {
						Log.d(TAG, "deleteDiscussionMessage request: " + call.request().url());
						emitter.onNext(response.body());
					}
					emitter.onComplete();
				}

				@Override
				public void onFailure(Call<DeleteDiscussionMessageCommentResult> call, Throwable t) {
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
