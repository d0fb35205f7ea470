/*
 * Exposes the backend's property endpoints as RxJava Observables, each built with
 * Observable.create around an asynchronous Retrofit call that carries the token given at
 * construction. A successful response emits the body's payload once and then completes; in the
 * list methods a non-successful response completes without emitting. An unknown-host or
 * OnErrorNotImplementedException failure shows a connectivity toast and completes normally, while
 * any other failure goes to onError. Each successful list response also stores the server's
 * next-page flag in one shared field, read through isNextPage, so callers should read it after the
 * matching request completes.
 */
package com.daltevex.connectedinvestors.maps;

import android.util.Log;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.realm.CTAButton;
import com.daltevex.connectedinvestors.model.realm.Property;
import com.daltevex.connectedinvestors.model.retrofit.properties.PropertiesResult;
import com.daltevex.connectedinvestors.model.retrofit.propertyactions.PropertyActionsResult;
import com.daltevex.connectedinvestors.propertiesswipe.SinglePropertyResult;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.net.UnknownHostException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PropertyProvider {
    /**
     * Log tag under which each successful request logs its full URL.
     */
    private static final String TAG = PropertyProvider.class.getSimpleName();

    /**
     * Sent as the first argument of every API call. It cannot change after construction.
     */
    private String token;
    /**
     * Shared by all list requests, so it is set by whichever successful list response arrived
     * last, from any method. Non-successful and failed requests leave it unchanged.
     */
    private boolean isNextPage;

    public PropertyProvider(String token) {
        this.token = token;
    }

    /**
     * Because of Observable.create, the request is enqueued on each subscription rather than when
     * this method is called, so subscribing twice sends two requests. The same holds for every
     * method here. On success it emits a single Property.
     */
    public io.reactivex.Observable<Property> retrievePropertyById(int propertyId) {
        return io.reactivex.Observable.create(emitter -> App.getCiApi().retrievePropertyById(token, propertyId)
                .enqueue(new Callback<SinglePropertyResult>() {

                    @Override
                    public void onResponse(Call<SinglePropertyResult> call, Response<SinglePropertyResult> response) {
                        // A non-2xx response ends the stream with an error, so subscribers can
                        // tell it apart from an empty result. On success the body is dereferenced
                        // without a null check.
                        if (response.isSuccessful()) {
                            Log.d(TAG, "retrievePropertyById request: " + call.request().url());
                            emitter.onNext(response.body().getProperty());
                        } else {
                            emitter.onError(new RuntimeException("HTTP " + response.code() + " " + response.message()));
                        }

                        // If onError ran just above, the emitter ignores this call, so a non-2xx
                        // response ends with the error alone.
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(Call<SinglePropertyResult> call, Throwable t) {
                        // Connectivity failures are reported to the user here rather than to the
                        // subscriber, who sees only completion with no item.
                        if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                            Utils.showErrorToast("Please check your Internet connection\u2026");
                        } else {
                            // Other errors reach the subscriber. The emitter ignores the
                            // onComplete that follows a terminal onError.
                            emitter.onError(t);
                        }
                        emitter.onComplete();
                    }
                }));
    }

    /**
     * Emits one page of feed properties and updates the next-page flag from the response.
     */
    public io.reactivex.Observable<List<Property>> retrievePropertiesForFeed(int page, String dateFrom) {
        // Only page and dateFrom vary. The other literal arguments are sent unchanged on every
        // feed request.
        return io.reactivex.Observable.create(emitter -> App.getCiApi().propertiesForFeedRetrieving(token, page, 3, true, "my_areas", 1, dateFrom).enqueue(new Callback<PropertiesResult>() {
            @Override
            public void onResponse(Call<PropertiesResult> call, Response<PropertiesResult> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "retrievePropertiesForFeed request: " + call.request().url());
                    // Set before emitting, so a subscriber reacting to onNext already sees the new
                    // value through isNextPage.
                    isNextPage = response.body().getData().getNextPage();
                    emitter.onNext(response.body().getData().getProperties());
                }

                // Also runs after a non-2xx response, so the subscriber gets completion without
                // any list. Only transport failures other than connectivity produce errors.
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<PropertiesResult> call, Throwable t) {
                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                    Utils.showErrorToast("Please check your Internet connection\u2026");
                } else {
                    emitter.onError(t);
                }
                emitter.onComplete();
            }
        }));
    }

    /**
     * status is passed straight to the favorites endpoint. page and perPage control paging, and
     * the final true is sent on every call.
     */
    public io.reactivex.Observable<List<Property>> retrievePropertiesByFavorite(int page, int perPage, String status) {
        return io.reactivex.Observable.create(emitter -> App.getCiApi().retrievePropertiesForFavoriteList(token, status, page, perPage, true)
                .enqueue(new Callback<PropertiesResult>() {

                    @Override
                    public void onResponse(Call<PropertiesResult> call, Response<PropertiesResult> response) {
                        if (response.isSuccessful()) {
                            Log.d(TAG, "retrievePropertiesByFavorite request: " + call.request().url());
                            isNextPage = response.body().getData().getNextPage();
                            emitter.onNext(response.body().getData().getProperties());
                        }

                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(Call<PropertiesResult> call, Throwable t) {
                        if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                            Utils.showErrorToast("Please check your Internet connection\u2026");
                        } else {
                            emitter.onError(t);
                        }
                        emitter.onComplete();
                    }
                }));
    }

    /**
     * Boxed parameters may be null and are passed to the API unchanged. The trailing true is
     * fixed, as in retrievePropertiesByFavorite.
     */
    public io.reactivex.Observable<List<Property>> retrievePropertiesByFavoriteFromMap(int page, int perPage, String status, String location, String type, Integer priceFrom, Integer priceTo, Integer addition, Float minLat, Float maxLat, Float minLng, Float maxLng, Boolean bankOwned, Boolean ciMarketplace, Integer userFollowedArea) {
        return io.reactivex.Observable.create(emitter -> App.getCiApi().retrievePropertiesByFavoriteFromMap(token, page, perPage, status, location, type, priceFrom, priceTo, addition, minLat, maxLat, minLng, maxLng, bankOwned, ciMarketplace, userFollowedArea, true)
                .enqueue(new Callback<PropertiesResult>() {

                    @Override
                    public void onResponse(Call<PropertiesResult> call, Response<PropertiesResult> response) {
                        if (response.isSuccessful()) {
                            Log.d(TAG, "retrievePropertiesByFavoriteFromMap request: " + call.request().url());
                            isNextPage = response.body().getData().getNextPage();
                            emitter.onNext(response.body().getData().getProperties());
                        }

                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(Call<PropertiesResult> call, Throwable t) {
                        if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                            Utils.showErrorToast("Please check your Internet connection\u2026");
                        } else {
                            emitter.onError(t);
                        }
                        emitter.onComplete();
                    }
                }));
    }

    /**
     * Same map query as the favorites variant but without a status. It adds grade ids, saved
     * prospects and square-footage bounds, and every boxed value and gradeIds are passed through
     * as given, including null.
     */
    public io.reactivex.Observable<List<Property>> retrievePropertiesFromMap(int page, int perPage, String location, String type, Integer priceFrom, Integer priceTo, Integer addition, Float minLat, Float maxLat, Float minLng, Float maxLng, Boolean bankOwned, Boolean ciMarketplace, int[] gradeIds, Boolean savedProspects, Integer sqftFrom, Integer sqftTo, Integer userFollowedArea) {
        // The arguments are passed in a different order from this method's parameters
        // (userFollowedArea before savedProspects, gradeIds last). They must match the API method's
        // order, not this signature.
        return io.reactivex.Observable.create(emitter -> App.getCiApi().retrievePropertiesFromMap(token, page, perPage, location, type, priceFrom, priceTo, addition, minLat, maxLat, minLng, maxLng, bankOwned, ciMarketplace, userFollowedArea, savedProspects, sqftFrom, sqftTo, gradeIds)
                .enqueue(new Callback<PropertiesResult>() {

                    @Override
                    public void onResponse(Call<PropertiesResult> call, Response<PropertiesResult> response) {
                        if (response.isSuccessful()) {
                            Log.d(TAG, "retrievePropertiesFromMap request: " + call.request().url());
                            isNextPage = response.body().getData().getNextPage();
                            emitter.onNext(response.body().getData().getProperties());
                        }

                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(Call<PropertiesResult> call, Throwable t) {
                        if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                            Utils.showErrorToast("Please check your Internet connection\u2026");
                        } else {
                            emitter.onError(t);
                        }
                        emitter.onComplete();
                    }
                }));
    }

    /**
     * Uses the general retrieveProperties endpoint with only the seller id (third argument), page
     * and perPage set; every other slot is null. This method and the next three share that call,
     * so each argument's slot position must match the API method's parameter order.
     */
    public io.reactivex.Observable<List<Property>> retrievePropertiesBySellerIdForList(int userId, int page, int perPage) {
        return io.reactivex.Observable.create(emitter -> App.getCiApi().retrieveProperties(token, null, userId, null, null, null, null, null, null, null, null, null, null, null, null, null, page, perPage, null, null, null)
                .enqueue(new Callback<PropertiesResult>() {

                    @Override
                    public void onResponse(Call<PropertiesResult> call, Response<PropertiesResult> response) {
                        if (response.isSuccessful()) {
                            Log.d(TAG, "retrievePropertiesBySellerIdForList request: " + call.request().url());
                            isNextPage = response.body().getData().getNextPage();
                            emitter.onNext(response.body().getData().getProperties());
                        }

                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(Call<PropertiesResult> call, Throwable t) {
                        if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                            Utils.showErrorToast("Please check your Internet connection\u2026");
                        } else {
                            emitter.onError(t);
                        }
                        emitter.onComplete();
                    }
                }));
    }

    /**
     * Same query as retrievePropertiesBySellerIdForList, except that page is sent as null and
     * perPage is fixed at 3.
     */
    public io.reactivex.Observable<List<Property>> retrievePropertiesBySellerIdForPager(int userId) {
        Integer perPage = 3;
        return io.reactivex.Observable.create(emitter -> App.getCiApi().retrieveProperties(token, null, userId, null, null, null, null, null, null, null, null, null, null, null, null, null, null, perPage, null, null, null)
                .enqueue(new Callback<PropertiesResult>() {

                    @Override
                    public void onResponse(Call<PropertiesResult> call, Response<PropertiesResult> response) {
                        if (response.isSuccessful()) {
                            Log.d(TAG, "retrievePropertiesBySellerIdForPager request: " + call.request().url());
                            // Even this fixed-size request overwrites the shared next-page flag.
                            isNextPage = response.body().getData().getNextPage();
                            emitter.onNext(response.body().getData().getProperties());
                        }

                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(Call<PropertiesResult> call, Throwable t) {
                        if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                            Utils.showErrorToast("Please check your Internet connection\u2026");
                        } else {
                            emitter.onError(t);
                        }
                        emitter.onComplete();
                    }
                }));
    }

    /**
     * similarTo and ciSimilarTo are boxed, so either may be null and is passed through as is.
     */
    public io.reactivex.Observable<List<Property>> retrieveSimilarProperties(Integer similarTo, int page, int perPage, Integer ciSimilarTo) {
        // Here similarTo and ciSimilarTo fill the later slots, and the seller slot stays null.
        return io.reactivex.Observable.create(emitter -> App.getCiApi().retrieveProperties(token, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, page, perPage, similarTo, null, ciSimilarTo)
                .enqueue(new Callback<PropertiesResult>() {

                    @Override
                    public void onResponse(Call<PropertiesResult> call, Response<PropertiesResult> response) {
                        if (response.isSuccessful()) {
                            Log.d(TAG, "retrieveSimilarProperties request: " + call.request().url());
                            isNextPage = response.body().getData().getNextPage();
                            emitter.onNext(response.body().getData().getProperties());
                        }

                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(Call<PropertiesResult> call, Throwable t) {
                        if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                            Utils.showErrorToast("Please check your Internet connection\u2026");
                        } else {
                            emitter.onError(t);
                        }
                        emitter.onComplete();
                    }
                }));
    }

    /**
     * Same query as retrievePropertiesBySellerIdForList, with excludeId added to the request.
     */
    public io.reactivex.Observable<List<Property>> retrievePropertiesBySellerId(int userId, int page, int perPage, int excludeId) {
        // excludeId occupies the slot that retrieveSimilarProperties leaves null, between similarTo and
        // ciSimilarTo.
        return io.reactivex.Observable.create(emitter -> App.getCiApi().retrieveProperties(token, null, userId, null, null, null, null, null, null, null, null, null, null, null, null, null, page, perPage, null, excludeId, null).enqueue(new Callback<PropertiesResult>() {
            @Override
            public void onResponse(Call<PropertiesResult> call, Response<PropertiesResult> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "retrievePropertiesBySellerId request: " + call.request().url());
                    isNextPage = response.body().getData().getNextPage();
                    emitter.onNext(response.body().getData().getProperties());
                }

                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<PropertiesResult> call, Throwable t) {
                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                    Utils.showErrorToast("Please check your Internet connection\u2026");
                } else {
                    emitter.onError(t);
                }
                emitter.onComplete();
            }
        }));
    }

    /**
     * Fetches the CTAButton list. Unlike the list requests, it leaves the next-page flag
     * untouched.
     */
    public io.reactivex.Observable<List<CTAButton>> retrieveActionsButtons() {
        return io.reactivex.Observable.create(emitter -> App.getCiApi().getCTAButtons(token).enqueue(new Callback<PropertyActionsResult>() {
            @Override
            public void onResponse(Call<PropertyActionsResult> call, Response<PropertyActionsResult> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "retrieveActionsButtons request: " + call.request().url());
                    emitter.onNext(response.body().getButtons());
                }

                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<PropertyActionsResult> call, Throwable t) {
                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                    Utils.showErrorToast("Please check your Internet connection\u2026");
                } else {
                    emitter.onError(t);
                }
                emitter.onComplete();
            }
        }));
    }

    /**
     * Returns the flag from the most recent successful list response, or the value last given to
     * setNextPage. It is false before either has happened.
     */
    public boolean isNextPage() {
        return isNextPage;
    }

    /**
     * The value set here holds only until the next successful list response replaces it.
     */
    public void setNextPage(boolean nextPage) {
        isNextPage = nextPage;
    }
}
