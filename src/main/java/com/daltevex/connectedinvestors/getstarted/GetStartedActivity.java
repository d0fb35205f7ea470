/*
 * Routes a launch either straight to ContainerActivity, when the shared_preferences flag
 * lead_form_completed is set, or to a get-started screen. That screen is a one-page pager with
 * swiping turned off, a dot indicator, and a sign-up button that logs the event to Firebase and
 * Facebook and opens LeadForm. The first time the screen is shown it also displays a
 * congratulations dialog, which is suppressed once isCongratsShown has been saved.
 */
package com.daltevex.connectedinvestors.getstarted;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.tabs.TabLayout;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ContainerActivity;
import com.daltevex.connectedinvestors.common.DisabledSwipeViewPager;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.leadform.LeadForm;

public class GetStartedActivity extends AppCompatActivity {
    private static final String TAG = "GetStartedActivity";

    private DisabledSwipeViewPager viewPager;
    private TabLayout tabLayout;
    private GetStartedViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences preferences = getSharedPreferences("shared_preferences",
                Context.MODE_PRIVATE);
        // The flag defaults to false, so a first launch shows the get-started screen; finish keeps
        // back from returning here.
        if (preferences.getBoolean("lead_form_completed", false)) {
            startActivity(new Intent(this, ContainerActivity.class));
            finish();
        } else {

            setContentView(R.layout.activity_get_started);
            viewPager = (DisabledSwipeViewPager) findViewById(R.id.get_started_pager);

            tabLayout = (TabLayout) findViewById(R.id.tab_dots);
            adapter = new GetStartedViewPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(adapter);
            // Paging is limited to code-driven moves; a user drag does not change the page.
            viewPager.setEnableSwipe(false);
            // Passing true makes the dots rebuild whenever the adapter's data changes.
            tabLayout.setupWithViewPager(viewPager, true);

            Button signUp = (Button) findViewById(R.id.sign_up);

            signUp.setOnClickListener(v -> {
                CrashlyticsLogger.INSTANCE.logUserAction("PreLoginActivity signUp button clicked");
                Intent intent = new Intent(GetStartedActivity.this, LeadForm.class);
                Utils.logEventFirebaseAnalytics("app_become_new_member");
                AppEventsLogger logger = AppEventsLogger.newLogger(this);
                logger.logEvent("app_become_new_member");
                startActivity(intent);
                // Finishing means back from LeadForm leaves the app's task instead of coming back
                // to this screen.
                finish();
            });
            // The flag is written only when OK is pressed, so a dialog dismissed another way shows
            // again on the next launch.
            if (!preferences.getBoolean("isCongratsShown", false)) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle("Congrats, you are in!");
                alertDialogBuilder.setMessage(getString(R.string.congratulations_for_new_investors));
                alertDialogBuilder.setPositiveButton("OK", (dialog, which) -> {
                    SharedPreferences.Editor preferenceEditor =
                            getSharedPreferences("shared_preferences", Context.MODE_PRIVATE).edit();
                    preferenceEditor.putBoolean("isCongratsShown", true);
                    // apply writes the flag asynchronously and does not block the click handler.
                    preferenceEditor.apply();
                    dialog.dismiss();
                });
                alertDialogBuilder.show();
            }
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " system back button pressed");
    }
}
