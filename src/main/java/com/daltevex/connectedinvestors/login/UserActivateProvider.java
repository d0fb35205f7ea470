/*
 * Asks the server to resend the account activation e-mail and exposes the outcome as an
 * Observable<Boolean>. A successful response emits the body's success flag and then completes.
 */
package com.daltevex.connectedinvestors.login;

import android.util.Log;

import androidx.annotation.NonNull;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.profile.BooleanResult;

import io.reactivex.Observable;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserActivateProvider {

    private static final String TAG = UserActivateProvider.class.getSimpleName();

    public Observable<Boolean> resendActivationEmail(String email){
        return Observable.create(emitter -> App.getCiApi().resendActivationEmail(email).enqueue(new Callback<BooleanResult>() {
            @Override
            public void onResponse(@NonNull Call<BooleanResult> call, @NonNull Response<BooleanResult> response) {
                // A non-2xx status completes without a value. requireNonNull throws if a
                // successful response has no body.
                if (response.isSuccessful()) {
                    Log.d(TAG, "resendActivationEmail request: " + call.request().url());
                    emitter.onNext(Objects.requireNonNull(response.body()).getSuccess());
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(@NonNull Call<BooleanResult> call, @NonNull Throwable t) {
                // Network failures are only logged and the Observable completes rather than
                // signalling an error, so subscribers cannot tell a failure from a non-2xx
                // response.
                Log.e(TAG, "resendActivationEmail exception: " + t);
                emitter.onComplete();
            }
        }));
    }
}
