/*
 * Sign-up step where the user picks an experience level from three buttons. The level options come
 * from the server through RegisterProvider and are kept in two parallel lists, names and full Data
 * entries, so a clicked level can be mapped to its server id. Beginner leads to
 * LicensesListActivity, and advanced or expert lead to StrategyActivity. The extras Bundle
 * received from the previous step is carried forward with the chosen id and a beginner flag added.
 * Back restarts VerifyPhoneNumberActivity with the same extras.
 */
package com.daltevex.connectedinvestors.signup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.model.retrofit.registerOptions.Data;

import java.util.ArrayList;
import java.util.List;

public class ExperienceActivity extends AppCompatActivity {
    private Button beginnerCheck;
    private Button advancedCheck;
    private Button expertCheck;
    private Button nextBtn;
    private ProgressBar progressBar;
    /**
     * Option names in server order; index i here matches index i in experienceList, which nextPage
     * relies on to find the id for a clicked level.
     */
    List<String> experienceStrings = new ArrayList<>();
    List<Data> experienceList = new ArrayList<>();
    RegisterProvider registerProvider = new RegisterProvider();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_experience);
        initViews();
    }

    private void initViews() {
        beginnerCheck = findViewById(R.id.beginner_checkbox);
        advancedCheck = findViewById(R.id.advanced_checkbox);
        expertCheck = findViewById(R.id.expert_checkbox);
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);

        // Buttons stay disabled and the progress bar visible until the options arrive, because
        // nextPage needs the loaded lists to look up an id.
        beginnerCheck.setEnabled(false);
        advancedCheck.setEnabled(false);
        expertCheck.setEnabled(false);

        registerProvider.getRegisterOptions("experience_level")
                .subscribe(list -> {
                    for (int i = 0; i < list.size(); i++) {
                        experienceStrings.add(list.get(i).getName());
                        experienceList.add(list.get(i));
                        beginnerCheck.setEnabled(true);
                        advancedCheck.setEnabled(true);
                        expertCheck.setEnabled(true);
                        progressBar.setVisibility(View.GONE);
                    }
                }, throwable -> {
                    // On failure the buttons stay disabled, so no level can be chosen on this
                    // screen instance.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(this, "Could not load experience levels", Toast.LENGTH_LONG).show();
                });

        beginnerCheck.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("ExperienceActivity beginner checked");
            Utils.logEventFirebaseAnalytics("app_experience_beginner");
            Intent intent = new Intent(this, LicensesListActivity.class);
            nextPage(intent, "beginner", true); });

        advancedCheck.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("ExperienceActivity advanced checked");
            Utils.logEventFirebaseAnalytics("app_experience_advanced");
            Intent intent = new Intent(this, StrategyActivity.class);
            nextPage(intent,"advanced", false); });

        expertCheck.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("ExperienceActivity expert checked");
            Utils.logEventFirebaseAnalytics("app_experience_expert");
            Intent intent = new Intent(this, StrategyActivity.class);
            nextPage(intent,"expert", false); });
    }

    /**
     * The experience string must equal one of the loaded option names. For example, "advanced" is
     * found at some index in experienceStrings, and that same index in experienceList gives the
     * id. The boolean is stored under "experienceName"; LicensesListActivity reads it on back to
     * choose between returning here or going to StrategyActivity.
     */
    public void nextPage(Intent intent, String experience, Boolean isBeginner) {
        progressBar.setVisibility(View.VISIBLE);
        beginnerCheck.setEnabled(false);
        advancedCheck.setEnabled(false);
        expertCheck.setEnabled(false);
        // Keys are added to the Bundle handed over by the previous step, so every earlier sign-up
        // answer travels on to the next screen.
        Bundle bundle = getIntent().getExtras();
        bundle.putInt("experienceId",experienceList.get(experienceStrings.indexOf(experience)).getId());
        bundle.putBoolean("experienceName", isBeginner);
        intent.putExtras(bundle);
        finish();
        startActivity(intent);
        beginnerCheck.setEnabled(true);
        advancedCheck.setEnabled(true);
        expertCheck.setEnabled(true);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " system back button pressed");
        Bundle bundle = getIntent().getExtras();
        Intent intent = new Intent(this, VerifyPhoneNumberActivity.class);
        intent.putExtras(bundle);
        finish();
        startActivity(intent);
    }
}
