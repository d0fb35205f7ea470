/*
 * Lets the user request a password reset email. A submit tap checks that the field is non-empty
 * and that there is a connection, then subscribes to ForgotPasswordProvider.forgotPassword. A true
 * result shows a non-cancelable dialog whose Ok button returns to a new LoginActivity, and a false
 * result shows a toast. Each subscription is held in one CompositeDisposable, which is cleared in
 * onDestroy, and every way out of the screen starts LoginActivity again.
 */
package com.daltevex.connectedinvestors.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;

import io.reactivex.disposables.CompositeDisposable;

public class ForgotPasswordActivity extends AppCompatActivity {

    /**
     * Collects the reset-request subscriptions so onDestroy can dispose them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgot_password);

        Toolbar toolbar = findViewById(R.id.forgot_password_toolbar_actionbar);
        Button submitButton = findViewById(R.id.submit);
        EditText emailET = findViewById(R.id.email);

        toolbar.setPadding(0, 0, 19, 0);
        toolbar.setTitle("Forgot password");

        setSupportActionBar(toolbar);

        // Non-null here because setSupportActionBar was called just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_green_48px);

        // Sends the toolbar arrow through onBackPressed, so the arrow and the system back key both
        // return to LoginActivity.
        toolbar.setNavigationOnClickListener((view) -> {
            onBackPressed();
        });

        submitButton.setOnClickListener((view) -> {
            CrashlyticsLogger.INSTANCE.logUserAction("PreLoginActivity submit button clicked");
            // Only an empty field is rejected; whitespace-only input still goes to the server.
            if (emailET.length() != 0) {
                if (Utils.isInternetConnectedBool(this)) {
                    ForgotPasswordProvider forgotPasswordProvider = new ForgotPasswordProvider();
                    // Each tap builds a new provider and a new request; adding the subscription
                    // lets onDestroy drop a result that arrives after the screen is gone.
                    disposables.add(forgotPasswordProvider.forgotPassword(emailET.getText().toString(), this).subscribe((aBoolean) -> {
                        // The provider emits only when the server answers successfully. A failed
                        // or non-2xx request completes with no value, so this lambda does not run
                        // and no toast appears; the toast covers only a successful answer of
                        // false.
                        if (aBoolean) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle("Forgot password");
                            builder.setMessage("Please, check your e-mail");
                            builder.setPositiveButton("Ok", (dialog, which) -> {
                                startActivity(new Intent(this, LoginActivity.class));
                                dialog.dismiss();
                                finish();
                            });
                            // Non-cancelable, so the only way out is Ok, which opens LoginActivity
                            // and finishes this screen.
                            builder.setCancelable(false);
                            builder.show();
                        } else {
                            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }));
                } else {
                    Toast.makeText(this, getString(R.string.check_your_internet_connection), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getString(R.string.fill_this_field), Toast.LENGTH_SHORT).show();
            }
        });

        // The Done key hides the keyboard, then reuses the submit button's full click path through
        // performClick; other editor actions return false and keep their default handling.
        emailET.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Utils.hideKeyboard(emailET, this);
                submitButton.performClick();
                return true;
            } else {
                return false;
            }
        });
    }

    /**
     * LoginActivity finishes itself when it opens this screen, so back starts a fresh one instead
     * of returning to an earlier instance.
     */
    @Override
    public void onBackPressed() {
        CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " system back button pressed");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending subscriptions before teardown; emissions to a disposed emitter are
        // dropped.
        disposables.clear();
        super.onDestroy();
    }
}
