/*
 * Shows a dialog that points the user to a paid plan. "Get active" closes it and opens
 * PaymentDialogFragment, and cancel only closes it. show is overridden to commit the add
 * transaction directly and log an IllegalStateException instead of throwing it.
 */
package com.daltevex.connectedinvestors.payment;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;

public class PaymentRequiredFragment extends DialogFragment {

    private static final String TAG = PaymentRequiredFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_payment_required, container, false);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView getActive = (TextView) view.findViewById(R.id.get_active_button);
        getActive.setOnClickListener(view1 -> {
            CrashlyticsLogger.INSTANCE.logUserAction("PaymentRequiredFragment getActive button clicked");
            showPaymentDialog();
        });

        TextView cancelBtn = (TextView) view.findViewById(R.id.cancel_button);
        cancelBtn.setOnClickListener(view1 -> {
            CrashlyticsLogger.INSTANCE.logUserAction("PaymentRequiredFragment cancel dialog clicked");
            dismiss();
        });

        return view;
    }

    public void showPaymentDialog() {
        // dismiss commits its removal asynchronously, so getActivity is still available on the
        // next line.
        dismiss();
        PaymentDialogFragment dialogFragment = new PaymentDialogFragment();
        // Uses the activity's fragment manager, so the new dialog does not depend on this one,
        // which is being dismissed.
        dialogFragment.show(getActivity().getFragmentManager(), "PAYMENT_DIALOG");
    }

    /**
     * commit throws IllegalStateException after the activity has saved its state. In that case the
     * error is logged and the dialog is not shown.
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
