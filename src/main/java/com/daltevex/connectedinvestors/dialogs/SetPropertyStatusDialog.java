/*
 * Asks the user to pick a new status for one property and sends it to the server. The caller sets
 * the token, property id and address before the dialog is shown. onCreateView puts the address
 * into the title and wires the three choices, each of which calls initStatusClick with its status
 * code. initStatusClick starts the status request, cancels the notification with id 0 and closes
 * the dialog without waiting for the request's result.
 */
package com.daltevex.connectedinvestors.dialogs;

import android.app.DialogFragment;
import android.app.NotificationManager;
import android.content.Context;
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
import com.daltevex.connectedinvestors.model.realm.Property;
import com.daltevex.connectedinvestors.propertiesswipe.SinglePropertyProvider;

import io.reactivex.Observable;

public class SetPropertyStatusDialog extends DialogFragment {

    private static String TAG = SetPropertyStatusDialog.class.getSimpleName();

    private String token;
    private Integer propertyId;
    private String address;

    private SinglePropertyProvider singlePropertyProvider;
    private Observable<Property> changePropertyStatusProvider;

    /**
     * Status codes passed as they are to changePropertyStatus; the three options map to 0, 1 and
     * 2.
     */
    private int AVAILABLE = 0;
    private int UNDER_CONTRACT = 1;
    private int SOLD = 2;

    public SetPropertyStatusDialog() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_set_property_status, container, false);
        // With a transparent window background, the layout's own background shows instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestFeature has to run before the dialog's content is set, and a DialogFragment sets
        // that content after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches do not close the dialog, so it ends only through one of
        // the three choices.
        setCancelable(false);

        TextView titleTV = (TextView) view.findViewById(R.id.title);
        TextView availableTV = (TextView) view.findViewById(R.id.available);
        TextView underContractTV = (TextView) view.findViewById(R.id.under_contract);
        TextView soldTV = (TextView) view.findViewById(R.id.sold);

        // String concatenation renders a null address as the text "null".
        titleTV.setText("Please update the status of: \n" + address);

        availableTV.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("SetPropertyStatusDialog availableTV clicked");
            initStatusClick(AVAILABLE);
        });

        underContractTV.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("SetPropertyStatusDialog underContractTV clicked");
            initStatusClick(UNDER_CONTRACT);
        });

        soldTV.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("SetPropertyStatusDialog soldTV clicked");
            initStatusClick(SOLD);
        });

        return view;
    }

    private void initStatusClick(int status) {
        try {
            // A new provider is built on every click from the token set before showing.
            singlePropertyProvider = new SinglePropertyProvider(token);
            changePropertyStatusProvider = singlePropertyProvider.changePropertyStatus(propertyId, status);

            // The request is subscribed and left to run; its result is ignored and errors are only
            // logged, so the dialog closes whether or not the change succeeds.
            changePropertyStatusProvider
                    .subscribe(
                            property -> {
                            },
                            error -> Log.e(TAG, "Change property status exception: " + error));

            // getActivity() returns null once the fragment is detached; the resulting
            // NullPointerException lands in the catch below, which still dismisses.
            NotificationManager notificationManager = (NotificationManager) getActivity()
                    .getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Cancels the notification posted with id 0 and no tag.
                notificationManager.cancel(0);
            }

            dismiss();
        } catch (NullPointerException e) {
            Log.e(TAG, "NullPointerException" + e);
            dismiss();
        }

    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(Integer propertyId) {
        this.propertyId = propertyId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
