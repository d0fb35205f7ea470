/*
 * Shows a placeholder panel with a button that logs the tap and opens the payment dialog over the
 * hosting activity. init inflates the layout, and getRootView exposes it instead of it being
 * attached here.
 */
package com.daltevex.connectedinvestors.properties.propertydetails;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;

public class HideContentCustomView extends FrameLayout {
    private View rootView;
    private LayoutInflater inflater;
    /**
     * Kept so the button can show the dialog against an Activity rather than a plain Context.
     */
    private Activity mActivity;

    public HideContentCustomView(Activity activity) {
        super(activity);
        inflater = LayoutInflater.from(activity);
        mActivity = activity;
    }

    public void init() {
        rootView = inflater.inflate(R.layout.fragment_hide_content, this, false);
        Button contentHideButton = rootView.findViewById(R.id.content_hide_button);
        contentHideButton.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("HideContentCustomView contentHide button clicked");
            Utils.showPaymentDialog(mActivity);
        });
    }

    @Override
    public View getRootView() {
        return this.rootView;
    }

}
