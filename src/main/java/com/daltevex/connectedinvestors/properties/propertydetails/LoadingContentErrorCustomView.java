/*
 * Holds a static error panel: init inflates its layout without attaching it to this frame, and
 * getRootView returns it, or null if init has not run.
 */
package com.daltevex.connectedinvestors.properties.propertydetails;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.daltevex.connectedinvestors.R;

public class LoadingContentErrorCustomView extends FrameLayout {
    private View rootView;
    private LayoutInflater inflater;

    public LoadingContentErrorCustomView(Activity activity) {
        super(activity);
        inflater = LayoutInflater.from(activity);
    }

    public void init() {
        rootView = inflater.inflate(R.layout.fragment_loading_content_error, this, false);
    }

    @Override
    public View getRootView() {
        return this.rootView;
    }
}
