/*
 * Wraps Retrofit calls that return lists of strings or locations as RxJava Observables. Each
 * method enqueues one asynchronous call from App.getCiApi() inside Observable.create. A successful
 * response emits one list and completes, and a non-successful HTTP status completes with no item.
 * A network failure either shows a connectivity toast and completes, or signals onError. The
 * optional token is passed only to retrievePropertyTypes and retrieveForumSearchItems.
 */
package com.daltevex.connectedinvestors.login;

import android.util.Log;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.realm.Location;
import com.daltevex.connectedinvestors.model.retrofit.locations.LocationsResult;
import com.daltevex.connectedinvestors.model.retrofit.locations.StringsResult;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StringsProvider {
    private static final String TAG = StringsProvider.class.getSimpleName();

    /**
     * Left null when the no-argument constructor is used. Only the property-type and forum-search
     * calls send it.
     */
    private String token;

    public StringsProvider() {
    }

    public StringsProvider(String token) {
        this.token = token;
    }

    public Observable<List<String>> retrievePropertyTypes() {
        return Observable.create(emitter -> {
            Call<StringsResult> request = App.getCiApi().retrievePropertyTypes(token);
            // Disposing the subscription cancels the HTTP call while it is in flight.
            emitter.setCancellable(request::cancel);
            request.enqueue(new Callback<StringsResult>() {
            @Override
            public void onResponse(Call<StringsResult> call, Response<StringsResult> response) {
                // Only 2xx responses emit. Other status codes fall through to onComplete, so
                // subscribers see completion with no list.
                if (response.isSuccessful()) {
                    Log.d(TAG, "retrievePropertyTypes request: " + call.request().url());
                    emitter.onNext(response.body().getData());
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<StringsResult> call, Throwable t) {
                // An UnknownHostException, usual when the device is offline, is reported by a
                // toast and the stream only completes. Other failures go to onError unless the
                // subscriber has already disposed.
                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                    Utils.showErrorToast("Please check your Internet connection…");
                } else if (!emitter.isDisposed()) {
                    emitter.onError(t);
                }
                emitter.onComplete();
            }
        });
        });
    }

    public Observable<List<String>> retrieveForumSearchItems() {
        // Same request-and-emit pattern as retrievePropertyTypes, using the forum search call with
        // the token.
        return Observable.create(emitter -> App.getCiApi().retrieveForumSearchItems(token).enqueue(new Callback<StringsResult>() {
            @Override
            public void onResponse(Call<StringsResult> call, Response<StringsResult> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "retrieveForumSearchItems request: " + call.request().url());
                    emitter.onNext(response.body().getData());
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<StringsResult> call, Throwable t) {
                // As above, an unknown host gives a toast and plain completion, while other errors
                // reach the subscriber.
                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                    Utils.showErrorToast("Please check your Internet connection…");
                } else {
                    emitter.onError(t);
                }
                emitter.onComplete();
            }
        }));
    }

    public Observable<List<String>> retrieveLocations(String query) {
        return Observable.create(emitter -> App.getCiApi().retrieveLocations(query).enqueue(new Callback<LocationsResult>() {
            @Override
            public void onResponse(Call<LocationsResult> call, Response<LocationsResult> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "retrieveLocations request: " + call.request().url());
                    // Each returned location is reduced to its area string, keeping the server's
                    // order. A null body emits an empty list.
                    List<String> locationsString = new ArrayList<>();
                    LocationsResult locationsResult = response.body();
                    if (locationsResult != null) {
                        for (int i = 0; i < locationsResult.getLocations().size(); i++) {
                            locationsString.add(locationsResult.getLocations().get(i).getArea());
                        }
                    }
                    emitter.onNext(locationsString);
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<LocationsResult> call, Throwable t) {
                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                    Utils.showErrorToast("Please check your Internet connection…");
                } else {
                    emitter.onError(t);
                }
                emitter.onComplete();
            }
        }));
    }

    public Observable<List<Location>> retrieveLocationsWithLatLng(String latLng) {
        // Unlike retrieveLocations, this emits the full Location objects from the body instead of
        // reducing them to area strings.
        return Observable.create(emitter -> App.getCiApi().retrieveLocationsWithLatLng(latLng, 1).enqueue(new Callback<LocationsResult>() {
            @Override
            public void onResponse(Call<LocationsResult> call, Response<LocationsResult> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "retrieveLocations request: " + call.request().url());
                    emitter.onNext(response.body().getLocations());
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<LocationsResult> call, Throwable t) {
                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                    Utils.showErrorToast("Please check your Internet connection…");
                } else {
                    emitter.onError(t);
                }
                emitter.onComplete();
            }
        }));
    }
}
