/*
 * Turns an address search into an Observable of result entries by wrapping the asynchronous API
 * call in Observable.create. Each subscription enqueues one request with the stored token. The
 * callback maps the outcome onto the emitter: success emits the body's data list and completes, an
 * unsuccessful status completes empty, and failures either show a toast or are forwarded through
 * onError.
 */
package com.daltevex.connectedinvestors.maps;

import android.util.Log;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.retrofit.mapsearchresult.MapSearchResult;
import com.daltevex.connectedinvestors.model.retrofit.mapsearchresult.MapSearchResultData;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.net.UnknownHostException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapSearchProvider {

    private static final String TAG = MapSearchProvider.class.getSimpleName();

    /**
     * Auth token passed as the first argument of each search request.
     */
    private String token;

    public MapSearchProvider(String token) {
        this.token = token;

    }

    public Observable<List<MapSearchResultData>> retrieveMapSearchResult(String address) {
        // The address goes out with the token and the fixed value 7; no request is made until
        // someone subscribes.
        return Observable.create(e -> App.getCiApi().retrieveMapSearchResult(token, address,7)
                .enqueue(new Callback<MapSearchResult>() {
                    @Override
                    public void onResponse(Call<MapSearchResult> call, Response<MapSearchResult> response) {
                        // With an error status nothing is emitted, so a subscriber cannot tell a
                        // rejected search from one with no results.
                        if (response.isSuccessful()) {
                            Log.d(TAG, "retrieveMapSearchResult request: " + call.request().url());
                            e.onNext(response.body().getData());
                        }

                        e.onComplete();
                    }

                    @Override
                    public void onFailure(Call<MapSearchResult> call, Throwable t) {
                        // Unknown-host failures show a toast and complete the stream instead of
                        // signalling an error to the subscriber.
                        if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                            Utils.showErrorToast("Please check your Internet connection…");
                        } else {
                            e.onError(t);
                        }

                        // Ends the stream on the toast branch; after onError it is ignored because
                        // the emitter has already terminated.
                        e.onComplete();
                    }
                }));
    }

}
