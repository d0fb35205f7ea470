/*
 * Wraps the server call that checks a session id in an RxJava Observable: each subscription
 * enqueues a new Retrofit call with the stored token, and disposing the subscription cancels it.
 */
package com.daltevex.connectedinvestors.webview;

import android.util.Log;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebViewProvider {

    private static final String TAG = "ForumDiscussionProvider";

    private String token;

    public WebViewProvider(String token) {
        this.token = token;
    }

    public Observable<String> checkSessionId(String sessionId) {
        return Observable.create(emitter -> {
        Call<WebViewResult> apiCall = App.getCiApi().checkSessionId(token, sessionId);
        emitter.setCancellable(apiCall::cancel);
        apiCall.enqueue(new Callback<WebViewResult>() {
            @Override
            public void onResponse(Call<WebViewResult> call, Response<WebViewResult> response) {
                // A success emits the returned session id once; an unsuccessful status emits
                // nothing, and the stream just completes.
                if (response.isSuccessful()) {
                    Log.d(TAG, "checkSessionId request: " + call.request().url());
                    emitter.onNext(response.body().getSessionId());
                }
                emitter.onComplete();
            }
            @Override
            public void onFailure(Call<WebViewResult> call, Throwable t) {
                // Unknown-host failures and OnErrorNotImplementedException show a toast and
                // complete without an error, so subscribers see neither a value nor an error;
                // other failures go to onError unless already disposed, and the emitter ignores
                // the onComplete that follows.
                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                    Utils.showErrorToast("Please check your Internet connection\u2026");
                } else if (!emitter.isDisposed()) {
                    emitter.onError(t);
                }
                emitter.onComplete();
            }
        });
        });
    }
}
