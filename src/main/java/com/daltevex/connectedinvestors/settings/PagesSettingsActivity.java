/*
 * Activity for profile pages that reads an int "page" extra when created and holds fields for
 * profile, notification and location settings. Its SettingsProvider is built when the activity
 * object is created, from the token of the first User stored in Realm. The toolbar's navigation
 * click and the system Back key both log the press and finish the activity.
 */
package com.daltevex.connectedinvestors.settings;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.profile.ProfileFragment;

import io.realm.Realm;

public class PagesSettingsActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private String TAG = "PagesSettingsActivity";

    private ImageView profileAvatar;
    private Spinner notificationSpinner;
    private Spinner viaSpinner;

    private EditText email;
    private EditText password;
    private EditText confPassword;
    private User user;
    private SettingsProvider settingsProvider = new SettingsProvider(readFirstUserToken());
    private ProgressBar progressBar;

    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes.
     */
    private final int MAX_SIZE = 5 * 1024 * 1024;
    private final int SELECT_PHOTO = 1;

    private Uri selectedImageUri;

    private LocationsProfileViewRecyclerAdapter locationsProfileViewRecyclerAdapter;

    private LicensesProfileViewRecyclerAdapter licensesProfileViewRecyclerAdapter;
    private ProfileFragment profileFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() is dereferenced directly, so the launching intent must carry extras.
        int page = getIntent().getExtras().getInt("page");


    }

    /**
     * title is a string resource id; the navigation arrow goes through onBackPressed so toolbar
     * and system Back act the same.
     */
    private void initToolbar(Toolbar toolbar, int title) {
        toolbar.setPadding(0, 0, 19, 0);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_green_48px);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Static so the field initializer can call it before onCreate. It reads the first stored
     * User's token and closes the Realm in finally, even when the lookup throws, for example when
     * no User is stored.
     */
    private static String readFirstUserToken() {
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.where(User.class).findFirst().getToken();
        } finally {
            realm.close();
        }
    }

    private void displayProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    public ProfileFragment getProfileFragment() {
        return profileFragment;
    }

    public void setProfileFragment(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }


    /**
     * The press is logged after the default Back handling, and then the activity is finished.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CrashlyticsLogger.INSTANCE.logUserAction(this.getClass().getSimpleName() + " system back button pressed");
        this.finish();
    }

}
