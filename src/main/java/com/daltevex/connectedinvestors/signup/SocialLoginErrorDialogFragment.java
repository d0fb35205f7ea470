/*
 * Shows a non-cancellable message dialog whose text must be set with setMessageText before the
 * view is created; otherwise it shows an empty string. Pressing OK dismisses it, finishes the host
 * activity and opens LoginActivity.
 */
package com.daltevex.connectedinvestors.signup;

import android.content.Intent;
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
import com.daltevex.connectedinvestors.login.LoginActivity;

public class SocialLoginErrorDialogFragment extends DialogFragment {

    private static String TAG = "SocialLoginErrorDialogFragment";
    String messageText="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_message, container, false);
        // The transparent window background lets the layout's own shape show. The title feature is
        // requested while the view is being built, before the dialog shows its content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // With cancel disabled, back presses and outside touches are ignored, so OK is the only
        // way out.
        setCancelable(false);

        TextView label = v.findViewById(R.id.label_text);
        label.setText(messageText);

        TextView okBtn = v.findViewById(R.id.ok_button);
        okBtn.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("SocialLoginErrorDialogFragment ok button clicked");

            dismiss();
            getActivity().finish();
            startActivity(new Intent(getActivity(),LoginActivity.class));
        });

        return v;
    }

    public void setMessageText(String message) {
        messageText = message;
    }
}
