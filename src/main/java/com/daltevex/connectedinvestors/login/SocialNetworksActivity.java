/*
 * Base activity for login screens that adds Google sign-in and shared login UI helpers. onCreate
 * builds the sign-in client, and subclasses call signIn, which checks connectivity and launches
 * the account picker. The picker's result returns through onActivityResult into handleSignInResult
 * and googleSingIn. googleSingIn asks the server whether the account's e-mail is already
 * registered, then either opens SignUpActivity with the profile data or shows an error dialog. The
 * onLoginListener callbacks toggle the shared progress bar and route a successful login, while
 * showToast, hideKeyboard and parseErrorResponse are helpers for subclasses.
 */
package com.daltevex.connectedinvestors.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ContainerActivity;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.profile.BooleanProvider;
import com.daltevex.connectedinvestors.signup.SignUpActivity;
import com.daltevex.connectedinvestors.signup.SocialLoginErrorDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SocialNetworksActivity extends AppCompatActivity {

    private static String TAG = SocialNetworksActivity.class.getSimpleName();

    /**
     * Built in registerGoogle during onCreate. signIn uses it to get the picker intent.
     */
    protected GoogleSignInClient googleSignInClient;
    /**
     * Looked up in onResume, so it is null until the first resume. If the subclass layout has no
     * R.id.progress_bar, findViewById returns null and setVisibility throws.
     */
    protected ProgressBar progressBar;
    /**
     * Selects the Google path in signIn. The same value is sent to the server and to
     * SignUpActivity as social_network_id.
     */
    protected static int GOOGLE_IN = 3;

    /**
     * Request code that marks the Google sign-in result in onActivityResult.
     */
    protected int RC_SIGN_IN = 111;

    /**
     * Shared callbacks for a login flow. Start shows the progress bar, success opens
     * ContainerActivity with the token, and failure hides the bar and shows the message.
     */
    protected OnLoginListener onLoginListener = new OnLoginListener() {
        @Override
        public void onLoginStart() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoginSuccess(String token) {
            Intent intent = new Intent(SocialNetworksActivity.this, ContainerActivity.class);
            intent.putExtra("token", token);
            // With CLEAR_TOP, a ContainerActivity already in the task is brought forward and the
            // activities above it are closed. finish then removes this login screen as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            progressBar.setVisibility(View.GONE);
            finish();
        }

        @Override
        public void onLoginFailure(String message) {
            progressBar.setVisibility(View.GONE);
            showToast(message);
        }

        @Override
        public void hideProgressBar() {
            progressBar.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerGoogle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view is looked up on every resume rather than in onCreate, because subclasses call
        // setContentView after super.onCreate. Hiding it here also resets any spinner left from an
        // earlier attempt.
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the Google sign-in request code is handled. The returned data is turned into a
        // completed task and parsed by handleSignInResult.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    protected void signIn(int socialNetworkId) {
        // The progress bar is shown before the connectivity check, so progressBar must already
        // have been set by onResume.
        onLoginListener.onLoginStart();
        // The connectivity check runs on a new thread, and its result is observed on the main
        // thread, where starting an activity and showing UI are allowed.
        Utils.isInternetConnected(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(isConnected -> {
                    if (isConnected) {
                        // Only GOOGLE_IN starts a flow. Any other id passes the check without
                        // launching anything.
                        if (socialNetworkId == GOOGLE_IN) {
                            Intent signInIntent = googleSignInClient.getSignInIntent();
                            startActivityForResult(signInIntent, RC_SIGN_IN);
                        }
                    } else {
                        onLoginListener.onLoginFailure(getString(R.string.check_your_internet_connection));
                    }
                });
    }


    /**
     * Wrapped in runOnUiThread so callers on background threads can use it.
     */
    protected void showToast(String message) {
        runOnUiThread(() -> {
            Toast.makeText(SocialNetworksActivity.this, message, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Hides the soft keyboard attached to the given field's window.
     */
    protected void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Reads the body once (an OkHttp body can be read only once) and returns a message for the
     * user from the server's error JSON. A body that is not JSON throws JSONException from the
     * first line.
     */
    protected String parseErrorResponse(ResponseBody errorBody) throws IOException, JSONException {
        JSONObject jsonObject = new JSONObject(errorBody.string());
        try {
            JSONObject errors = jsonObject.getJSONObject("errors");
            // An empty errors object falls back to the top-level message.
            if (errors.length() == 0) return jsonObject.get("message").toString();
            // Takes the first field listed under errors and returns its first message. For
            // example, errors {email: [Already taken, Too long]} with message Invalid gives
            // Already taken.
            JSONArray arr = errors.getJSONArray(errors.names().getString(0));
            return arr.getString(0);
        } catch (JSONException e) {
            return jsonObject.get("message").toString();
        }
    }

    /**
     * Requests the e-mail scope on top of the default sign-in options.
     */
    private void registerGoogle() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        // Signing out at startup clears the previously chosen Google account, so the next signIn
        // shows the account chooser instead of reusing that account.
        googleSignInClient.signOut();
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in fails or is cancelled. That case is
            // passed on as a null account, and the status code is logged.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            googleSingIn(account);
        } catch (ApiException e) {
            googleSingIn(null);
            Log.w("Google Sign In Error", "signInResult:failed code=" + e.getStatusCode());
        }
    }

    /**
     * A null account only shows a toast. Otherwise the server is asked whether this Google id and
     * e-mail are already registered.
     */
    private void googleSingIn(GoogleSignInAccount acct) {
        if (acct != null) {
            String personName = acct.getDisplayName();
            String personId = acct.getId();
            String personEmail = acct.getEmail();
            Uri personPhoto = acct.getPhotoUrl();
            new BooleanProvider(null).checkIfUserMailRegistered(GOOGLE_IN, acct.getId(), personEmail)
                    .subscribe(isRegiseredByEmail -> {
                        // An e-mail that is not registered continues to SignUpActivity with the
                        // profile data prefilled. The photo extra is added only when the account
                        // has a photo.
                        if (!isRegiseredByEmail) {
                            Intent intent = new Intent(SocialNetworksActivity.this, SignUpActivity.class);
                            intent.putExtra("social_network_user_id", personId);
                            intent.putExtra("email", personEmail);
                            intent.putExtra("name", personName);
                            intent.putExtra("device_id", Utils.getCurrentDeviceId(this));
                            if (personPhoto != null) {
                                intent.putExtra("picture", personPhoto.toString());
                            }
                            intent.putExtra("social_network_id", GOOGLE_IN);
                            startActivity(intent);
                            finish();
                        } else {
                            // An e-mail that is already registered ends the flow with the
                            // social-login error dialog, and no sign-up screen opens.
                            showSocialLoginErrorDialog();
                        }
                    }, error -> {
                        // If the registration check itself fails, the user is still sent to
                        // sign-up with the account's profile extras.
                        Intent intent = new Intent(SocialNetworksActivity.this, SignUpActivity.class);
                        intent.putExtra("social_network_user_id", personId);
                        intent.putExtra("email", personEmail);
                        intent.putExtra("name", personName);
                        intent.putExtra("device_id", Utils.getCurrentDeviceId(this));
                        if (personPhoto != null) {
                            intent.putExtra("URI", personPhoto.toString());
                        }
                        intent.putExtra("social_network_id", GOOGLE_IN);
                        startActivity(intent);
                        finish();
                    });
        } else {
            Toast.makeText(this, " You are not authenticated!", Toast.LENGTH_SHORT).show();
        }
    }

    private Bundle getFacebookData(JSONObject object) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("idFacebook", object.getString("id"));
            if (object.has("first_name"))
                bundle.putString("first_name", object.getString("first_name"));
            if (object.has("last_name"))
                bundle.putString("last_name", object.getString("last_name"));
            if (object.has("email"))
                bundle.putString("email", object.getString("email"));
            if (object.has("picture")) {
                JSONObject picture = object.getJSONObject("picture");
                if (picture.has("data")) {
                    JSONObject data = picture.getJSONObject("data");
                    if (data.has("url")) {
                        bundle.putString("picture", data.getString("url"));
                    }
                }
            }
            return bundle;
        } catch (JSONException e) {
            Log.d(TAG, "Error parsing JSON");
        }
        return null;
    }

    private void showSocialLoginErrorDialog() {
        // The dialog gets its message text and is shown through the fragment manager under a fixed
        // tag.
        SocialLoginErrorDialogFragment dialog = new SocialLoginErrorDialogFragment();
        dialog.setMessageText(getString(R.string.social_login_error_text));
        dialog.show(getSupportFragmentManager(), "SOCIAL_LOGIN_ERROR_DIALOG");
    }
}
