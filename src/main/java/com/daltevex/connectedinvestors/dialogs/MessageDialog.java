/*
 * Shows a text message in an untitled dialog with a transparent window background, which only its
 * OK button can close. The text is set with setMessageText before showing, and it is saved and
 * restored when the dialog is recreated.
 */
package com.daltevex.connectedinvestors.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;

public class MessageDialog extends DialogFragment {

    private static String TAG = "SetPropertyStatusDialog";

    /**
     * Defaults to empty, so a dialog shown without setMessageText has a blank label.
     */
    String messageText = "";

    private static final String KEY_MESSAGE_TEXT = "message_text";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_message, container, false);

        // A transparent window background leaves only the inflated layout's own background
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Back presses and outside touches cannot dismiss the dialog; only the OK button does.
        this.setCancelable(false);

        if (savedInstanceState != null) {
            // Restores the text after recreation, keeping the current value if the key is absent.
            messageText = savedInstanceState.getString(KEY_MESSAGE_TEXT, messageText);
        }

        TextView label_text = (TextView) v.findViewById(R.id.label_text);
        label_text.setText(messageText);

        final TextView ok_button = (TextView) v.findViewById(R.id.ok_button);
        ok_button.setOnClickListener(view -> {
            // log button click
            CrashlyticsLogger.INSTANCE.logUserAction("MessageDialog ok button clicked");

            dismiss();
        });

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_MESSAGE_TEXT, messageText);
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }
}
