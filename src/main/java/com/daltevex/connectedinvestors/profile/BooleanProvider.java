/*
 * Wraps single calls to the remote API, reached through App.getCiApi(), as RxJava observables that
 * emit the Boolean carried in a BooleanResult body. Each method builds an Observable.create whose
 * emitter is driven by a Retrofit Callback. A 2xx response emits the body's value and completes.
 * Any other status completes with no item, except in checkToken, which signals an error. Every
 * observable except setUsersLocations(Context, ...) handles a transport failure the same way: a
 * missing host shows a connection toast and completes empty, and other throwables go to onError.
 * The constructor's token goes with each authenticated call, and sendRegistrationToServer alone
 * sends its request at once and returns nothing.
 */
package com.daltevex.connectedinvestors.profile;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.TalonUtils;
import com.daltevex.connectedinvestors.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BooleanProvider {
    private static final String TAG = "BooleanProvider";

    /**
     * Session token sent as the first argument of each authenticated call. It is set only in the
     * constructor and has no setter, so a changed token needs a new provider. The three
     * registration and mail checks do not send it.
     */
    private String token;

    public BooleanProvider(String token) {
        this.token = token;
    }

    /**
     * Observable.create runs its lambda once per subscriber, so each subscription enqueues a fresh
     * request and subscribing twice sends two requests. The social network id and user id go to
     * the server without the token.
     */
    public Observable<Boolean> checkIfUserRegistered(int socialNetworkId, String socialNetworkUserId) {
        return Observable.create(emitter -> App.getCiApi().checkIfUserRegistered(socialNetworkId, socialNetworkUserId).enqueue(new Callback<BooleanResult>() {
            @Override
            public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                // Retrofit treats only status codes 200 to 299 as successful. For any other status
                // the stream completes with no item, so subscribers must read an empty completion
                // as "no answer", not as false.
                if (response.isSuccessful()) {
                    // The value comes from the JSON "data" field. If that field is absent it is
                    // null, and the RxJava 2 emitter turns a null onNext into an error for the
                    // subscriber.
                    emitter.onNext(response.body().getSuccess());
                }
                // Completing right after the optional onNext means the stream carries at most one
                // item.
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<BooleanResult> call, Throwable t) {
                // A missing host, or an OnErrorNotImplementedException, is handled as a connection
                // problem. The user sees a toast and the stream ends without an item instead of
                // failing.
                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                    Utils.showErrorToast("Please check your Internet connection\u2026");
                } else {
                    // Any other transport failure reaches the subscriber's onError unchanged.
                    emitter.onError(t);
                }
                // The create emitter disposes itself on onError, so this onComplete only takes
                // effect after the toast branch.
                emitter.onComplete();
            }
        }));
    }

    /**
     * Same outcome rules as checkIfUserRegistered, keyed by the e-mail alone. The request URL is
     * logged only for 2xx responses.
     */
    public Observable<Boolean> checkIfMailRegistered(String mail) {
        return Observable.create(emitter -> App.getCiApi().checkIfMailRegistered(mail).enqueue(new Callback<BooleanResult>() {
            @Override
            public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "checkIfMailRegistered request: " + call.request().url());
                    emitter.onNext(response.body().getSuccess());
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<BooleanResult> call, Throwable t) {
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
     * The social network ids and the e-mail go to one request. The emitted value is the server's
     * answer for the combination.
     */
    public Observable<Boolean> checkIfUserMailRegistered(int socialNetworkId, String socialNetworkUserId, String email) {
        return Observable.create(emitter -> App.getCiApi().checkIfUserMailRegistered(socialNetworkId, socialNetworkUserId, email).enqueue(new Callback<BooleanResult>() {
            @Override
            public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                // A 2xx response is the only case that yields the combined answer. Otherwise the
                // subscriber gets an empty completion, a connection toast, or an error, as in the
                // single checks.
                if (response.isSuccessful()) {
                    Log.d(TAG, "checkIfUserMailRegistered request: " + call.request().url());
                    emitter.onNext(response.body().getSuccess());
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<BooleanResult> call, Throwable t) {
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
     * Sends three location strings with the token. The context is used only to build the generic
     * error toast when the request cannot reach the server.
     */
    public Observable<Boolean> setUsersLocations(Context context, String location1, String location2, String location3) {
        return Observable.create(emitter -> App.getCiApi().setUsersLocations(token, location1, location2, location3).enqueue(new Callback<BooleanResult>() {
            @Override
            public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "setUsersLocations request: " + call.request().url());
                    emitter.onNext(response.body().getSuccess());
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<BooleanResult> call, Throwable t) {
                Toast.makeText(context, context.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Overload that sends an array of user ids to the setUsersLocationsWithId endpoint instead of
     * location strings. Failures follow the shared split between connection toast and onError.
     */
    public Observable<Boolean> setUsersLocations(int[] users) {
        return Observable.create(emitter -> App.getCiApi().setUsersLocationsWithId(token, users).enqueue(new Callback<BooleanResult>() {
            @Override
            public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "setUsersLocations request: " + call.request().url());
                    emitter.onNext(response.body().getSuccess());
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<BooleanResult> call, Throwable t) {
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
     * Fire-and-forget. The request is enqueued as soon as this method runs, not on subscription,
     * and a 2xx response is only logged. A transport failure shows the generic error toast built
     * from the context.
     */
    public void sendRegistrationToServer(Context context, String registrationId, Activity activity) {
        App.getCiApi().sendRegistrationToServer(token, registrationId).enqueue(new Callback<BooleanResult>() {
            @Override
            public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "sendRegistrationToServer request: " + call.request().url());
                }
            }

            @Override
            public void onFailure(Call<BooleanResult> call, Throwable t) {
                Toast.makeText(context, context.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The context shows a "Request sent" toast on success, or the generic error toast on a non-2xx
     * status, before the emitter emits or completes.
     */
    public Observable<Boolean> addToFriend(int userId, Context context) {
        return Observable.create(emitter -> App.getCiApi().addToFriend(token, userId).enqueue(new Callback<BooleanResult>() {
            @Override
            public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "addToFriend request: " + call.request().url());
                    Toast.makeText(context, "Request sent", Toast.LENGTH_SHORT).show();
                    emitter.onNext(response.body().getSuccess());
                } else {
                    // A non-2xx status still ends the stream by completion, not by error, so the
                    // subscriber gets neither an item nor an exception.
                    Toast.makeText(context, context.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<BooleanResult> call, Throwable t) {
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
     * Same flow as addToFriend, with "Request approved" as the success toast.
     */
    public Observable<Boolean> approveFriendRequest(int userId, Context context) {
        return Observable.create(emitter -> App.getCiApi().approveFriendRequest(token, userId).enqueue(new Callback<BooleanResult>() {
            @Override
            public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "approveFriendRequest request: " + call.request().url());
                    Toast.makeText(context, "Request approved", Toast.LENGTH_SHORT).show();
                    emitter.onNext(response.body().getSuccess());
                } else {
                    Toast.makeText(context, context.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<BooleanResult> call, Throwable t) {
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
     * Same flow as addToFriend, with "Request denied" as the success toast.
     */
    public Observable<Boolean> denyFriendRequest(int userId, Context context) {
        return Observable.create(emitter -> App.getCiApi().denyFriendRequest(token, userId).enqueue(new Callback<BooleanResult>() {
            @Override
            public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "denyFriendRequest request: " + call.request().url());
                    Toast.makeText(context, "Request denied", Toast.LENGTH_SHORT).show();
                    emitter.onNext(response.body().getSuccess());
                } else {
                    Toast.makeText(context, context.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<BooleanResult> call, Throwable t) {
                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                    Utils.showErrorToast("Please check your Internet connection\u2026");
                } else {
                    emitter.onError(t);
                }
                emitter.onComplete();
            }
        }));
    }

    public Observable<Boolean> logout() {
        return Observable.create(emitter -> App.getCiApi().logout(token).enqueue(new Callback<BooleanResult>() {
            @Override
            public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                // From here on, each method logs the request URL for every HTTP response,
                // successful or not, before deciding whether to emit.
                Log.d(TAG, "logout request: " + call.request().url());
                if (response.isSuccessful()) {
                    emitter.onNext(response.body().getSuccess());
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<BooleanResult> call, Throwable t) {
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
     * Sends city and state with the token and emits the server's Boolean on a 2xx response.
     */
    public Observable<Boolean> changeCurrentUserLocation(String city, String state) {
        return Observable.create(emitter -> App.getCiApi().changeCurrentUserLocation(token, city, state).enqueue(new Callback<BooleanResult>() {
            @Override
            public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                Log.d(TAG, "changeCurrentUserLocation request: " + call.request().url());
                if (response.isSuccessful()) {
                    emitter.onNext(response.body().getSuccess());
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<BooleanResult> call, Throwable t) {
                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                    Utils.showErrorToast("Please check your Internet connection\u2026");
                } else {
                    emitter.onError(t);
                }
                emitter.onComplete();
            }
        }));
    }

    public Observable<Boolean> activateUser(String activationCode, String deviceId) {
        // The device id is converted to the talon with TalonUtils before sending, so callers pass
        // the raw value.
        return Observable.create(emitter -> App.getCiApi().activateUser(token, activationCode, TalonUtils.getTalonJson(deviceId)).enqueue(new Callback<BooleanResult>() {
            @Override
            public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                Log.d(TAG, "activateUser request: " + call.request().url());
                // The activation outcome is the body's Boolean. A non-2xx status gives an empty
                // completion, not false.
                if (response.isSuccessful()) {
                    emitter.onNext(response.body().getSuccess());
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<BooleanResult> call, Throwable t) {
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
     * Sends only the token. The emitted Boolean is the server's answer to the request.
     */
    public Observable<Boolean> sendNewActivatePushNotification() {
        return Observable.create(emitter -> App.getCiApi().sendNewActivatePushNotification(token).enqueue(new Callback<BooleanResult>() {
            @Override
            public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                Log.d(TAG, "sendNewActivatePushNotification request: " + call.request().url());
                if (response.isSuccessful()) {
                    emitter.onNext(response.body().getSuccess());
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<BooleanResult> call, Throwable t) {
                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                    Utils.showErrorToast("Please check your Internet connection\u2026");
                } else {
                    emitter.onError(t);
                }
                emitter.onComplete();
            }
        }));
    }

    public Observable<Boolean> setGuideTourSeen() {
        // The second argument is the constant 1 on every call, so callers cannot send any other
        // value.
        return Observable.create(emitter -> App.getCiApi().setGuideTourSeen(token, 1).enqueue(new Callback<BooleanResult>() {
            @Override
            public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                Log.d(TAG, "setGuideTourSeen request: " + call.request().url());
                if (response.isSuccessful()) {
                    emitter.onNext(response.body().getSuccess());
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<BooleanResult> call, Throwable t) {
                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                    Utils.showErrorToast("Please check your Internet connection\u2026");
                } else {
                    emitter.onError(t);
                }
                emitter.onComplete();
            }
        }));
    }

    public Observable<Boolean> changeUnreadNotifToRead() {
        // Sends only the token. Subscribers that need to know whether the call went through must
        // treat an empty completion as "not confirmed".
        return Observable.create(emitter -> App.getCiApi().changeUnreadNotifToRead(token).enqueue(new Callback<BooleanResult>() {
            @Override
            public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                Log.d(TAG, "changeUnreadNotifToRead request: " + call.request().url());
                if (response.isSuccessful()) {
                    emitter.onNext(response.body().getSuccess());
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<BooleanResult> call, Throwable t) {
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
     * The only method that turns a non-2xx status into an error. Subscribers see three outcomes:
     * an emitted Boolean on 2xx, onError on a rejected request or an unexpected failure, and an
     * empty completion after the connection toast.
     */
    public Observable<Boolean> checkToken() {
        return Observable.create(emitter -> App.getCiApi().checkToken(token).enqueue(new Callback<BooleanResult>() {
            @Override
            public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                Log.d(TAG, "checkToken request: " + call.request().url());
                if (response.isSuccessful()) {
                    emitter.onNext(response.body().getSuccess());
                } else {
                    // The Throwable has no message, so subscribers can tell this case from a
                    // transport failure only by its exact type. The emitter is disposed here, so
                    // the next onComplete has no effect.
                    emitter.onError(new Throwable());
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<BooleanResult> call, Throwable t) {
                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                    Utils.showErrorToast("Please check your Internet connection\u2026");
                } else {
                    emitter.onError(t);
                }
                emitter.onComplete();
            }
        }));
    }

    public Observable<Boolean> checkSubscription() {
        // The method is named differently from the endpoint it calls, checkIsUserHaveSubscription,
        // which receives the token.
        return Observable.create(emitter -> App.getCiApi().checkIsUserHaveSubscription(token).enqueue(new Callback<BooleanResult>() {
            @Override
            public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                Log.d(TAG, "checkSubscription request: " + call.request().url());
                if (response.isSuccessful()) {
                    emitter.onNext(response.body().getSuccess());
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<BooleanResult> call, Throwable t) {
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
     * An empty completion here means either a non-2xx status or a connection problem, never a
     * false answer.
     */
    public Observable<Boolean> checkIsUserHavePin() {
        return Observable.create(emitter -> App.getCiApi().checkIsUserHavePin(token).enqueue(new Callback<BooleanResult>() {
            @Override
            public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                Log.d(TAG, "checkIsUserHavePin request: " + call.request().url());
                if (response.isSuccessful()) {
                    emitter.onNext(response.body().getSuccess());
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<BooleanResult> call, Throwable t) {
                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                    Utils.showErrorToast("Please check your Internet connection\u2026");
                } else {
                    emitter.onError(t);
                }
                emitter.onComplete();
            }
        }));
    }
}
