/*
 * Runs the email-and-password sign-in screen and its links to sign-up, password reset and an about
 * page. On creation it wires the views, deletes every stored User row from Realm and requests
 * permissions chosen by the Android version. signIn checks connectivity, then calls the login API
 * with a device id and a JSON built from it. A successful answer either sends short-password users
 * to a password update screen, or stores the returned user and then resumes unfinished sign-up or
 * reports success through the inherited onLoginListener. Each failure branch re-enables the
 * sign-in button, which signIn disables first to block repeat taps.
 */
package com.daltevex.connectedinvestors.login;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.PermissionsHelper;
import com.daltevex.connectedinvestors.common.utils.TalonUtils;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.daltevex.connectedinvestors.login.retrofit.LoginResult;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.signup.PreSignUpActivity;
import com.daltevex.connectedinvestors.ui.signup.SignUpActivity;
import com.daltevex.connectedinvestors.webview.WebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.IOException;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends SocialNetworksActivity {

    private static String TAG = "LoginActivity";
    private TextView forgotPassword;
    private TextView aboutLink;
    private TextView signUpLink;
    private Button signInButton;
    private EditText emailEditText;
    private EditText passwordEditText;

    /**
     * Created by checkPermissions or checkPermissionsFor33 during onCreate and used again in
     * onRequestPermissionsResult, which needs this same instance.
     */
    private PermissionsHelper permissionsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        Utils.setActivity(this);

        forgotPassword = findViewById(R.id.forgot_password_tv);
        aboutLink = findViewById(R.id.about_link_tv);
        signUpLink = findViewById(R.id.signup_link_tv);
        signInButton = findViewById(R.id.login_btn);

        emailEditText = findViewById(R.id.email_et);
        passwordEditText = findViewById(R.id.password_et);

        // The keyboard Done action repeats the button's empty-field check and its call to signIn,
        // so both entry points share one validation; other actions return false and keep their
        // default handling.
        passwordEditText.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_DONE){
                hideKeyboard(passwordEditText);
                if (emailEditText.getText().toString().isEmpty() || passwordEditText.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), getString(R.string.fill_all_fields), Toast.LENGTH_SHORT).show();
                } else {
                    signIn(emailEditText.getText().toString(), passwordEditText.getText().toString());
                }
                return true;
            } else {
                return false;
            }

        });

        signInButton.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("PreLoginActivity signIn button clicked");
            if (emailEditText.getText().toString().isEmpty() || passwordEditText.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), getString(R.string.fill_all_fields), Toast.LENGTH_SHORT).show();
            } else {
                signIn(emailEditText.getText().toString(), passwordEditText.getText().toString());
            }
        });

        // Opens the in-app web view with url, title and isPreLogin extras; this screen stays open
        // underneath, unlike the sign-up and forgot-password links, which finish it.
        aboutLink.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("PreLoginActivity aboutLink clicked");
            Intent intent = new Intent(this, WebViewActivity.class);
            Bundle extras = new Bundle();
            extras.putString("url", "https://company.example/platform");
            extras.putString("title", "About");
            extras.putBoolean("isPreLogin", true);
            intent.putExtras(extras);
            startActivity(intent);
        });

        signUpLink.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("PreLoginActivity signUpLink clicked");
            startActivity(new Intent(this, PreSignUpActivity.class));
            finish();
        });

        // Finishing here is why ForgotPasswordActivity starts a new LoginActivity on back or after
        // a reset.
        forgotPassword.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("PreLoginActivity forgotPassword clicked");
            startActivity(new Intent(this, ForgotPasswordActivity.class));
            finish();
        });

        // Deletes every stored User each time this screen is created, so no earlier session
        // survives into login; a successful signIn writes the new user back.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm1 -> {
            realm1.delete(User.class);
        });
        realm.close();

        // Android 13 (API 33) replaced broad storage reads with per-media permissions, so image
        // access is requested as READ_MEDIA_IMAGES there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkPermissionsFor33();
        } else {
            checkPermissions();
        }

    }

    /**
     * Disables the button before any asynchronous work, so a second tap cannot start a parallel
     * request while this one is pending.
     */
    private void signIn(final String email, final String password) {
        // Logged as a non-fatal error on every attempt, so each sign-in appears in crash reports
        // as a breadcrumb.
        CrashlyticsLogger.INSTANCE.logNonFatalError(new IllegalStateException("SignIn button clicked"));
        onLoginListener.onLoginStart();
        signInButton.setClickable(false);
        final String deviceId = Utils.getCurrentDeviceId(this);
        Utils.setUserEmailForActivationDialog(email);
        // The connectivity check runs on a new thread and its result is delivered on the main
        // thread, so the lambda below can touch views directly.
        Utils.isInternetConnected(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(isInternetConnected -> {
                    if (isInternetConnected) {
                        // The Talon JSON is built from the same device id that is also sent as its
                        // own parameter.
                        App.getCiApi().login(email, password, deviceId, TalonUtils.getTalonJson(deviceId)).enqueue(new Callback<LoginResult>() {
                            @Override
                            public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                                Log.d(TAG, "signIn request: " + call.request().url().toString());
                                if (response.isSuccessful()) {
                                    // A successful login with a password under 12 characters
                                    // stores nothing and routes to the password requirements
                                    // screen; for example, an 11-character password goes there and
                                    // a 12-character one continues below.
                                    if (password.length() < 12) {
                                        signInButton.setClickable(true);
                                        onLoginListener.hideProgressBar();
                                        navigateToPasswordRequirementsUpdateActivity();
                                    } else {
                                        CrashlyticsLogger.INSTANCE.logNonFatalError(new IllegalStateException("loginResultResponse Successful"));
                                        final int userId = response.body().getData().getId();
                                        final String token = response.body().getData().getToken();
                                        // The same call as the outer deviceId, read again inside
                                        // the callback.
                                        final String deviceId = Utils.getCurrentDeviceId(LoginActivity.this);
                                        final String content = response.body().getData().getContent();
                                        final String firstName = response.body().getData().getFirstName();
                                        final String lastName = response.body().getData().getLastName();
                                        final CIColor avatarColor = response.body().getData().getAvatarColor();
                                        final String avatar = response.body().getData().getAvatar();
                                        final String sessionId = response.body().getData().getSessionId();
                                        final Boolean withGuide = response.body().getData().getWithGuide();
                                        final String phone = response.body().getData().getPhone();
                                        final Boolean admin = response.body().getData().getAdmin();

                                        // A null register step means registration is finished; the
                                        // flag is stored with the user, and a non-null step sends
                                        // the user back into sign-up below.
                                        final Boolean isRegisterStepNull = response.body().getData().getRegisterStep() == null;
                                        final String registerStep = response.body().getData().getRegisterStep();

                                        Log.d(TAG, "signIn response received");
                                        // The write happens in a transaction, and the instance is
                                        // closed right after, balancing the getDefaultInstance
                                        // call.
                                        Realm realm = Realm.getDefaultInstance();
                                        realm.executeTransaction(realm1 -> {
                                            realm1.copyToRealmOrUpdate(new User(userId,
                                                    email, deviceId, token, content, firstName, lastName, avatar, sessionId, avatarColor, withGuide, phone, admin, isRegisterStepNull));
                                        });
                                        realm.close();
                                        // Unfinished registration resumes in SignUpActivity; this
                                        // branch skips onLoginSuccess and leaves the button
                                        // disabled, since the activity finishes.
                                        if (registerStep != null)
                                            navigateToSignUpScreen(registerStep);
                                        else {
                                            signInButton.setClickable(true);
                                            onLoginListener.onLoginSuccess(token);
                                            finish();
                                        }
                                    }
                                } else {
                                    // The error body is parsed into the failure message; if
                                    // parsing throws, the catch still re-enables the button but
                                    // only hides the progress bar, with no message.
                                    try {
                                        signInButton.setClickable(true);
                                        onLoginListener.onLoginFailure(parseErrorResponse(response.errorBody()));
                                        CrashlyticsLogger.INSTANCE.logNonFatalError(new IllegalStateException(parseErrorResponse(response.errorBody())));
                                    } catch (JSONException | IOException e) {
                                        Log.e(TAG, "Login failed");
                                        signInButton.setClickable(true);
                                        onLoginListener.hideProgressBar();
                                        CrashlyticsLogger.INSTANCE.logNonFatalError(e);
                                    }
                                }
                            }

                            // Network or conversion failures hide the progress bar without calling
                            // onLoginFailure, so the listener gets no message.
                            @Override
                            public void onFailure(Call<LoginResult> call, Throwable t) {
                                Log.e(TAG, "Login failed");
                                signInButton.setClickable(true);
                                onLoginListener.hideProgressBar();
                                CrashlyticsLogger.INSTANCE.logNonFatalError(new IllegalStateException("Login failed. Message: " + t.getMessage()));
                            }
                        });
                    } else {
                        // Offline: the login request is never sent, and the listener receives the
                        // check-your-connection string.
                        signInButton.setClickable(true);
                        onLoginListener.onLoginFailure(getString(R.string.check_your_internet_connection));
                        CrashlyticsLogger.INSTANCE.logNonFatalError(new IllegalStateException("Login failed. Check internet connection"));
                    }
                });
    }

    /**
     * After the default back handling, finishAffinity also finishes the activities below this one
     * in the task that share its affinity, so back leaves the stack instead of revealing an
     * earlier screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " system back button pressed");
        finishAffinity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to the helper created in onCreate, so it can act on the permissions it
        // requested.
        permissionsHelper.onRequestPermissionsResult(LoginActivity.this, requestCode, permissions, grantResults);

    }

    /**
     * Permission set for versions before 33: external storage read, fine location and internet.
     */
    private void checkPermissions() {
        permissionsHelper = new PermissionsHelper();
        permissionsHelper.checkAndRequestPermissions(LoginActivity.this,
                READ_EXTERNAL_STORAGE,
                ACCESS_FINE_LOCATION,
                Manifest.permission.INTERNET);
    }

    private void checkPermissionsFor33() {
        permissionsHelper = new PermissionsHelper();
        permissionsHelper.checkAndRequestPermissions(LoginActivity.this,
                Manifest.permission.READ_MEDIA_IMAGES,
                ACCESS_FINE_LOCATION,
                Manifest.permission.INTERNET);
    }


    /**
     * Opens SignUpActivity to resume registration at registerStep, marked
     * with isFromLogin.
     */
    private void navigateToSignUpScreen(String registerStep) {
        final Intent intent = new Intent(this, SignUpActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString("registerStep", registerStep);
        bundle.putBoolean("isFromLogin", true);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing keeps the login screen out of the back stack behind sign-up.
        finish();
    }

    /**
     * Like the other navigators, it finishes this screen, so coming back needs a fresh
     * LoginActivity.
     */
    public void navigateToPasswordUpdateActivity() {
        Intent intent = new Intent(this, UpdatePasswordActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Reached only from the short-password branch of signIn, after the button is re-enabled and
     * the progress bar is hidden.
     */
    private void navigateToPasswordRequirementsUpdateActivity() {
        Intent intent = new Intent(this, PasswordRequirementsUpdateActivity.class);
        startActivity(intent);
        finish();
    }
}
