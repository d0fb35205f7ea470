/*
 * Shows a title-less dialog where the user enters a phone number and can save it or close. On OK
 * the input is reduced to digits and must be exactly ten long. The token of the Realm User for
 * this device is then read, and the number is sent to the backend through SettingsProvider. Only
 * after the backend succeeds is the same User updated locally and the dialog dismissed. Close only
 * dismisses.
 */
package com.daltevex.connectedinvestors.common;

import android.app.DialogFragment;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.settings.SettingsProvider;

import io.realm.Realm;

public class AddPhoneNumberDialog extends DialogFragment {

    private static final String TAG = AddPhoneNumberDialog.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_add_phone_number, null);

        // Window features have to be requested before the dialog's content is set, which is why
        // the title bar is removed here in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        EditText phoneNumberInput = view.findViewById(R.id.phone_number_input);
        TextView addPhoneNumberDialogOk = view.findViewById(R.id.add_phone_number_dialog_ok);
        TextView addPhoneNumberDialogClose = view.findViewById(R.id.add_phone_number_dialog_close);

        // Inserts separators into the number as the user types, so the text read on OK has to be
        // stripped back to digits.
        phoneNumberInput.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        addPhoneNumberDialogOk.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("AddPhoneNumberDialog addPhoneNumber button clicked");
            // Example: "(555) 010-0000" becomes "5550100000", which is 10 digits and passes; "+1
            // 555 010 0000" becomes 11 digits and is rejected.
            String input = phoneNumberInput.getText().toString().replaceAll("\\D+", ""); // extract digits

            // Only exactly ten digits are accepted, so input that includes a country-code prefix
            // goes to the toast branch.
            if (input.length() == 10) {
                final String token;
                // A short-lived Realm is opened only to read the token and is closed in finally
                // before the network call starts.
                final Realm readRealm = Realm.getDefaultInstance();
                try {
                    // Expects a User stored under this device's id; its token authenticates the
                    // backend request.
                    final User user = readRealm
                            .where(User.class)
                            .equalTo("deviceId", Utils.getCurrentDeviceId(getActivity()))
                            .findFirst();
                    token = user.getToken();
                } finally {
                    readRealm.close();
                }

                // The local User is changed only in the success callback, so the device copy never
                // shows a number the backend did not accept.
                new SettingsProvider(token).setMobilePhoneNumber(input)
                .subscribe(
                        res -> {
                            // A new Realm instance is needed here because the one used to read the
                            // token is already closed, and objects from a closed instance cannot
                            // be used.
                            final Realm writeRealm = Realm.getDefaultInstance();
                            try {
                                writeRealm.executeTransaction((realm) -> {
                                    final User user1 = realm.where(User.class)
                                            .equalTo("deviceId", Utils.getCurrentDeviceId(getActivity().getApplication()))
                                            .findFirst();
                                    // Stores the digits-only form, the same string sent to the
                                    // backend.
                                    user1.setPhone(input);
                                });
                            } finally {
                                writeRealm.close();
                            }
                            dismiss();
                        },
                        err -> Log.e(TAG, "setMobilePhoneNumber exception: " + err));
            } else {
                Toast.makeText(getActivity(), "Please, enter valid number", Toast.LENGTH_SHORT).show();
            }
        });

        addPhoneNumberDialogClose.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("AddPhoneNumberDialog closeDialog button clicked");
            dismiss();
        });

        return view;
    }
}
