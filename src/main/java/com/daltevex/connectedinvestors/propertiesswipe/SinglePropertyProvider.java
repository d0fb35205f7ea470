/*
 * Wraps single-property server calls as RxJava Observables, each built the same way around a
 * Retrofit callback. Nothing is sent until subscription, and each subscription builds and enqueues
 * a fresh call; all but one pass the stored session token. A successful HTTP status emits one
 * item, the relevant part of the body, then completes. An unsuccessful status completes with no
 * item, so subscribers see neither a value nor an error. A failure that is an UnknownHostException
 * or OnErrorNotImplementedException shows a connection toast and completes; any other failure is
 * passed on as an error.
 */
package com.daltevex.connectedinvestors.propertiesswipe;

import android.util.Log;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.addproperty.PropertyInfoByAddressResult;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.realm.Location;
import com.daltevex.connectedinvestors.model.realm.Property;
import com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress;
import com.daltevex.connectedinvestors.model.retrofit.addpropertyoptions.AddPropertyOptionsResult;
import com.daltevex.connectedinvestors.model.retrofit.addpropertyoptions.Data;
import com.daltevex.connectedinvestors.model.retrofit.locations.LocationsResult;
import com.daltevex.connectedinvestors.model.retrofit.properties.PropertiesResult;
import com.daltevex.connectedinvestors.model.retrofit.propertyadditionalinfo.AdditionalInfoResult;
import com.daltevex.connectedinvestors.profile.BooleanResult;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.net.UnknownHostException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SinglePropertyProvider {
    private static final String TAG = "SinglePropertyProvider";

    /**
     * Session token from the constructor, sent with every request except retrieveLocationsWithId.
     */
    private String token;

    public SinglePropertyProvider(String sessionToken) {
        this.token = sessionToken;
    }

    /**
     * Passes all fields positionally to the API method of the same name, and many share the type
     * Integer, so swapping two compiles without complaint. Emits the Property found in the
     * response body.
     */
    public Observable<Property> postingNewProperty(String address, String location, String type, Integer zip, Integer bath,
                                                   Integer beds, Integer sqft, Integer arv, Integer price, String description,
                                                   Integer landTypeId, Integer ownerRoleId, Double acres, Integer units, Integer commercialTypeId,
                                                   Integer occRate, Integer totalRents, String tagLine) {
        // Observable.create runs this lambda once per subscriber, so subscribing twice posts the
        // property twice.
        return Observable.create(emitter ->
                App.getCiApi().postingNewProperty(token, address, location, type, zip, bath, beds, sqft, arv, price,
                        description, landTypeId, ownerRoleId, acres, units, commercialTypeId, occRate, totalRents, tagLine)
                        .enqueue(new Callback<SinglePropertyResult>() {
                            @Override
                            public void onResponse(Call<SinglePropertyResult> call, Response<SinglePropertyResult> response) {
                                // Only a 2xx status emits; a 4xx or 5xx falls through to
                                // onComplete with no item, and the error body is never read.
                                if (response.isSuccessful()) {
                                    Log.d(TAG, "postingNewProperty request: " + call.request().url());
                                    emitter.onNext(response.body().getProperty());
                                }
                                // Completion follows both branches, so a subscription ends after
                                // at most one item.
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailure(Call<SinglePropertyResult> call, Throwable t) {
                                // A missing host counts as no connection: the user gets
                                // Utils.showErrorToast and the stream completes without an error.
                                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                                    Utils.showErrorToast("Please check your Internet connection…");
                                } else {
                                    emitter.onError(t);
                                }
                                // After onError the emitter is disposed, so this call matters only
                                // on the toast branch, where it ends the stream.
                                emitter.onComplete();
                            }
                        }));
    }

    /**
     * Takes the same field list as postingNewProperty, preceded by the motivatedId of the property
     * being edited, and emits the property from the response.
     */
    public Observable<Property> changeOldProperty(int motivatedId, String address, String location, String type, Integer zip, Integer bath,
                                                  Integer beds, Integer sqft, Integer arv, Integer price, String description,
                                                  Integer landTypeId, Integer ownerRoleId, Double acres, Integer units, Integer commercialTypeId,
                                                  Integer occRate, Integer totalRents, String tagLine) {
        return Observable.create(emitter ->
                App.getCiApi().changeOldProperty(token, motivatedId, address, location, type, zip, bath, beds, sqft, arv, price,
                        description, landTypeId, ownerRoleId, acres, units, commercialTypeId, occRate, totalRents, tagLine)
                        .enqueue(new Callback<SinglePropertyResult>() {
                            @Override
                            public void onResponse(Call<SinglePropertyResult> call, Response<SinglePropertyResult> response) {
                                if (response.isSuccessful()) {
                                    Log.d(TAG, "changeProperty request: " + call.request().url());
                                    emitter.onNext(response.body().getProperty());
                                }
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailure(Call<SinglePropertyResult> call, Throwable t) {
                                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                                    Utils.showErrorToast("Please check your Internet connection…");
                                } else {
                                    emitter.onError(t);
                                }
                                emitter.onComplete();
                            }
                        }));
    }

    /**
     * Sends the status number unchanged for the property with this motivatedId and emits the
     * property returned.
     */
    public Observable<Property> changePropertyStatus(int motivatedId, int status) {
        return Observable.create(emitter ->
                App.getCiApi().changePropertyStatus(token, motivatedId, status)
                        .enqueue(new Callback<SinglePropertyResult>() {
                            @Override
                            public void onResponse(Call<SinglePropertyResult> call, Response<SinglePropertyResult> response) {
                                if (response.isSuccessful()) {
                                    Log.d(TAG, "changePropertyStatus request: " + call.request().url());
                                    emitter.onNext(response.body().getProperty());
                                }
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailure(Call<SinglePropertyResult> call, Throwable t) {
                                // OnErrorNotImplementedException is grouped with
                                // UnknownHostException, so it also becomes a toast rather than an
                                // error.
                                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                                    Utils.showErrorToast("Please check your Internet connection…");
                                } else {
                                    emitter.onError(t);
                                }
                                emitter.onComplete();
                            }
                        }));
    }

    /**
     * When the status is unsuccessful, a subscriber that handles only onNext sees nothing at all,
     * neither a property nor an error.
     */
    public Observable<Property> retrievePropertyById(int motivatedId) {
        return Observable.create(emitter ->
                App.getCiApi().retrievePropertyById(token, motivatedId)
                        .enqueue(new Callback<SinglePropertyResult>() {
                            @Override
                            public void onResponse(Call<SinglePropertyResult> call, Response<SinglePropertyResult> response) {
                                if (response.isSuccessful()) {
                                    Log.d(TAG, "retrievePropertyById request: " + call.request().url());
                                    emitter.onNext(response.body().getProperty());
                                }
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailure(Call<SinglePropertyResult> call, Throwable t) {
                                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                                    Utils.showErrorToast("Please check your Internet connection…");
                                } else {
                                    emitter.onError(t);
                                }
                                emitter.onComplete();
                            }
                        }));
    }

    /**
     * motivatedId comes before the token here, matching the API method's parameter order; favorite
     * is sent as the given string.
     */
    public Observable<Property> setPropertysFavorite(int motivatedId, String favorite) {
        return Observable.create(emitter ->
                App.getCiApi().setPropertysFavorite(motivatedId, token, favorite)
                        .enqueue(new Callback<SinglePropertyResult>() {
                            @Override
                            public void onResponse(Call<SinglePropertyResult> call, Response<SinglePropertyResult> response) {
                                if (response.isSuccessful()) {
                                    Log.d(TAG, "setPropertysFavorite request: " + call.request().url());
                                    Property property = response.body().getProperty();
                                    emitter.onNext(property);
                                }
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailure(Call<SinglePropertyResult> call, Throwable t) {
                                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                                    Utils.showErrorToast("Please check your Internet connection…");
                                } else {
                                    emitter.onError(t);
                                }
                                emitter.onComplete();
                            }
                        }));
    }

    /**
     * The swipe deck calls this with "true" for a right swipe and "false" for a left one. The
     * argument order matches setPropertysFavorite, but this calls a separate API method.
     */
    public Observable<Property> setBankOwnedPropertysFavorite(int motivatedId, String favorite) {
        return Observable.create(emitter ->
                App.getCiApi().setBankOwnedPropertysFavorite(motivatedId, token, favorite)
                        .enqueue(new Callback<SinglePropertyResult>() {
                            @Override
                            public void onResponse(Call<SinglePropertyResult> call, Response<SinglePropertyResult> response) {
                                if (response.isSuccessful()) {
                                    // Shares its log label with setPropertysFavorite; the logged
                                    // URL tells the two apart.
                                    Log.d(TAG, "setPropertysFavorite request: " + call.request().url());
                                    Property property = response.body().getProperty();
                                    emitter.onNext(property);
                                }
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailure(Call<SinglePropertyResult> call, Throwable t) {
                                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                                    Utils.showErrorToast("Please check your Internet connection…");
                                } else {
                                    emitter.onError(t);
                                }
                                emitter.onComplete();
                            }
                        }));
    }

    /**
     * Asks for the option list under name and emits the body's whole data list as a single item.
     */
    public Observable<List<Data>> retrieveAddPropertyOptions(String name) {
        return Observable.create(emitter ->
                App.getCiApi().retrieveAddPropertyOptions(token, name)
                        .enqueue(new Callback<AddPropertyOptionsResult>() {
                            @Override
                            public void onResponse(Call<AddPropertyOptionsResult> call, Response<AddPropertyOptionsResult> response) {
                                if (response.isSuccessful()) {
                                    Log.d(TAG, "retrieveAddPropertyOptions: " + call.request().url());
                                    emitter.onNext(response.body().getData());
                                }
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailure(Call<AddPropertyOptionsResult> call, Throwable t) {
                                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                                    Utils.showErrorToast("Please check your Internet connection…");
                                } else {
                                    emitter.onError(t);
                                }
                                emitter.onComplete();
                            }
                        }));
    }

    /**
     * Emits the details found for the address and postcode id. postcodeId may be null.
     */
    public Observable<PropertyInfoByAddress> getPropertyInfo(String address, Integer postcodeId) {
        // Emits only the PropertyInfoByAddress part of the body; only the HTTP status decides
        // whether anything is emitted.
        return Observable.create(emitter ->
                App.getCiApi().getPropertyinfoByAddress(token, address, postcodeId)
                        .enqueue(new Callback<PropertyInfoByAddressResult>() {
                            @Override
                            public void onResponse(Call<PropertyInfoByAddressResult> call, Response<PropertyInfoByAddressResult> response) {
                                if (response.isSuccessful()) {
                                    Log.d(TAG, "getPropertyInfo request: " + call.request().url());
                                    emitter.onNext(response.body().getPropertyInfoByAddress());
                                }
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailure(Call<PropertyInfoByAddressResult> call, Throwable t) {
                                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                                    Utils.showErrorToast("Please check your Internet connection…");
                                } else {
                                    emitter.onError(t);
                                }
                                emitter.onComplete();
                            }
                        }));
    }


    /**
     * The only call here without the session token; the id string goes out as is, and the location
     * list is emitted as one item.
     */
    public Observable<List<Location>> retrieveLocationsWithId(String id) {
        return Observable.create(emitter ->
                App.getCiApi().retrieveLocationsWithId(id)
                        .enqueue(new Callback<LocationsResult>() {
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

    /**
     * Passes the fixed arguments 1 and 20 on every call, so callers cannot change them; the
     * emitted list sits under the body's data object.
     */
    public Observable<List<Property>> retrievePropertiesByIds(String specialId) {
        return Observable.create(emitter ->
                App.getCiApi().retrievePropertiesByIds(token, specialId, 1, 20)
                        .enqueue(new Callback<PropertiesResult>() {
                            @Override
                            public void onResponse(Call<PropertiesResult> call, Response<PropertiesResult> response) {
                                if (response.isSuccessful()) {
                                    Log.d(TAG, "retrieveProperties request: " + call.request().url());
                                    emitter.onNext(response.body().getData().getProperties());
                                }
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailure(Call<PropertiesResult> call, Throwable t) {
                                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                                    Utils.showErrorToast("Please check your Internet connection…");
                                } else {
                                    emitter.onError(t);
                                }
                                emitter.onComplete();
                            }
                        }));
    }

    /**
     * Emits the whole response body rather than a field of it; a null id is handed to the API
     * method as is.
     */
    public Observable<AdditionalInfoResult> retrieveAdditionalInfoForPropertyById(Integer id) {
        return Observable.create(emitter ->
                App.getCiApi().retrieveAdditionalInfoForPropertyById(token, id)
                        .enqueue(new Callback<AdditionalInfoResult>() {
                            @Override
                            public void onResponse(Call<AdditionalInfoResult> call, Response<AdditionalInfoResult> response) {
                                if (response.isSuccessful()) {
                                    Log.d(TAG, "retrieveAdditionalInfoForProperty request: " + call.request().url());
                                    emitter.onNext(response.body());
                                }
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailure(Call<AdditionalInfoResult> call, Throwable t) {
                                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                                    Utils.showErrorToast("Please check your Internet connection…");
                                } else {
                                    emitter.onError(t);
                                }
                                emitter.onComplete();
                            }
                        }));
    }

    /**
     * Emits the whole BooleanResult, so the outcome of the deletion must be read from that object;
     * an HTTP error status gives no item.
     */
    public Observable<BooleanResult> deleteProperty(Integer id) {
        return Observable.create(emitter ->
                App.getCiApi().deleteProperty(token, id)
                        .enqueue(new Callback<BooleanResult>() {
                            @Override
                            public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                                if (response.isSuccessful()) {
                                    Log.d(TAG, "deleteProperty request: " + call.request().url());
                                    emitter.onNext(response.body());
                                }
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailure(Call<BooleanResult> call, Throwable t) {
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
