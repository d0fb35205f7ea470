/*
 * Sets up process-wide services when the application starts and supplies the shared Retrofit
 * client for the CiApi endpoints. onCreate builds the dependency graph, configures Realm with its
 * migration, and then initialises Facebook, Picasso, Firebase, RxJava error handling, lifecycle
 * observation and Maps. getCiApi builds one CiApi on first use, over an OkHttp client. The first
 * interceptor of that client inspects each unsuccessful response body and maps its "message" text
 * to actions such as logout, dialogs, toasts or deleting a cached Discussion. ON_START and ON_STOP
 * of the whole process flip the static isAppInBackground flag that other code can read.
 */
package com.daltevex.connectedinvestors;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.facebook.FacebookSdk;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.daltevex.connectedinvestors.common.ContainerActivity;
import com.daltevex.connectedinvestors.common.Migration;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.di.AppComponent;
import com.daltevex.connectedinvestors.di.DaggerAppComponent;
import com.daltevex.connectedinvestors.login.LoginActivity;
import com.daltevex.connectedinvestors.model.realm.Discussion;
import com.daltevex.connectedinvestors.model.retrofit.CiApi;
import com.daltevex.connectedinvestors.utils.AppCheckManager;
import com.squareup.picasso.Picasso;

import io.reactivex.plugins.RxJavaPlugins;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class App extends Application implements LifecycleObserver, OnMapsSdkInitializedCallback {
    /**
     * Number of seconds used for the connect, read and write timeouts of the OkHttp client.
     */
    private final static int TIMEOUT = 90;
    private static final String TAG = App.class.getSimpleName();
    /**
     * Cached API instance; null until the first getCiApi call builds it, then reused for the life
     * of the process.
     */
    private static CiApi ciApi;
    private AppComponent mAppComponent;
    /**
     * Assigned in onCreate, so any code that reads it before the application has been created sees
     * null.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Updated by the process lifecycle callbacks below; it stays false until the first ON_STOP.
     */
    public static boolean isAppInBackground;

    /**
     * Returns the component built in onCreate, or null if called before onCreate has run.
     */
    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The dependency graph is built first so that getAppComponent returns a usable component
        // once onCreate has run.
        mAppComponent = DaggerAppComponent.builder().context(this).build();
        Realm.init(this);
        // Realm.init has to run before this configuration is built. Making it the default lets
        // Realm.getDefaultInstance, which the response interceptor uses, open this schema, and
        // Migration upgrades databases stored under a lower schema version.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(57)
                .allowWritesOnUiThread(true)
                .migration(new Migration())
                .build();
        Realm.setDefaultConfiguration(config);
        FacebookSdk.sdkInitialize(this);

        // Picasso accepts a singleton only before its first use, so it is installed during
        // application creation, ahead of any image loading.
        Picasso picasso = new Picasso.Builder(this).build();
        picasso.setLoggingEnabled(true);
        Picasso.setSingletonInstance(picasso);

        // firebase
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        AppCheckManager.initialize(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // Errors that RxJava cannot deliver to a subscriber would otherwise reach the thread's
        // uncaught handler and end the process; here they are only logged.
        RxJavaPlugins.setErrorHandler( err -> Log.e(TAG, "RXJava crashes: " + err));
        // Registering with ProcessLifecycleOwner makes onAppForegrounded and onAppBackgrounded
        // follow the whole app rather than a single activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Requests the latest Maps renderer; the renderer actually chosen is reported to
        // onMapsSdkInitialized.
        MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, this);
    }

    @Override
    public void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
        // Only logs which renderer is active; no other state depends on it.
        switch (renderer) {
            case LATEST:
                Log.d(TAG, "The latest version of the renderer is used.");
                break;
            case LEGACY:
                Log.d(TAG, "The legacy version of the renderer is used.");
                break;
        }
    }

    public static CiApi getCiApi() {
        // The lenient Gson accepts slightly malformed JSON from the server; it only takes effect
        // when the Retrofit instance is first built.
        Gson gson = new GsonBuilder().setLenient().create();

        if (ciApi == null) {
            // The base URL can be overridden with the ci.base_url system property; otherwise
            // BuildConfig.BASE_URL is used. Responses are converted with Gson, and calls are
            // exposed as RxJava 2 types.
            ciApi = new Retrofit.Builder()
                    .baseUrl(System.getProperty("ci.base_url", BuildConfig.BASE_URL))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(createOkHttpClient())
                    .build()
                    .create(CiApi.class);
        }

        return ciApi;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so the rest of startup can load classes
        // from secondary dex files.
        MultiDex.install(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        isAppInBackground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        isAppInBackground = false;
    }

    private static OkHttpClient createOkHttpClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // full bodies carry credentials and tokens, so they are logged only in debug builds
        httpLoggingInterceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        // Application interceptors run in the order they are added. The error handler is therefore
        // outermost: it sees the final response after logging and after the last interceptor has
        // set the Accept-Language header.
        return new OkHttpClient.Builder()
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    try {
                        // A successful response is returned untouched; only unsuccessful status
                        // codes are examined below.
                        Response response = chain.proceed(request);
                        if(!response.isSuccessful()) {
                            String errorBody = "";
                            try {
                                // peekBody copies the body without consuming it, so Retrofit can
                                // still read the same error body afterwards.
                                errorBody = response.peekBody(Long.MAX_VALUE).string();
                                Log.e(TAG, "onResponse: " + errorBody);
                            } catch (NullPointerException e) {
                                Log.e(TAG, "onResponse: " + e);
                            }

                            try {
                                // An empty or non-JSON body, or one without a string "message",
                                // throws JSONException. That is only logged in the catch below,
                                // and the response is left as it is.
                                JSONObject jsonObject = new JSONObject(errorBody);
                                String url = request.url().url().getHost() + request.url().url().getPath();
                                Log.e(TAG, request.method() + ": " + url + " response: "+ jsonObject.toString());
                                String message = jsonObject.getString("message");
                                boolean isTokenInvalid = message.contains("Token is wrong") || message.contains("Token expired");
                                boolean isDeviceBlocked = message.contains("Your Device is blocked") || message.contains("Your IP is blocked");
                                boolean isUserBlocked = message.contains("User is blocked");
                                boolean isNeedPayment = message.contains("You have reached a limit for this action.") || message.contains("You\u2019re not allowed to create new post.") || message.contains("Payment Required");
                                boolean isUserNotActive = message.contains("User is not active");
                                boolean isError403 = message.contains("To create a discussion thread or comment you have to be a member of");
                                boolean isPasswordExpired = message.contains("Your password expired, please reset");
                                boolean isNotToFriend = message.contains("You can only send messages to friends");
                                // The checks are tried in this order and only the first match
                                // acts. A message containing both "User is blocked" and "Token
                                // expired" therefore clears the database and opens pre-login
                                // instead of logging out.
                                if (isUserBlocked) {
                                    Utils.showErrorToast("Your user is blocked. Please contact support.");
                                    Utils.clearDBOpenPreLogin();
                                }  else if (isTokenInvalid) {
                                    Utils.logout();
                                } else if (isDeviceBlocked) {
                                    Utils.logout();
                                    Utils.showErrorToast(message);
                                } else if (isNeedPayment) {
                                    // This dialog and the ones below are shown on whatever
                                    // activity Utils.getActivity currently returns.
                                    Utils.showPaymentDialog(Utils.getActivity());
                                } else if(isUserNotActive) {
                                    Utils.showUserActivateDialog(Utils.getActivity(), Utils.getUserEmailForActivationDialog());
                                } else if (isError403) {
                                    Utils.showGroupMemberErrorDialog(Utils.getActivity(), message);
                                } else if(isPasswordExpired) {
                                    ((LoginActivity)Utils.getActivity()).navigateToPasswordUpdateActivity();
                                } else if (isNotToFriend) {
                                    ((ContainerActivity)Utils.getActivity()).onMessageNotToFriend();
                                } else if(message.contains("SQL") || message.contains("SELECT") ||
                                        message.contains("\\\"message\\\": \\\"Invalid Value\\\"") || message.contains("Verification Code Is Wrong")) {
                                    // these messages are not shown to the user
                                }  else {
                                    // Messages that match none of the phrases above are either
                                    // handled here by their exact text or shown verbatim in a
                                    // toast.
                                    switch (message) {
                                        case "Discussion not exists":
                                            Log.d(TAG, "createOkHttpClient: " + chain.request().url().toString());
                                            String urlStr = chain.request().url().toString();
                                            // index points just past "discussion_id=". For
                                            // ...?discussion_id=42&page=1 it lands on the 4, and
                                            // getNumberFromIndex yields 42.
                                            int index = "discussion_id=".length() + urlStr.indexOf("discussion_id=");
                                            int discussionId = getNumberFromIndex(urlStr, index);
                                            // The Realm instance is opened on this network thread
                                            // and closed in finally, so it is released even when
                                            // the transaction throws.
                                            Realm realm = Realm.getDefaultInstance();
                                            try {
                                                realm.executeTransaction(realm1 -> {
                                                    Discussion discussion = realm1.where(Discussion.class).equalTo("id", discussionId)
                                                            .findFirst();
                                                    // The Discussion may already be absent locally, in
                                                    // which case nothing is deleted.
                                                    if (discussion != null) {
                                                        discussion.deleteFromRealm();
                                                    }
                                                });
                                            } finally {
                                                realm.close();
                                            }
                                            break;
                                        case "Wrong request data":
                                            // The body {"message":"Wrong request
                                            // data","errors":{"email":["Invalid email"]}} gives
                                            // the toast "Invalid email": the first message of the
                                            // first error field is shown. When errors has no field
                                            // names, names() is null and the plain message is
                                            // shown instead.
                                            JSONObject errors = jsonObject.getJSONObject("errors");
                                            if (errors != null) {
                                                JSONArray jsonArray = errors.names();
                                                String errorField = jsonArray != null ? jsonArray.getString(0) : null;
                                                if (errorField != null) {
                                                    JSONArray errorFieldMessages = errors.getJSONArray(errorField);
                                                    String msg = errorFieldMessages.getString(0);
                                                    Utils.showErrorToast(msg);
                                                } else {
                                                    Utils.showErrorToast(message);
                                                }
                                            }
                                            break;
                                        default:
                                            Utils.showErrorToast(message);
                                            break;
                                    }
                                }
                            } catch (JSONException e) {
                                Log.e(TAG, "response parse error: " + e);
                            }
                        }
                        // The original response is returned, so callers still receive the error
                        // status after these side effects.
                        return response;
                    } catch (SocketTimeoutException e) {
                        Log.e(TAG, "createOkHttpClient: " + e);
                        Utils.showTimeoutToast();
                        // After a SocketTimeoutException the request is sent once more; if that
                        // second attempt also fails, its exception propagates to the caller.
                        return chain.proceed(request);
                    }
                })
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(chain -> {
                    Request original = chain.request();

                    // TODO: get language from some another place ?
                    Request.Builder requestBuilder = original.newBuilder()
                            .header("Accept-Language", "en");
                    // header replaces any Accept-Language already on the request, so every call
                    // goes out with "en".
                    Request request = requestBuilder
                            .build();
                    return chain.proceed(request);
                })
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    /**
     * Collects the run of digits starting at index and stops at the first non-digit. For example,
     * "a?discussion_id=123&x=1" with index at the 1 returns 123. If no digit starts at index, the
     * empty string makes Integer.parseInt throw NumberFormatException, as does a run too large for
     * an int.
     */
    private static int getNumberFromIndex(String url, int index) {
        char[] numberChar = url.substring(index).toCharArray();
        String number = "";
        for (char aChar : numberChar) {
            // 48 to 57 are the character codes of '0' to '9'.
            if (aChar >= 48 && aChar <= 57) {
                number += aChar;
            } else {
                break;
            }
        }
        return Integer.parseInt(number);
    }
}
