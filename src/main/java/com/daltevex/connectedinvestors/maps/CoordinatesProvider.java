/*
 * Wraps the callback-based zip-code polygon request in an RxJava Observable so callers can
 * subscribe to it. The request goes out through the shared API client with the stored token, and
 * the callback turns its outcome into emitter calls. A successful response emits the nested
 * coordinate lists and then completes, and an unsuccessful HTTP status completes with no item. A
 * failure either shows a connection toast and completes, or is passed on as an error.
 */
package com.daltevex.connectedinvestors.maps;

import android.util.Log;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.realm.Coordinates;
import com.daltevex.connectedinvestors.model.retrofit.polygonsOnMap.PolygonsResult;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.net.UnknownHostException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoordinatesProvider {

    private static final String TAG = CoordinatesProvider.class.getSimpleName();

    /**
     * Auth token sent as the first argument of each request this provider makes.
     */
    private String token;

    public CoordinatesProvider(String token) {
        this.token = token;
    }

    public Observable<List<List<Coordinates>>> retrieveCoordinatesFromZipCode(Integer zipCode) {
        // Observable.create sends nothing until subscribe, and each new subscriber triggers its
        // own request.
        return Observable.create(e -> App.getCiApi().retrieveCoordinatesFromZipCode(token, zipCode, true)
                .enqueue(new Callback<PolygonsResult>() {
                    @Override
                    public void onResponse(Call<PolygonsResult> call, Response<PolygonsResult> response) {
                        // A non-2xx status such as 404 skips onNext, so subscribers see an empty
                        // stream that completes normally.
                        if (response.isSuccessful()) {
                            Log.d(TAG, "retrieveCoordinatesFromZipCode request: " + call.request().url());
                            e.onNext(response.body().getCoordinates());
                        }

                        e.onComplete();
                    }

                    @Override
                    public void onFailure(Call<PolygonsResult> call, Throwable t) {
                        // Unknown-host failures and this RxJava wrapper type end the stream
                        // quietly with a toast, so the subscriber's error handler runs only for
                        // other failures.
                        if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                            Utils.showErrorToast("Please check your Internet connection…");
                        } else {
                            e.onError(t);
                        }

                        // After onError the emitter is already terminated and this call has no
                        // effect; it only ends the stream on the toast branch.
                        e.onComplete();
                    }
                }));
    }

}
