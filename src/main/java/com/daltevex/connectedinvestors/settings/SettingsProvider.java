/*
 * Wraps each settings call of the app's remote API in an RxJava Observable that sends its request
 * only when subscribed, so every new subscription issues a fresh call and receives at most one
 * item. The methods follow one pattern: a 2xx status emits the parsed payload or success flag and
 * then completes, and any other status completes with no item. An unknown-host failure shows a
 * connection toast and completes empty, while other failures go to onError. All methods share the
 * session token given to the constructor, and uploadProfileImage also stores the user from the
 * reply in the default Realm before emitting.
 */
package com.daltevex.connectedinvestors.settings;

import android.util.Log;
import android.widget.Toast;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.model.retrofit.deleteProfileImage.DeleteProfileImageResult;
import com.daltevex.connectedinvestors.model.retrofit.settings.notification.NotificationSettingsResult;
import com.daltevex.connectedinvestors.model.retrofit.settings.profile.Data;
import com.daltevex.connectedinvestors.model.retrofit.settings.profile.ProfileSettingsResult;
import com.daltevex.connectedinvestors.profile.BooleanResult;

import io.reactivex.Observable;
import io.realm.Realm;

import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsProvider {

    private static final String TAG = "StringsProvider";

    /**
     * Passed unchanged as the first argument of every API call; it stays null when the no-argument
     * constructor is used, since nothing else in this class assigns it.
     */
    private String token;

    public SettingsProvider() {
    }

    public SettingsProvider(String token) {
        this.token = token;
    }

    /**
     * Emits the Data object of a successful profile-settings reply. Unlike the other methods, a
     * non-2xx status is not logged here; the stream simply completes with no item.
     */
    public Observable<Data> getProfileSettings() {
        return Observable.create(
                emitter -> App.getCiApi().profileSettingsRetrieving(token).enqueue(new Callback<ProfileSettingsResult>() {
                    @Override
                    public void onResponse(Call<ProfileSettingsResult> call, Response<ProfileSettingsResult> response) {
                        if (response.isSuccessful()) {
                            Log.d(TAG, "getProfileSettings request: " + call.request().url());
                            // If getData() returns null, RxJava's create emitter turns the null
                            // into a NullPointerException delivered through onError instead of an
                            // item.
                            emitter.onNext(response.body().getData());
                        }
                        // Runs after both outcomes so the stream always ends; on a non-2xx status
                        // it is the only signal, giving subscribers an empty completion.
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(Call<ProfileSettingsResult> call, Throwable t) {
                        // Both exception types are treated as a lost connection: the user sees a
                        // toast and the stream completes without error, so subscribers' onError
                        // handlers never receive them.
                        if (t instanceof io.reactivex.exceptions.OnErrorNotImplementedException
                                || t instanceof UnknownHostException) {
                            Utils.showErrorToast("Please check your Internet connection\u2026");
                        } else {
                            emitter.onError(t);
                        }
                        // Once onError has run, the emitter is already terminated, so this call
                        // only takes effect in the toast branch.
                        emitter.onComplete();
                    }
                })
        );
    }

    /**
     * Sends the given area id for removal and emits the server's success flag; the id goes into
     * the request as is, with no range check here.
     */
    public Observable<Boolean> deleteArea(int area) {
        return Observable.create(
                emitter -> App.getCiApi().profileSettingsDeleteArea(token, area).enqueue(new Callback<BooleanResult>() {
                    @Override
                    public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                        if (response.isSuccessful()) {
                            Log.d(TAG, "getDelete request: " + call.request().url());
                            // A 2xx status whose flag is false still emits false, so subscribers
                            // must read the value rather than treat the arrival of an item as
                            // success.
                            emitter.onNext(response.body().getSuccess());
                        } else {
                            Log.e(TAG, "Delete response: " + response.toString());
                        }
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(Call<BooleanResult> call, Throwable t) {
                        // Logged before the failure is classified, so every failed call leaves a
                        // line with its URL, including the ones shown to the user only as a toast.
                        Log.e(TAG, "getDelete request: " + call.request().url());
                        if (t instanceof io.reactivex.exceptions.OnErrorNotImplementedException
                                || t instanceof UnknownHostException) {
                            Utils.showErrorToast("Please check your Internet connection\u2026");
                        } else {
                            emitter.onError(t);
                        }
                        // In the onError branch this has no effect; in the toast branch it ends
                        // the stream empty, as a non-2xx status does.
                        emitter.onComplete();
                    }
                })

        );
    }

    /**
     * Sends all four fields together in one request; nothing here reads or merges the existing
     * settings, so the values passed are exactly the ones sent.
     */
    public Observable<Boolean> changeProfileSettings(String title,
                                                     String description,
                                                     int strategyId,
                                                     int interestedInId) {
        return Observable.create(
                emitter -> App.getCiApi().profileSettingChange(
                        token,
                        title,
                        description,
                        strategyId,
                        interestedInId).enqueue(new Callback<BooleanResult>() {
                    @Override
                    public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                        if (response.isSuccessful()) {
                            Log.d(TAG, "changeProfileSetting request: " + call.request().url());
                            // The emitted Boolean is the server's own success field; an item
                            // appears only for a 2xx status, while other statuses are logged and
                            // produce none.
                            emitter.onNext(response.body().getSuccess());
                        } else {
                            Log.e(TAG, "changeProfileSetting response: " + response.toString());
                        }
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(Call<BooleanResult> call, Throwable t) {
                        if (t instanceof io.reactivex.exceptions.OnErrorNotImplementedException
                                || t instanceof UnknownHostException) {
                            Utils.showErrorToast("Please check your Internet connection\u2026");
                        } else {
                            emitter.onError(t);
                        }
                        emitter.onComplete();
                    }
                })
        );
    }

    /**
     * The varargs ids reach the API as one int array; calling with no arguments still sends a
     * request, carrying an empty array.
     */
    public Observable<Boolean> addLicense(int... licenseId) {
        return Observable.create(
                emitter -> App.getCiApi().addLicense(token, licenseId).enqueue(new Callback<BooleanResult>() {
                    @Override
                    public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                        if (response.isSuccessful()) {
                            Log.d(TAG, "addLicense request: " + call.request().url());
                            emitter.onNext(response.body().getSuccess());
                        } else {
                            Log.e(TAG, "addLicense response: " + response.toString());
                        }
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(Call<BooleanResult> call, Throwable t) {
                        if (t instanceof io.reactivex.exceptions.OnErrorNotImplementedException
                                || t instanceof UnknownHostException) {
                            Utils.showErrorToast("Please check your Internet connection\u2026");
                        } else {
                            emitter.onError(t);
                        }
                        emitter.onComplete();
                    }
                })

        );
    }

    /**
     * Mirrors addLicense with the same varargs handling, so an empty call also sends a request
     * with an empty id array.
     */
    public Observable<Boolean> deleteLicense(int... licenseId) {
        return Observable.create(
                emitter -> App.getCiApi().deleteLicense(token, licenseId).enqueue(new Callback<BooleanResult>() {
                    @Override
                    public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                        if (response.isSuccessful()) {
                            Log.d(TAG, "deleteLicense request: " + call.request().url());
                            emitter.onNext(response.body().getSuccess());
                        } else {
                            Log.e(TAG, "deleteLicense response: " + response.toString());
                        }
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(Call<BooleanResult> call, Throwable t) {
                        if (t instanceof io.reactivex.exceptions.OnErrorNotImplementedException
                                || t instanceof UnknownHostException) {
                            Utils.showErrorToast("Please check your Internet connection\u2026");
                        } else {
                            emitter.onError(t);
                        }
                        emitter.onComplete();
                    }
                })

        );
    }

    /**
     * Written with the fully qualified name because the notification Data type shares its simple
     * name with the imported profile Data type. Unlike getProfileSettings, a non-2xx status is
     * logged before the stream completes empty.
     */
    public Observable<com.daltevex.connectedinvestors.model.retrofit.settings.notification.Data>
    getNotificationSettings() {
        return Observable.create(
                emitter -> App.getCiApi().notificationSettingsRetrieving(token).enqueue(new Callback<NotificationSettingsResult>() {
                    @Override
                    public void onResponse(Call<NotificationSettingsResult> call,
                                           Response<NotificationSettingsResult> response) {

                        if (response.isSuccessful()) {
                            Log.d(TAG, "getNotificationSettings request: " + call.request().url());
                            emitter.onNext(response.body().getData());
                        } else {
                            Log.e(TAG, "getNotificationSettings response: " + response.toString());
                        }
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(Call<NotificationSettingsResult> call, Throwable t) {
                        if (t instanceof io.reactivex.exceptions.OnErrorNotImplementedException
                                || t instanceof UnknownHostException) {
                            Utils.showErrorToast("Please check your Internet connection\u2026");
                        } else {
                            emitter.onError(t);
                        }
                        emitter.onComplete();
                    }
                })

        );
    }

    /**
     * All notification settings travel as a single string; the caller builds its format, and it is
     * passed through here unchanged.
     */
    public Observable<Boolean> changeNotificationSettings(String settings) {
        return Observable.create(
                emitter -> App.getCiApi().notificationSettingChange(
                        token,
                        settings)
                        .enqueue(new Callback<BooleanResult>() {
                            @Override
                            public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                                if (response.isSuccessful()) {
                                    Log.d(TAG, "changeNotificationSettings request: " + call.request().url());
                                    emitter.onNext(response.body().getSuccess());
                                } else {
                                    Log.e(TAG, "changeNotificationSettings response: " + response.toString());
                                }
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailure(Call<BooleanResult> call, Throwable t) {
                                if (t instanceof io.reactivex.exceptions.OnErrorNotImplementedException
                                        || t instanceof UnknownHostException) {
                                    Utils.showErrorToast("Please check your Internet connection\u2026");
                                } else {
                                    emitter.onError(t);
                                }
                                emitter.onComplete();
                            }
                        })
        );
    }

    /**
     * E-mail and password go in one request. A non-2xx status completes empty, so callers cannot
     * tell which field was refused.
     */
    public Observable<Boolean> changeAccountSettings(String email, String password) {
        // Email and password are forwarded as given, with no null or empty checks in this method.
        return Observable.create(
                emitter -> App.getCiApi().changeAccountSettings(token, email, password).enqueue(new Callback<BooleanResult>() {
                    @Override
                    public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                        if (response.isSuccessful()) {
                            Log.d(TAG, "changeAccountSettings request: " + call.request().url());
                            emitter.onNext(response.body().getSuccess());
                        } else {
                            Log.e(TAG, "changeAccountSettings response: " + response.toString());
                        }
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(Call<BooleanResult> call, Throwable t) {
                        if (t instanceof io.reactivex.exceptions.OnErrorNotImplementedException
                                || t instanceof UnknownHostException) {
                            Utils.showErrorToast("Please check your Internet connection\u2026");
                        } else {
                            emitter.onError(t);
                        }
                        emitter.onComplete();
                    }
                }));
    }


    /**
     * Only asks the server to delete the account and emits its flag; no local data, such as the
     * User stored in Realm, is removed here.
     */
    public Observable<Boolean> deleteUser() {
        return Observable.create(
                emitter -> App.getCiApi().deleteUser(token).enqueue(new Callback<BooleanResult>() {
                    @Override
                    public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                        if (response.isSuccessful()) {
                            Log.d(TAG, "deleteUser request: " + call.request().url());
                            emitter.onNext(response.body().getSuccess());
                        } else {
                            Log.e(TAG, "deleteUser response: " + response.toString());
                        }
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(Call<BooleanResult> call, Throwable t) {
                        if (t instanceof io.reactivex.exceptions.OnErrorNotImplementedException
                                || t instanceof UnknownHostException) {
                            Utils.showErrorToast("Please check your Internet connection\u2026");
                        } else {
                            emitter.onError(t);
                        }
                        emitter.onComplete();
                    }
                })
        );

    }

    /**
     * Uploads the image part and, on a 2xx status, builds a User from the JSON reply, saves it to
     * the default Realm and then emits the raw body. The session key and guide flag are not sent
     * to the server; they are only copied onto the stored User.
     */
    public Observable<ResponseBody> uploadProfileImage(MultipartBody.Part user_file, String sessionKey, Boolean withGuide) {
        return Observable.create(
                emitter -> App.getCiApi().uploadProfileImage(token, user_file).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            Log.d(TAG, "uploadProfileImage request: " + call.request().url());
                            try {
                                String responseString = "";
                                try {
                                    // Pulls the whole body into the source's buffer; an
                                    // IOException from this read goes to the catch below, which
                                    // shows the failure toast.
                                    response.body().source().request(Long.MAX_VALUE);
                                    // Reading a clone leaves the original buffer intact, so the
                                    // ResponseBody emitted further down still holds every byte.
                                    responseString = response.body().source().buffer().clone().readUtf8();
                                    Log.e(TAG, "onResponse: " + responseString);
                                } catch (NullPointerException e) {
                                    Log.e(TAG, "onResponse: " + e);
                                }
                                JSONObject jsonMainObject = new JSONObject(responseString);
                                // Without a data object nothing is saved, but the body is still
                                // emitted below.
                                if (jsonMainObject.has("data")) {
                                    JSONObject jsonObject = jsonMainObject.getJSONObject("data");
                                    User user = new User();
                                    if (jsonObject.has("id")) {
                                        user.setId(jsonObject.getInt("id"));
                                    }
                                    if (jsonObject.has("email")) {
                                        user.setEmail(jsonObject.getString("email"));
                                    }
                                    if (jsonObject.has("name")) {
                                        user.setName(jsonObject.getString("name"));
                                        // Only the first two space-separated words are used: "Jo
                                        // Ann Lee" gives first name Jo and last name Ann, "Jo"
                                        // sets only the first name, and " Jo" gives an empty first
                                        // name with Jo as the last name.
                                        if (user.getName().split(" ").length > 0)
                                            user.setFirstName(user.getName().split(" ")[0]);
                                        if (user.getName().split(" ").length > 1)
                                            user.setLastName(user.getName().split(" ")[1]);
                                    }
                                    if (jsonObject.has("city")) {
                                        user.setCity(jsonObject.getString("city"));
                                    }
                                    if (jsonObject.has("state")) {
                                        user.setState(jsonObject.getString("state"));
                                    }
                                    if (jsonObject.has("avatar")) {
                                        user.setAvatar(jsonObject.getString("avatar"));
                                    }
                                    // Token, guide flag, session key and device id come from this
                                    // client rather than from the reply, so the stored User keeps
                                    // the session it was uploaded under.
                                    user.setToken(token);
                                    user.setWithGuide(withGuide);
                                    user.setSessionId(sessionKey);
                                    user.setDeviceId(Utils.getCurrentDeviceId(Utils.getActivity()));

                                    // Closed in finally so the Realm instance opened here is
                                    // released even if the transaction throws.
                                    Realm defaultRealm = Realm.getDefaultInstance();
                                    try {
                                        // copyToRealmOrUpdate inserts the User or replaces the
                                        // stored one with the same primary key, so fields missing
                                        // from the reply are written with this new object's
                                        // default values.
                                        defaultRealm.executeTransaction(realm -> realm.copyToRealmOrUpdate(user));
                                    } finally {
                                        defaultRealm.close();
                                    }
                                }
                            } catch (JSONException e) {
                                Log.e(TAG, "uploadProfileImage exception: " + e);
                                Toast.makeText(Utils.getActivity(), "Something went wrong during loading photo", Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                Log.e(TAG, "uploadProfileImage exception: " + e);
                                Toast.makeText(Utils.getActivity(), "Something went wrong during loading photo", Toast.LENGTH_SHORT).show();
                            }
                            // Runs even when parsing failed and the toast was shown, so an item
                            // here means a 2xx status, not that a user was stored.
                            emitter.onNext(response.body());
                        } else {
                            Log.e(TAG, "uploadProfileImage response: " + response.toString());
                        }
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (t instanceof io.reactivex.exceptions.OnErrorNotImplementedException
                                || t instanceof UnknownHostException) {
                            Utils.showErrorToast("Please check your Internet connection\u2026");
                        } else {
                            emitter.onError(t);
                        }
                        emitter.onComplete();
                    }
                })
        );
    }

    /**
     * Forwards the phone number string without formatting or validation and emits the server's
     * success flag.
     */
    public Observable<Boolean> setMobilePhoneNumber(String phoneNumber) {
        return Observable.create(
                emitter -> App.getCiApi().setMobilePhoneNumber(token, phoneNumber).enqueue(new Callback<BooleanResult>() {
                    @Override
                    public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                        if (response.isSuccessful()) {
                            Log.d(TAG, "setMobilePhoneNumber request: " + call.request().url());
                            emitter.onNext(response.body().getSuccess());
                        } else {
                            Log.e(TAG, "setMobilePhoneNumber response: " + response.toString());
                        }
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(Call<BooleanResult> call, Throwable t) {
                        if (t instanceof io.reactivex.exceptions.OnErrorNotImplementedException
                                || t instanceof UnknownHostException) {
                            Utils.showErrorToast("Please check your Internet connection\u2026");
                        } else {
                            emitter.onError(t);
                        }
                        emitter.onComplete();
                    }
                }));
    }

    /**
     * Its result type nests the flag inside a data object, so the emitted value is
     * getData().isSuccess() rather than getSuccess(); the avatar of the User stored in Realm is
     * left unchanged here.
     */
    public Observable<Boolean> deleteProfileImage() {
        return Observable.create(
                emitter -> App.getCiApi().deleteProfileImage(token).enqueue(new Callback<DeleteProfileImageResult>() {
                    @Override
                    public void onResponse(Call<DeleteProfileImageResult> call, Response<DeleteProfileImageResult> response) {
                        if (response.isSuccessful()) {
                            Log.d(TAG, "setMobilePhoneNumber request: " + call.request().url());
                            emitter.onNext(response.body().getData().isSuccess());
                        } else {
                            Log.e(TAG, "setMobilePhoneNumber response: " + response.toString());
                        }
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(Call<DeleteProfileImageResult> call, Throwable t) {
                        if (t instanceof io.reactivex.exceptions.OnErrorNotImplementedException
                                || t instanceof UnknownHostException) {
                            Utils.showErrorToast("Please check your Internet connection\u2026");
                        } else {
                            emitter.onError(t);
                        }
                        // Same ending as the other methods: an empty completion after the
                        // connection toast, or no effect once onError has terminated the emitter.
                        emitter.onComplete();
                    }
                })
        );
    }
}
