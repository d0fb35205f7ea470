/*
 * Informational update-password screen. The SUPPORT TEAM phrase in the subtitle is made clickable
 * and opens the contact page in WebViewActivity, and both the toolbar arrow and system back lead
 * to LoginActivity.
 */
package com.daltevex.connectedinvestors.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.utils.ViewExtentionsKt;
import com.daltevex.connectedinvestors.webview.WebViewActivity;

import kotlin.Pair;

public class UpdatePasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);

        Toolbar toolbar_actionbar = (Toolbar) findViewById(R.id.update_password_toolbar_actionbar);

        TextView subtitle =  findViewById(R.id.subtitle);
        // makeLinks receives the phrase paired with the listener to run when it is tapped, which
        // here calls openSupportLink.
        ViewExtentionsKt.makeLinks(subtitle, new Pair<String, View.OnClickListener>("SUPPORT TEAM",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openSupportLink();
                    }
                })
            );

        // Padding is in raw pixels. The navigation click is routed to onBackPressed, so the arrow
        // and system back take the same path.
        toolbar_actionbar.setPadding(0, 0, 19, 0);
        toolbar_actionbar.setTitle("Update password");
        setSupportActionBar(toolbar_actionbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_green_48px);
        toolbar_actionbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Opens the contact page inside the app's web view with a fixed title, with isPreLogin set as
     * on the pre-login terms screen.
     */
    public void openSupportLink() {
        Intent intent = new Intent(this, WebViewActivity.class);
        Bundle b = new Bundle();
        b.putString("url", "https://app.example/team/contact");
        b.putString("title",  "CONTACT US");
        b.putBoolean("isPreLogin", true);
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " system back button pressed");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
