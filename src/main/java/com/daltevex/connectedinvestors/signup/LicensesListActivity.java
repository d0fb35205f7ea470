/*
 * Sign-up step where the user picks licenses from a two-column grid built by
 * SignUpLicensesAdapter. Continue collects the selected license ids into the extras Bundle under
 * "licensesIds" and starts ForumListActivity. Back returns to ExperienceActivity or
 * StrategyActivity, depending on the beginner flag that ExperienceActivity stored.
 */
package com.daltevex.connectedinvestors.signup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;

public class LicensesListActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private Button continueBtn;
    private SignUpLicensesAdapter signUpLicensesAdapter;
    /**
     * Rebuilt on each continue press from the licenses selected at that moment.
     */
    private int [] licenseIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_licenses);
        initViews();
        setUpRecyclerView();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.licenses_list);
        progressBar = findViewById(R.id.progress_bar);

        continueBtn = findViewById(R.id.sign_up_licenses_list_continue_button);
        continueBtn.setOnClickListener(continueListener);
    }

    /**
     * SetUp Recycler View Grid Layout Manager
     */
    public void setUpRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(Utils.getActivity(), 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        signUpLicensesAdapter = new SignUpLicensesAdapter(this);
        signUpLicensesAdapter.initView();
        recyclerView.setAdapter(signUpLicensesAdapter);
    }

    View.OnClickListener continueListener = view -> {
        CrashlyticsLogger.INSTANCE.logUserAction("LicensesListActivity continue button clicked");
        // Continue is allowed when at least one license is selected or when the adapter's first
        // checkbox is checked. In the second case an empty id array is passed on.
        if (signUpLicensesAdapter.getAddLicense().size() == 0 && !signUpLicensesAdapter.getCheckBoxes().get(0).isChecked()) {
            Toast.makeText(this, getText(R.string.license_boarding_error), Toast.LENGTH_SHORT).show();
        } else {
            Utils.logEventFirebaseAnalytics("app_license_continue_button");
            licenseIds = new int[signUpLicensesAdapter.getAddLicense().size()];
            // Ids keep the adapter's list order; for example, an adapter list holding ids 7 then 3
            // gives [7, 3].
            for (int i = 0; i < signUpLicensesAdapter.getAddLicense().size(); i++) {
                licenseIds[i] = signUpLicensesAdapter.getAddLicense().get(i).getId();
            }
            Intent intent = new Intent(LicensesListActivity.this, ForumListActivity.class);
            Bundle bundle = getIntent().getExtras();
            // ForumListActivity receives this key alongside the earlier answers and adds its own
            // forum ids to the same Bundle.
            bundle.putIntArray("licensesIds", licenseIds);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
            progressBar.setVisibility(View.GONE);
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " system back button pressed");
        Intent intent;
        Bundle extras = getIntent().getExtras();
        // true means the user chose beginner on ExperienceActivity, which starts this screen
        // directly; false sends the user to StrategyActivity instead.
        if (extras.getBoolean("experienceName")) {
            intent = new Intent(this, ExperienceActivity.class);
        } else {
            intent = new Intent(this, StrategyActivity.class);
        }
        intent.putExtras(extras);
        finish();
        startActivity(intent);
    }
}
