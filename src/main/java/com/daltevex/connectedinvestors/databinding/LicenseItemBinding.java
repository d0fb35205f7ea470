/*
 * Wraps the license_item layout, whose single view is a CheckBox that serves as both root and the
 * one exposed field. Inflating hands the root to bind, which does no child lookup and only checks
 * and casts it.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltevex.connectedinvestors.R;

public final class LicenseItemBinding implements ViewBinding {
    @NonNull
    private final CheckBox rootView;

    @NonNull
    public final CheckBox licenseItem;

    private LicenseItemBinding(@NonNull CheckBox rootView, @NonNull CheckBox licenseItem) {
        this.rootView = rootView;
        this.licenseItem = licenseItem;
    }

    @Override
    @NonNull
    public CheckBox getRoot() {
        return rootView;
    }

    @NonNull
    public static LicenseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LicenseItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.license_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LicenseItemBinding bind(@NonNull View rootView) {
        // The @NonNull annotation does not stop a null at run time, so it is checked here and
        // reported with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // licenseItem and the root are one CheckBox; another view type throws ClassCastException.
        CheckBox licenseItem = (CheckBox) rootView;

        return new LicenseItemBinding((CheckBox) rootView, licenseItem);
    }
}
