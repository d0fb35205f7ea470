/*
 * Entry screen before login that offers email login, sign-up and the terms of use, and on creation
 * asks for image or storage access and location permissions. It extends SocialNetworksActivity,
 * whose onCreate registers the Google sign-in client and whose onResume looks up
 * R.id.progress_bar, so this layout must provide that view. Permission results are forwarded to
 * the PermissionsHelper created during onCreate.
 */
package com.daltevex.connectedinvestors.login;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.PermissionsHelper;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.signup.PreSignUpActivity;
import com.daltevex.connectedinvestors.webview.WebViewActivity;

public class PreLoginActivity extends SocialNetworksActivity {

    /**
     * Created in onCreate by one of the check methods, before any permission result can arrive.
     * onRequestPermissionsResult relies on it being non-null.
     */
    private PermissionsHelper permissionsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_login);

        Button button_login = findViewById(R.id.login_btn);
        TextView button_signup = findViewById(R.id.sign_up_tv);
        TextView termsAndConditions = findViewById(R.id.terms_of_use);

        // Records an analytics event, then replaces this screen with LoginActivity. finish removes
        // this screen from the back stack.
        button_login.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("PreLoginActivity email button clicked");
            Utils.logEventFirebaseAnalytics("app_signin_email");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });

        // Sign-up also finishes this screen, so back from PreSignUpActivity does not return here.
        button_signup.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("PreLoginActivity signUp button clicked");
            startActivity(new Intent(this, PreSignUpActivity.class));
            finish();
        });

        // Unlike the other two actions this one does not finish, so back from the web view returns
        // here. The page address, a title and the isPreLogin flag travel to WebViewActivity as
        // extras.
        termsAndConditions.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("PreLoginActivity termsAndConditions button clicked");
            Intent intent = new Intent(this, WebViewActivity.class);
            Bundle b = new Bundle();
            b.putString("url", "https://app.example/content/terms-of-use?isMoblieApp=true");
            b.putString("title",  "Terms and conditions");
            b.putBoolean("isPreLogin", true);
            intent.putExtras(b);
            startActivity(intent);
        });

        // From Android 13 (API 33, TIRAMISU), image access is requested through READ_MEDIA_IMAGES
        // instead of READ_EXTERNAL_STORAGE. The other two permissions are the same on both paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.checkPermissionsFor33();
        } else {
            this.checkPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionsHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void checkPermissions() {
        permissionsHelper = new PermissionsHelper();
        permissionsHelper.checkAndRequestPermissions(this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.INTERNET
        );
    }

    private void checkPermissionsFor33() {
        permissionsHelper = new PermissionsHelper();
        permissionsHelper.checkAndRequestPermissions(this,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.INTERNET
        );
    }

    /**
     * Default back handling runs first, then the press is logged.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " system back button pressed");
    }
}
