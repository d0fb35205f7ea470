/*
 * Entry screen of sign-up, offering Google sign-up, email sign-up, a link to login and the terms
 * of use. Google sign-up goes through signIn, inherited from SocialNetworksActivity. The email and
 * login choices start their screen and finish this one. The terms page opens on top, so back
 * returns here. On creation the screen also requests storage or media, location and internet
 * permissions, with the set chosen by Android version.
 */
package com.daltevex.connectedinvestors.signup;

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
import com.daltevex.connectedinvestors.login.LoginActivity;
import com.daltevex.connectedinvestors.login.SocialNetworksActivity;
import com.daltevex.connectedinvestors.webview.WebViewActivity;

public class PreSignUpActivity extends SocialNetworksActivity {
    /**
     * Created by whichever check method onCreate runs, before any permission result can reach
     * onRequestPermissionsResult.
     */
    private PermissionsHelper permissionsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_sign_up);

        Button googleSignInBtn = findViewById(R.id.google_singup_btn);
        googleSignInBtn.setOnClickListener(view -> {
                    CrashlyticsLogger.INSTANCE.logUserAction("PreSignUpActivity google signUp button clicked");
                    signIn(GOOGLE_IN);
        });

        Button mailSignInBtn = findViewById(R.id.email_btn);
        mailSignInBtn.setOnClickListener(view -> {
                    CrashlyticsLogger.INSTANCE.logUserAction("PreSignUpActivity email signUp button clicked");
                    Utils.logEventFirebaseAnalytics("app_signup_email");
                    Intent intent = new Intent(this, com.daltevex.connectedinvestors.ui.signup.SignUpActivity.class);
                    startActivity(intent);
                    // Finishing removes this screen, so back from the email sign-up screen does
                    // not return here.
                    finish();
        });

        TextView signInTv = findViewById(R.id.sign_in_tv);
        signInTv.setOnClickListener(view -> {
                    CrashlyticsLogger.INSTANCE.logUserAction("PreSignUpActivity signIn button clicked");
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    finish();
        });

        TextView termsAndConditions = findViewById(R.id.terms_of_use);
        termsAndConditions.setOnClickListener(view -> {
                    CrashlyticsLogger.INSTANCE.logUserAction("PreSignUpActivity termsAndConditions button clicked");
                    Intent intent = new Intent(PreSignUpActivity.this, WebViewActivity.class);
            // WebViewActivity receives the page address, its title and isPreLogin set to true in
            // one Bundle.
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://app.example/content/terms-of-use?isMoblieApp=true");
            bundle.putString("title", "Terms and conditions");
            bundle.putBoolean("isPreLogin", true);
            intent.putExtras(bundle);
        startActivity(intent);
        });

        // From Android 13 (TIRAMISU), READ_EXTERNAL_STORAGE no longer grants access to images, so
        // READ_MEDIA_IMAGES is requested instead. Both branches also ask for fine location and
        // internet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkPermissionsFor33();
        } else {
            checkPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes every result, with this activity, to the helper created in onCreate.
        permissionsHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void checkPermissions() {
        permissionsHelper = new PermissionsHelper();
        permissionsHelper.checkAndRequestPermissions(this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.INTERNET);
    }

    private void checkPermissionsFor33() {
        permissionsHelper = new PermissionsHelper();
        permissionsHelper.checkAndRequestPermissions(this,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.INTERNET);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " system back button pressed");
    }
}
