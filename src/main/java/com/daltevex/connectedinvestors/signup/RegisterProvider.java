/*
 * Wraps the Retrofit call that fetches sign-up option lists of a given type, such as experience
 * levels, in an RxJava Observable. Each subscription enqueues a new request. The callback then
 * emits the data list, an error, or only completion.
 */
package com.daltevex.connectedinvestors.signup;

import android.util.Log;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.retrofit.registerOptions.Data;
import com.daltevex.connectedinvestors.model.retrofit.registerOptions.RegisterOptionsResult;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.net.UnknownHostException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterProvider {
    private static final String TAG = RegisterProvider.class.getSimpleName();

    /**
     * Retrofit on Android delivers enqueue callbacks on the main thread, so subscribers such as
     * ExperienceActivity can update views without observeOn.
     */
    public Observable<List<Data>> getRegisterOptions(String optionType) {
        return Observable.create(registerInfoEmitter  -> App.getCiApi().retrieveUserOptions(optionType)
                .enqueue(new Callback<RegisterOptionsResult>() {
                    @Override
                    public void onResponse(Call<RegisterOptionsResult> call, Response<RegisterOptionsResult> response) {
                        if (response.isSuccessful()) {
                            Log.d(TAG, "getUserOptions request: " + call.request().url());
                            registerInfoEmitter .onNext(response.body().getData());
                        } else {
                            // A non-success status becomes an error carrying the code and message,
                            // for example "HTTP 500 Internal Server Error".
                            registerInfoEmitter .onError(new RuntimeException("HTTP " + response.code() + " " + response.message()));
                        }
                        // An unsuccessful response signals an error instead of a list; RxJava
                        // then ignores the onComplete below.
                        registerInfoEmitter .onComplete();
                    }

                    @Override
                    public void onFailure(Call<RegisterOptionsResult> call, Throwable t) {
                        // For a missing network (UnknownHostException) a toast is shown and no
                        // error is emitted, so subscribers see only completion with no items.
                        if ((t instanceof OnErrorNotImplementedException) || (t instanceof UnknownHostException)) {
                            Utils.showErrorToast("Please check your Internet connection…");
                        } else {
                            registerInfoEmitter.onError(t);
                        }
                        registerInfoEmitter.onComplete();
                    }
                }));
    }

}
