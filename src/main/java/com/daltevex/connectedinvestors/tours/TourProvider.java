/*
 * Turns three Retrofit location requests into RxJava Observables, sending the token given to the
 * constructor with each one. Every subscription enqueues a new asynchronous call. On Android,
 * Retrofit delivers the callbacks on the main thread. A successful response emits the body's
 * single value and then completes. Any other HTTP status completes with no items. A network
 * failure shows a connection toast and completes without an error. Any other failure is passed to
 * onError.
 */
package com.daltevex.connectedinvestors.tours;

import android.util.Log;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.addproperty.LocationPhotoResult;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.realm.Location;
import com.daltevex.connectedinvestors.model.realm.LocationPhoto;
import com.daltevex.connectedinvestors.model.retrofit.locations.LocationsResult;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.net.UnknownHostException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TourProvider {
	private static final String TAG = "TourProvider";
	private String token;

	public TourProvider(String token) {
		this.token = token;
	}

	public Observable<List<Location>> getUserArea() {
		// This body runs once per subscriber, so subscribing twice sends two separate requests.
		return Observable.create(emitter -> {
			App.getCiApi().getUserArea(token)
					.enqueue(new Callback<LocationsResult>() {
						@Override
						public void onResponse(Call<LocationsResult> call, Response<LocationsResult> response) {
							// Only a successful status emits the locations. For example, a 404
							// response skips onNext and the stream simply completes.
							if (response.isSuccessful()) {
								Log.d(TAG, "getUserArea request: " + call.request().url());
								emitter.onNext(response.body().getLocations());
							}
							emitter.onComplete();
						}

						@Override
						public void onFailure(Call<LocationsResult> call, Throwable e) {
							// A missing host counts as no connection, so the subscriber gets
							// completion instead of an error.
							if (e instanceof OnErrorNotImplementedException || e instanceof UnknownHostException) {
								Utils.showErrorToast("Please check your Internet connection…");
							} else {
								emitter.onError(e);
							}
							// Once onError has been emitted, the emitter ignores this later
							// onComplete.
							emitter.onComplete();
						}
					});
		});
	}

	public Observable<List<Location>> getRecommendedLocation(Float latitude, Float longitude, Boolean activeDiscussion) {
		// Sends the coordinates and the activeDiscussion flag with the token. Success and failure
		// are handled the same way as in getUserArea.
		return Observable.create(emitter -> {
			App.getCiApi().getRecommendedLocation(token, latitude, longitude, activeDiscussion)
					.enqueue(new Callback<LocationsResult>() {
						@Override
						public void onResponse(Call<LocationsResult> call, Response<LocationsResult> response) {
							if (response.isSuccessful()) {
								Log.d(TAG, "getRecommendedLocation request: " + call.request().url());
								emitter.onNext(response.body().getLocations());
							}
							emitter.onComplete();
						}

						@Override
						public void onFailure(Call<LocationsResult> call, Throwable e) {
							if (e instanceof OnErrorNotImplementedException || e instanceof UnknownHostException) {
								Utils.showErrorToast("Please check your Internet connection…");
							} else {
								emitter.onError(e);
							}
							emitter.onComplete();
						}
					});
		});
	}

	public Observable<LocationPhoto> getLocationForAddProperty(Float latitude, Float longitude) {
		// Emits at most one LocationPhoto per subscription, using the same success and failure
		// handling as the location lists.
		return Observable.create(emitter -> App.getCiApi().getLocationForAddProperty(token, latitude, longitude)
				.enqueue(new Callback<LocationPhotoResult>() {
					@Override
					public void onResponse(Call<LocationPhotoResult> call, Response<LocationPhotoResult> response) {
						if (response.isSuccessful()) {
							Log.d(TAG, "getPhotoLocation request: " + call.request().url());
							emitter.onNext(response.body().getLocationPhoto());
						}
						emitter.onComplete();
					}

					@Override
					public void onFailure(Call<LocationPhotoResult> call, Throwable e) {
						// Connection failures end in a toast and completion, while other errors go
						// to onError before the ignored onComplete.
						if (e instanceof OnErrorNotImplementedException || e instanceof UnknownHostException) {
							Utils.showErrorToast("Please check your Internet connection…");
						} else {
							emitter.onError(e);
						}
						emitter.onComplete();
					}
				}));
	}
}
