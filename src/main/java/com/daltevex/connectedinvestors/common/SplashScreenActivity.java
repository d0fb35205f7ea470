/*
 * Entry screen that decides where the app starts, based on the user record stored in Realm for the
 * current device id. onCreate secures the window, registers shared toasts with Utils and calls
 * autoLogin; when autoLogin returns false, the user goes to GetStartedActivity and this activity
 * finishes. When it returns true, navigation happens later in the callbacks of
 * BooleanProvider.checkToken. A valid token opens ContainerActivity, resolving any deep link first
 * through LinkProvider, while a rejected token triggers a logout request, wipes Realm and opens
 * LoginActivity.
 */
package com.daltevex.connectedinvestors.common;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.dialogs.MessageDialog;
import com.daltevex.connectedinvestors.getstarted.GetStartedActivity;
import com.daltevex.connectedinvestors.login.LoginActivity;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.profile.BooleanProvider;

import io.realm.Realm;

public class SplashScreenActivity extends AppCompatActivity {

    private static final String TAG = "SplashScreenActivity";

    private ProgressBar progressBar;
    AlertDialog alertDialog;
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots, screen recordings and the recent-apps
        // thumbnail. On API 31 and later, non-system overlay windows are also hidden while this
        // window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getWindow().setHideOverlayWindows(true);
        }
        setContentView(R.layout.activity_splash_screen);
        // Toasts are built here with this activity as context and stored in Utils so other code
        // can show them later; the error toast starts with empty text.
        Toast toast = Toast.makeText(SplashScreenActivity.this, getString(R.string.token_expired), Toast.LENGTH_LONG);
        Utils.setToast(toast);
        Utils.setErrorToast(Toast.makeText(SplashScreenActivity.this, "", Toast.LENGTH_LONG));
        Utils.setTimeoutToast(Toast.makeText(SplashScreenActivity.this, getString(R.string.timeout_exception), Toast.LENGTH_SHORT));
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        if (!autoLogin()) {
            startActivity(new Intent(this, GetStartedActivity.class));
            finish();
        }
    }

    /**
     * Returns true only when a stored user has a non-empty token and a completed sign-up; in that
     * case onCreate must not navigate, because the token-check callbacks do. Each branch cancels
     * the timer before returning.
     */
    private boolean autoLogin() {
        // token already in the db?
        initializeTimer();
        timer.start();
        Realm realm = Realm.getDefaultInstance();
        User managedUser = realm.where(User.class).equalTo("deviceId", Utils.getCurrentDeviceId(this)).findFirst();
        // An unmanaged copy keeps the user readable in the async callbacks after the Realm is closed.
        User user = managedUser != null ? realm.copyFromRealm(managedUser) : null;
        realm.close();

        if (user != null) {
            if (user.getToken() != null && !user.getToken().isEmpty() && user.getSignUpCompleted() != null && user.getSignUpCompleted()) {
                // if the signup has ended, go to the ContainerActivity and remove this one from the
                // backstack (calling finish())
                displayProgressBar();
                Intent intent = new Intent(this, ContainerActivity.class);
                Log.d(TAG, "autoLogin: token found");

                // Extras from the launching intent are copied first, so the token and link values
                // added later overwrite any keys with the same names.
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    intent.putExtras(extras);
                }
                intent.putExtra("token", user.getToken());
                // The check is asynchronous: this method returns true before it completes, and the
                // success and error handlers below do all remaining navigation.
                new BooleanProvider(user.getToken()).checkToken().subscribe(booleanResponse -> {
                    // the token is valid
                    if (getIntent().getData() != null) {
                        Log.d(TAG, "Link = " + getIntent().getData().toString());
                        // Resolves the deep link to a type and parameters. On success the url,
                        // linkType and id are added to the ContainerActivity intent; on error the
                        // intent is started without them, so a bad link does not block entry.
                        new LinkProvider().getTypeFromLink(user.getToken(), getIntent().getData().toString()).subscribe(data -> {
                            Bundle bundle = new Bundle();

                            if (getIntent().getData() != null) {
                                bundle.putString("url", getIntent().getData().toString());
                            }
                            if (data.getType() != null) {
                                String type = data.getType();
                                bundle.putString("linkType", type);
                            }
                            if (data.getParams() != null) {
                                String id = data.getParams().getId().toString();
                                bundle.putString("id", id);
                            }

                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                            hideProgressBar();
                        }, linkError -> {
                            Log.e(TAG, "Link type exception: " + linkError);
                            startActivity(intent);
                            finish();
                            hideProgressBar();
                        });

                    } else {
                        startActivity(intent);
                        finish();
                    }
                }, error -> {
                    //Token expired or not valid
                    sendLogoutRequest(user);
                    // deleteAll already clears every model in the default Realm, so the whole
                    // local database, not only the user, is wiped before the login screen opens.
                    try (Realm defaultRealm = Realm.getDefaultInstance()) {
                        defaultRealm.executeTransaction(realm1 -> {
                            realm1.delete(User.class);
                            realm1.deleteAll();
                        });
                    }
                    startPreLoginActivity();
                });

                timer.cancel();
                return true;
            } else {
                // remove user object from realm
                timer.cancel();
                try (Realm defaultRealm = Realm.getDefaultInstance()) {
                    // Deletes every User object, not only the one matched by device id.
                    defaultRealm.executeTransaction(realm1 -> realm1.delete(User.class));
                }
                return false;
            }
        } else {
            timer.cancel();
            try (Realm defaultRealm = Realm.getDefaultInstance()) {
                defaultRealm.executeTransaction(realm1 -> realm1.delete(User.class));
            }
            return false;
        }
    }

    public void sendLogoutRequest(User user) {
        // The result is ignored and failures are only logged, so the caller's local cleanup does
        // not depend on the server accepting the logout.
        new BooleanProvider(user.getToken()).logout().subscribe(booleanResponse -> {
        }, error -> {
            Log.e(TAG, "Logout exception: " + error);

        });
    }

    public void startPreLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    private void displayProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    void showDialog() {
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.setMessageText(getString(R.string.something_went_wrong));
        messageDialog.show(getSupportFragmentManager(), "MESSAGE_DIALOG");
    }


    private void initializeTimer() {
        // Counts down 12 seconds in 1-second ticks. onTick does nothing and only onFinish acts,
        // showing the generic error dialog.
        timer = new CountDownTimer(12000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                showDialog();
                timer.cancel();
            }
        };
    }
}
