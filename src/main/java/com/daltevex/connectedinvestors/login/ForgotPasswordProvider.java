/*
 * Wraps the password-reset API call in an Observable that emits the server's boolean result at
 * most once and then completes. The request is sent each time the Observable is subscribed.
 * Failures end in an empty completion rather than onError.
 */
package com.daltevex.connectedinvestors.login;

import android.content.Context;
import android.util.Log;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.model.retrofit.forgotpassword.ForgotPasswordResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordProvider {

    private static final String TAG = ForgotPasswordProvider.class.getSimpleName();

    public Observable<Boolean> forgotPassword(final String email, final Context context) {
        return Observable.create((ObservableEmitter<Boolean> emitter) ->
                App.getCiApi().forgotPassword(email).enqueue(new Callback<ForgotPasswordResult>() {
                    @Override
                    public void onResponse(Call<ForgotPasswordResult> call, Response<ForgotPasswordResult> response) {
                        // Only a 2xx response emits a value; any other status falls through to
                        // onComplete with nothing emitted.
                        if (response.isSuccessful()) {
                            Log.d(TAG, "forgotPassword request: " + call.request().url());
                            emitter.onNext(response.body().getResult());
                        }
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(Call<ForgotPasswordResult> call, Throwable t) {
                        Log.e(TAG, "forgotPassword exception: " + t);
                        emitter.onComplete();
                    }
                }));
    }
}
