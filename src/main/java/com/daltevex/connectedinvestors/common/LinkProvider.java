/*
 * Wraps the backend link-type request in an RxJava Observable. Each subscription enqueues the
 * Retrofit call; a successful response emits its Data once and then completes. A non-successful
 * response, or a connection-type failure, completes with nothing emitted, and connection failures
 * also show an error toast. Any other failure is delivered to onError.
 */
package com.daltevex.connectedinvestors.common;

import android.util.Log;

import androidx.annotation.NonNull;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.retrofit.linktype.Data;
import com.daltevex.connectedinvestors.model.retrofit.linktype.LinkTypeResult;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LinkProvider {

    private static final String TAG = LinkProvider.class.getSimpleName();

    public Observable<Data> getTypeFromLink(String token, String url) {
        // Observable.create runs this block per subscriber, so every subscription sends its own
        // request.
        return Observable.create(subscriber -> {
            App.getCiApi().getLinkType(token, url).enqueue(new Callback<LinkTypeResult>() {
                @Override
                public void onResponse(@NonNull Call<LinkTypeResult> call, @NonNull Response<LinkTypeResult> response) {
                    Log.d(TAG, "getTypeFromLink request: " + call.request().url());
                    // A non-2xx response only logs the URL, leaving subscribers with an empty
                    // sequence that just completes.
                    if (response.isSuccessful()) {
                        subscriber.onNext(response.body().getData());
                    } else {
                        Log.d(TAG, "getTypeFromLink request: " + call.request().url());
                    }
                    subscriber.onComplete();
                }

                @Override
                public void onFailure(@NonNull Call<LinkTypeResult> call, @NonNull Throwable t) {
                    // Unknown-host, refused-connection and timeout failures, plus
                    // OnErrorNotImplementedException, show a toast instead of reaching onError, so
                    // subscribers only see completion.
                    if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketTimeoutException) {
                        Log.d(TAG, "getTypeFromLink request: " + call.request().url());
                        Utils.showErrorToast("Please check your Internet connection…");
                    } else {
                        subscriber.onError(t);
                    }
                    // After onError the emitter is already terminated, so this onComplete has no
                    // effect on that path.
                    subscriber.onComplete();
                }
            });
        });
    }
}
