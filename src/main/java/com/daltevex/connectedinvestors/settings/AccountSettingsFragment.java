/*
 * Lets the user change the account's email, password, or both from one form. onCreateView prefills
 * the email from the Realm User stored for this device, hides the activity's bottom buttons until
 * onDestroyView, and wires the save button. Save picks one of three paths by which fields are
 * filled: password only when the email is empty, email only when both password fields are empty,
 * otherwise both. Each path validates locally and only when every check passes calls
 * SettingsProvider.changeAccountSettings, passing null for the value not being changed.
 */
package com.daltevex.connectedinvestors.settings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ContainerActivity;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.model.realm.User;

import io.realm.Realm;

import java.util.regex.Pattern;

public class AccountSettingsFragment extends ViewPagerManagerFragment {
    private String TAG = "AccountSettingsFragment";
    private EditText password;
    private EditText confPassword;
    private TextView email;
    private ProgressBar progressBar;

    /**
     * Built in the constructor from token as it stands at construction time; every save request
     * goes through it.
     */
    private SettingsProvider settingsProvider;

    public AccountSettingsFragment() {
        settingsProvider = new SettingsProvider(token);
    }

    @Override
    public void setUpToolbar() {
        super.setUpToolbar();
        // The back icon removes this fragment in its own transaction; toolbarIcon and toolbarTitle
        // must already be looked up, which onCreateView does.
        toolbarIcon.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("AccountSettingsFragment toolbar back arrow button clicked");
            getFragmentManager().beginTransaction().remove(this).commit();
        });
        toolbarTitle.setText(getString(R.string.account_settings_title));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflation is paired with hiding the container activity's bottom buttons, which
        // onDestroyView shows again.
        rootView = inflater.inflate(R.layout.activity_account_settings, container, false);
        ((ContainerActivity) getActivity()).removeBottomButtons();
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = rootView.findViewById(R.id.toolbar_icon);



        email = rootView.findViewById(R.id.email_et);
        password = rootView.findViewById(R.id.password_et);
        confPassword = rootView.findViewById(R.id.confirm_password_et);
        progressBar = rootView.findViewById(R.id.progress_bar);
        // If no User matches this device, findFirst returns null and getEmail throws; the catch
        // logs it and the email field stays empty, which sends a later save down the password-only
        // path.
        try (Realm realm = Realm.getDefaultInstance()) {
            email.setText(realm
                    .where(User.class)
                    .equalTo("deviceId", Utils.getCurrentDeviceId(getActivity()))
                    .findFirst().getEmail());
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());

        }
        Button saveBtn = rootView.findViewById(R.id.save_btn);
        saveBtn.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("PagesSettingsActivity account settings save button clicked");

            password.setError(null);
            confPassword.setError(null);
            email.setError(null);
            // The lookaheads require at least one lowercase letter, one uppercase letter, and one
            // digit or one of @#$%^&+=!, in any order; "abcdefghijkL" fails for lacking a digit or
            // symbol, while "abcdefghijK1" passes.
            Pattern passwordPattern = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9@#$%^&+=!]).+$");

            if (this.email.getText().length() == 0) {
                if (!password.getText().toString().equals(confPassword.getText().toString())) {
                    password.setError("Passwords does not matches");
                    confPassword.setError("Passwords does not matches");
                } else if (password.getText().length() == 0 ? false : password.getText().length() < 12) {
                    password.setError("Password must contain at least 12 characters");
                } else if (password.getText().length() > 64) {
                    password.setError("Length of password should be less then 64 characters");
                } else if (!passwordPattern.matcher(password.getText()).matches()) { //test for 1 lc letter, 1 cap letter, 1 digit or 1 symbol
                    password.setError("Password must contain at least one lowercase letter, one uppercase letter, and either one digit or one symbol");
                } else {
                    displayProgressBar();
                    // Save stays disabled until the request ends, so a second tap cannot send a
                    // duplicate change. Both outcomes re-enable it and hide the progress bar, and an
                    // error is also logged and reported to the user.
                    saveBtn.setEnabled(false);
                    settingsProvider.changeAccountSettings(null, password.getText().toString()).subscribe(result -> {
                                hideProgressBar();
                                saveBtn.setEnabled(true);
                                // The toast is skipped when the fragment is no longer attached,
                                // since the response may arrive after the user has left the
                                // screen.
                                if (getActivity() != null) Toast.makeText(getActivity(), "Password saved successful.", Toast.LENGTH_LONG).show();
                            },
                            error -> {
                                hideProgressBar();
                                saveBtn.setEnabled(true);
                                Log.e(TAG, "Account settings change failed: " + error);
                                if (getActivity() != null) Toast.makeText(getActivity(), "Failed to save changes. Please try again.", Toast.LENGTH_LONG).show();
                            });
                }
            } else if (password.getText().length() == 0 && confPassword.getText().length() == 0) {
                if (!this.email.getText().toString().matches("(^[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+$)")) {
                    this.email.setError("Email not valid");
                } else {
                    displayProgressBar();
                    saveBtn.setEnabled(false);
                    settingsProvider.changeAccountSettings(this.email.getText().toString(), null).subscribe(result -> {
                                hideProgressBar();
                                saveBtn.setEnabled(true);
                                if (getActivity() != null) Toast.makeText(getActivity(), "Check your email for accept changing email address.", Toast.LENGTH_SHORT).show();
                            },
                            error -> {
                                hideProgressBar();
                                saveBtn.setEnabled(true);
                                Log.e(TAG, "Account settings change failed: " + error);
                                if (getActivity() != null) Toast.makeText(getActivity(), "Failed to save changes. Please try again.", Toast.LENGTH_LONG).show();
                            });
                }
            } else if (!password.getText().toString().equals(confPassword.getText().toString())) {
                // With both email and password filled, the order is: mismatch, then the 12/64 length
                // limits and the character-class pattern of the password-only path, then the email
                // format.
                password.setError("Passwords does not matches");
                confPassword.setError("Passwords does not matches");
            } else if (password.getText().length() == 0 ? false : password.getText().length() < 12) {
                password.setError("Password must contain at least 12 characters");
            } else if (password.getText().length() > 64) {
                password.setError("Length of password should be less then 64 characters");
            } else if (!passwordPattern.matcher(password.getText()).matches()) {
                password.setError("Password must contain at least one lowercase letter, one uppercase letter, and either one digit or one symbol");
            } else if (!this.email.getText().toString().matches("(^[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+$)")) {
                this.email.setError("Email not valid");
            } else {
                displayProgressBar();
                saveBtn.setEnabled(false);
                settingsProvider.changeAccountSettings(this.email.getText().toString(), password.getText().toString()).subscribe(
                        result -> {
                            hideProgressBar();
                            saveBtn.setEnabled(true);
                            if (getActivity() != null) Toast.makeText(getActivity(), "Password saved successful. Check your email for accept changing email address.", Toast.LENGTH_LONG).show();
                        },
                        error -> {
                            hideProgressBar();
                            saveBtn.setEnabled(true);
                            Log.e(TAG, "Account settings change failed: " + error);
                            if (getActivity() != null) Toast.makeText(getActivity(), "Failed to save changes. Please try again.", Toast.LENGTH_LONG).show();
                        });
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Restores the bottom buttons hidden in onCreateView; getActivity() must still return the
        // ContainerActivity at this point.
        super.onDestroyView();
        ((ContainerActivity) getActivity()).showBottomButtons();
    }

    private void displayProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }
}
