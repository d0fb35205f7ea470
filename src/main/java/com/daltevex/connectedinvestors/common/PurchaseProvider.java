/*
 * Wraps four purchase and subscription calls on the app's shared API client as RxJava Observables,
 * each sending the token given to the constructor along with the product sku. Nothing is sent
 * until an Observable is subscribed; each subscription enqueues one asynchronous Retrofit call,
 * emits at most one value from a successful response and then completes. A non-2xx response emits
 * nothing and completes, and an offline failure shows a toast and also completes without an error,
 * so subscribers see an empty stream in both cases.
 */
package com.daltevex.connectedinvestors.common;

import android.util.Log;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.retrofit.purchase.PurchaseResult;
import com.daltevex.connectedinvestors.model.retrofit.subscriptioncheck.SubscriptionCheckResult;
import com.daltevex.connectedinvestors.profile.BooleanResult;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseProvider {

    private static final String TAG = PurchaseProvider.class.getSimpleName();
    /**
     * Sent as the first argument of every API call this provider makes; set once in the
     * constructor.
     */
    private String token;

    public PurchaseProvider(String token) {
        this.token = token;
    }

    /**
     * Emits the status flag from the response data for the given sku.
     */
    public Observable<Boolean> retrievePurchaseStatus(final String sku){
        return Observable.create(emitter -> {
            App.getCiApi().getPurchaseStatus(token, sku).enqueue(new Callback<PurchaseResult>() {
                @Override
                public void onResponse(Call<PurchaseResult> call, Response<PurchaseResult> response) {
                    if(response.isSuccessful()){
                        Log.d(TAG, "retrievePurchaseStatus request: " + call.request().url());
                        emitter.onNext(response.body().getData().getStatus());
                    }
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call<PurchaseResult> call, Throwable t) {
                    // Only these two exception types are treated as connectivity problems; any
                    // other failure, including a timeout, reaches the subscriber through onError.
                    if (t instanceof OnErrorNotImplementedException ||
                            t instanceof UnknownHostException) {
                        Utils.showErrorToast("Please check your Internet connection…");
                    } else {
                        emitter.onError(t);
                    }
                    // Once onError has been called the emitter is already terminated, so this
                    // onComplete takes effect only on the toast path.
                    emitter.onComplete();
                }
            });
        });
    }

    /**
     * Emits the whole BooleanResult body rather than a single flag, leaving its meaning to the
     * caller.
     */
    public Observable<BooleanResult> setPurchase(final String sku, final String purchaseToken){
        return Observable.create(emitter -> {
            App.getCiApi().setPurchase(token, purchaseToken, sku).enqueue(new Callback<BooleanResult>() {
                @Override
                public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                    if(response.isSuccessful()){
                        Log.d(TAG, "setPurchase request: " + call.request().url());
                        emitter.onNext(response.body());
                    }
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call<BooleanResult> call, Throwable t) {
                    if (t instanceof OnErrorNotImplementedException ||
                            t instanceof UnknownHostException) {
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
     * Sends the same sku and purchaseToken pair as setPurchase but emits only the status flag from
     * the result data.
     */
    public Observable<Boolean> checkIsUserPurchaseTokenProcessed(final String sku, final String purchaseToken) {
        return Observable.create(emitter -> {
            App.getCiApi().checkIsUserPurchaseTokenProcessed(token, purchaseToken, sku).enqueue(new Callback<PurchaseResult>() {
                @Override
                public void onResponse(Call<PurchaseResult> call, Response<PurchaseResult> response) {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "checkIsUserPurchaseTokenProcessed request: " + call.request().url());
                        emitter.onNext(response.body().getData().getStatus());
                    }
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call<PurchaseResult> call, Throwable t) {
                    if (t instanceof OnErrorNotImplementedException ||
                            t instanceof UnknownHostException) {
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
     * Emits the full SubscriptionCheckResult for the sku when the server answers with a success
     * code.
     */
    public Observable<SubscriptionCheckResult> subscriptionCheckByType(final String sku) {
        return Observable.create(emitter -> {
            App.getCiApi().subscriptionCheckByType(token, sku).enqueue(new Callback<SubscriptionCheckResult>() {
                @Override
                public void onResponse(Call<SubscriptionCheckResult> call, Response<SubscriptionCheckResult> response) {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "checkIsUserPurchaseTokenProcessed request: " + call.request().url());
                        emitter.onNext(response.body());
                    }
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call<SubscriptionCheckResult> call, Throwable t) {
                    if (t instanceof OnErrorNotImplementedException ||
                            t instanceof UnknownHostException) {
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
