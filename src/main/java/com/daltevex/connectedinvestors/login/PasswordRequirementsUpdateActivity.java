/*
 * Lets the user request a password-reset e-mail. The submit button checks that the email field is
 * not empty and that the device is online, then subscribes to
 * ForgotPasswordProvider.forgotPassword. A true result shows a dialog that leads back to
 * LoginActivity, and false shows a toast. The keyboard Done action reuses the button's click path.
 * Subscriptions are kept in one CompositeDisposable that is cleared in onDestroy.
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

public class PasswordRequirementsUpdateActivity extends AppCompatActivity {

    /**
     * Holds the password-reset subscription so onDestroy can dispose it, and a result that arrives
     * after the screen is destroyed is then not delivered.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_requirements_update);

        Toolbar toolbar_actionbar = (Toolbar) findViewById(R.id.update_password_toolbar_actionbar);
        Button submitBtn = (Button) findViewById(R.id.submit);
        EditText emailET = (EditText) findViewById(R.id.email);

        // Padding is given in raw pixels, not dp. The toolbar then becomes the action bar with a
        // custom back arrow.
        toolbar_actionbar.setPadding(0, 0, 19, 0);
        toolbar_actionbar.setTitle("Update password");
        setSupportActionBar(toolbar_actionbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_green_48px);
        // The arrow is routed to onBackPressed, so it also leads to LoginActivity and is logged.
        toolbar_actionbar.setNavigationOnClickListener(v -> onBackPressed());

        submitBtn.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("PreLoginActivity submit button clicked");
            // length() counts every character, so a field holding only spaces passes this check
            // and is sent as typed.
            if (emailET.length() != 0) {
                // The connectivity check returns a plain boolean at once. Offline users get the
                // toast below and no request is made.
                if (Utils.isInternetConnectedBool(this)) {
                    disposables.add(new ForgotPasswordProvider().forgotPassword(emailET.getText().toString(), this).subscribe(aBoolean -> {
                        if (aBoolean) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle("Update password");
                            builder.setMessage("Please, check your e-mail");
                            // The dialog is not cancelable, so this button is the only way out of
                            // it: it opens LoginActivity and finishes this screen.
                            builder.setPositiveButton("Ok", (dialogInterface, i) -> {
                                startActivity(new Intent(this, LoginActivity.class));
                                dialogInterface.dismiss();
                                finish();
                            });
                            builder.setCancelable(false);
                            builder.show();
                        } else {
                            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }));
                } else {
                    Toast.makeText(this, this.getString(R.string.check_your_internet_connection), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, this.getString(R.string.fill_this_field), Toast.LENGTH_SHORT).show();
            }
        });

        emailET.setOnEditorActionListener((v, actionId, event) -> {
            // Only the Done action is consumed, and returning false for other actions lets the
            // default editor handling run. performClick sends Done through the same validation as
            // the button.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Utils.hideKeyboard(emailET, this);
                submitBtn.performClick();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onBackPressed() {
        CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " system back button pressed");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
