/*
 * Signup step where the user picks one of three investing strategies. The buttons stay disabled
 * and a progress bar shows until the "strategy" register options arrive. Each button passes a
 * fixed label to nextPage, which finds the matching server option by name, adds its id to the
 * extras this activity received, and opens LicensesListActivity. Back navigation reopens
 * ExperienceActivity with the same extras.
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

public class StrategyActivity extends AppCompatActivity {

    private Button fixAndFlipCheck;
    private Button buyAndHoldCheck;
    private Button wholeSaleCheck;
    private Button nextBtn;
    private ProgressBar progressBar;
    /**
     * Parallel lists: the name at index i in strategyStrings belongs to the option at index i in
     * strategyList, which nextPage relies on to map a label to an id.
     */
    List<String> strategyStrings = new ArrayList<>();
    List<Data> strategyList = new ArrayList<>();
    RegisterProvider registerProvider = new RegisterProvider();



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_investing_strategy);
        initViews();
    }

    private void initViews() {
        fixAndFlipCheck = findViewById(R.id.fix_and_flip_checkbox);
        buyAndHoldCheck = findViewById(R.id.buy_and_hold_checkbox);
        wholeSaleCheck =  findViewById(R.id.wholesale_checkbox);

        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        fixAndFlipCheck.setEnabled(false);
        buyAndHoldCheck.setEnabled(false);
        wholeSaleCheck.setEnabled(false);


        fixAndFlipCheck.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("StrategyActivity fixAndFlip checked");
            Utils.logEventFirebaseAnalytics("app_strategy_fixflip");
            nextPage("Fix & Flip");
        });
        buyAndHoldCheck.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("StrategyActivity buyAndHold checked");
            Utils.logEventFirebaseAnalytics("app_strategy_buyhold");
            nextPage("Buy & Hold");
        });
        wholeSaleCheck.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("StrategyActivity wholeSale checked");
            Utils.logEventFirebaseAnalytics("app_strategy_wholesale");
            nextPage("Wholesale");
        });

        // The buttons are enabled and the progress bar hidden inside the loop, so an empty option
        // list leaves the screen disabled with the spinner showing.
        registerProvider.getRegisterOptions("strategy").subscribe(dataList -> {
            for (int i = 0; i < dataList.size() ; i++) {
                strategyStrings.add(dataList.get(i).getName());
                strategyList.add(dataList.get(i));

                fixAndFlipCheck.setEnabled(true);
                buyAndHoldCheck.setEnabled(true);
                wholeSaleCheck.setEnabled(true);
                progressBar.setVisibility(View.GONE);
            }
        }, throwable -> {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "Could not load strategies", Toast.LENGTH_LONG).show();
        });
    }

    /**
     * The label must match a server option name exactly. For example, if the options are "Buy &
     * Hold" (index 0) and "Fix & Flip" (index 1), then "Fix & Flip" sends
     * strategyList.get(1).getId(). A label with no match gives indexOf -1, and get(-1) throws. The
     * incoming extras are required because the id is added to that bundle.
     */
    public void nextPage(String strategy){
        fixAndFlipCheck.setEnabled(false);
        buyAndHoldCheck.setEnabled(false);
        wholeSaleCheck.setEnabled(false);
        Intent intent = new Intent(this, LicensesListActivity.class);
        Bundle bundle = getIntent().getExtras();
        bundle.putInt("strategyId",strategyList.get(strategyStrings.indexOf(strategy)).getId());
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
        fixAndFlipCheck.setEnabled(true);
        buyAndHoldCheck.setEnabled(true);
        wholeSaleCheck.setEnabled(true);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity; the previous step is then reopened
        // explicitly with the extras carried forward.
        super.onBackPressed();
        CrashlyticsLogger.INSTANCE.logUserAction(this.getClass().getSimpleName() + " system back button pressed");
        Bundle bundle = getIntent().getExtras();
        Intent intent = new Intent(this, ExperienceActivity.class);
        intent.putExtras(bundle);
        finish();
        startActivity(intent);
    }
}
