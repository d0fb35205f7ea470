/*
 * Fetches one user's ProfileInfo from the remote API as an RxJava Observable, sending the token
 * given at construction. The request is enqueued each time the observable is subscribed. A 2xx
 * response emits the ProfileInfo taken from the ProfileInfoResult body and completes, and any
 * other status completes with no item. A missing-host or OnErrorNotImplementedException failure
 * shows a connection toast and completes empty. Other failures go to onError.
 */
package com.daltevex.connectedinvestors.profile;

import android.util.Log;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.realm.ProfileInfo;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileInfoProvider {
    private static final String TAG = "ProfileInfoProvider";

    private String token;

    public ProfileInfoProvider(String token) {
        this.token = token;
    }

    public Observable<ProfileInfo> getProfileInfoById(int userId) {
        // The user id is passed before the token here, unlike the BooleanProvider calls where the
        // token comes first.
        return Observable.create(emitter -> App.getCiApi().getProfileInfoById(userId, token).enqueue(new Callback<ProfileInfoResult>() {
            @Override
            public void onResponse(Call<ProfileInfoResult> call, Response<ProfileInfoResult> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "getProfileInfoById request: " + call.request().url());
                    emitter.onNext(response.body().getProfileInfo());
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<ProfileInfoResult> call, Throwable t) {
                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                    Utils.showErrorToast("Please check your Internet connection\u2026");
                } else {
                    emitter.onError(t);
                }
                // After onError the create emitter is already disposed, so this completion only
                // matters on the toast branch.
                emitter.onComplete();
            }
        }));
    }

}
