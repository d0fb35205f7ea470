/*
 * Creates or fetches a single conversation on the server and keeps the local Realm copy in step.
 * postOfferToProperty, postMessageToUser and retrieveDialog each wrap an asynchronous Retrofit
 * call in an Observable and share one pattern. A successful response is written to Realm by
 * updateRealm and then emitted; any other response just completes, and connection failures show a
 * toast instead of an error. The token given to the constructor is sent with each call.
 */
package com.daltevex.connectedinvestors.dialogs;

import android.util.Log;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.realm.Dialog;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.realm.Realm;

import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Provider to create and retrieve single dialogs
 */
public class SingleDialogProvider {

    private static final String TAG = SingleDialogProvider.class.getSimpleName();

    private String token;

    public SingleDialogProvider(String token) {
        this.token = token;
    }

    /**
     * Post an offer to a property
     */
    public Observable<Dialog> postOfferToProperty(Integer propertyId,
                                                  Long offerAmount,
                                                  String message) {
        // Nothing is sent until the Observable is subscribed, and each subscription enqueues a new
        // request.
        return Observable.create(emitter -> {
            App.getCiApi().postOfferToProperty(token, propertyId, offerAmount, message)
                    .enqueue(new Callback<SingleDialogResult>() {
                        @Override
                        public void onResponse(Call<SingleDialogResult> call,
                                               Response<SingleDialogResult> response) {
                            // Saving before onNext means a subscriber that reads Realm on receipt
                            // already finds the dialog.
                            if (response.isSuccessful()) {
                                Log.d(TAG, "postOfferToProperty request: " + call.request().url());
                                updateRealm(response.body().getDialog());
                                emitter.onNext(response.body().getDialog());
                            }
                            // Runs for unsuccessful responses too, so such a request completes
                            // with no item and no error.
                            emitter.onComplete();
                        }

                        @Override
                        public void onFailure(Call<SingleDialogResult> call,
                                              Throwable t) {
                            // OnErrorNotImplementedException and UnknownHostException become a
                            // connection toast and are swallowed; other throwables reach onError,
                            // and the already-terminated emitter ignores the onComplete that
                            // follows.
                            if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                                Utils.showErrorToast("Please check your Internet connection…");
                            } else {
                                emitter.onError(t);
                            }
                            emitter.onComplete();
                        }
                    });
        });
    }

    /**
     * Post message to a user
     */
    public Observable<Dialog> postMessageToUser(Integer propertyId, Integer userId, String message) {
        return Observable.create(emitter -> {
            // The API call takes userId before propertyId, the reverse of this method's parameter
            // order.
            App.getCiApi().postMessageToUser(token, userId, propertyId, message)
                    .enqueue(new Callback<SingleDialogResult>() {
                        @Override
                        public void onResponse(Call<SingleDialogResult> call,
                                               Response<SingleDialogResult> response) {
                            if (response.isSuccessful()) {
                                Log.d(TAG, "postMessageToUser request: " + call.request().url());
                                updateRealm(response.body().getDialog());
                                emitter.onNext(response.body().getDialog());
                            }
                            emitter.onComplete();
                        }

                        @Override
                        public void onFailure(Call<SingleDialogResult> call,
                                              Throwable t) {
                            if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                                Utils.showErrorToast("Please check your Internet connection…");
                            } else {
                                emitter.onError(t);
                            }
                            emitter.onComplete();
                        }
                    });
        });
    }

    /**
     * Update realm database with dialog
     */
    private void updateRealm(Dialog dialog) {
        // A default instance is opened for each write and closed in finally, even when the
        // transaction throws, so no Realm instance is held between calls.
        Realm realm = Realm.getDefaultInstance();
        try {
            // copyToRealmOrUpdate inserts the dialog, or overwrites the stored one with the same
            // primary key using the server's values.
            realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(dialog));
        } finally {
            realm.close();
        }
    }

    /**
     * Retrieve dialog by id
     */
    public Observable<Dialog> retrieveDialog(int dialogId) {
        return Observable.create(emitter -> {
            // Same flow as the post methods; the fetched dialog replaces any stored copy.
            App.getCiApi().retrieveDialog(token, dialogId)
                    .enqueue(new Callback<SingleDialogResult>() {
                        @Override
                        public void onResponse(Call<SingleDialogResult> call,
                                               Response<SingleDialogResult> response) {
                            if (response.isSuccessful()) {
                                Log.d(TAG, "retrieveDialog request: " + call.request().url());
                                updateRealm(response.body().getDialog());
                                emitter.onNext(response.body().getDialog());
                            }
                            emitter.onComplete();
                        }

                        @Override
                        public void onFailure(Call<SingleDialogResult> call,
                                              Throwable t) {
                            if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                                Utils.showErrorToast("Please check your Internet connection…");
                            } else {
                                emitter.onError(t);
                            }
                            emitter.onComplete();
                        }
                    });
        });
    }
}
