/*
 * Gives typed access to the views of the license_no_list_item layout, a CardView root with a
 * checkbox, icon, inner LinearLayout and title, each under a no_license id. The inflate overloads
 * inflate it and hand the root to bind, which finds the four children by id and returns a holder
 * of final fields; noLicenseItemContainer is the root itself. Binding either succeeds completely
 * or throws a NullPointerException naming the first child not found.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class LicenseNoListItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CheckBox noLicenseCheckbox;

    @NonNull
    public final ImageView noLicenseIcon;

    /**
     * Same object as rootView: bind assigns it by casting the root, so it is never looked up as a
     * child.
     */
    @NonNull
    public final CardView noLicenseItemContainer;

    @NonNull
    public final LinearLayout noLicenseLayout;

    @NonNull
    public final TextView noLicenseTitle;

    private LicenseNoListItemBinding(@NonNull CardView rootView,
            @NonNull CheckBox noLicenseCheckbox, @NonNull ImageView noLicenseIcon,
            @NonNull CardView noLicenseItemContainer, @NonNull LinearLayout noLicenseLayout,
            @NonNull TextView noLicenseTitle) {
        this.rootView = rootView;
        this.noLicenseCheckbox = noLicenseCheckbox;
        this.noLicenseIcon = noLicenseIcon;
        this.noLicenseItemContainer = noLicenseItemContainer;
        this.noLicenseLayout = noLicenseLayout;
        this.noLicenseTitle = noLicenseTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LicenseNoListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LicenseNoListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled below rather than by the inflater; parent must be non-null
        // when it is true.
        View root = inflater.inflate(R.layout.license_no_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LicenseNoListItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out so its resource name can be reported.
        int id;
        // Lookups run in field order, no_license_checkbox first, and the first one that returns
        // null ends the block.
        missingId: {
            id = R.id.no_license_checkbox;
            CheckBox noLicenseCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (noLicenseCheckbox == null) {
                break missingId;
            }

            id = R.id.no_license_icon;
            ImageView noLicenseIcon = ViewBindings.findChildViewById(rootView, id);
            if (noLicenseIcon == null) {
                break missingId;
            }

            // A root of any type other than CardView throws ClassCastException here, once the
            // checkbox and icon are found.
            CardView noLicenseItemContainer = (CardView) rootView;

            id = R.id.no_license_layout;
            LinearLayout noLicenseLayout = ViewBindings.findChildViewById(rootView, id);
            if (noLicenseLayout == null) {
                break missingId;
            }

            id = R.id.no_license_title;
            TextView noLicenseTitle = ViewBindings.findChildViewById(rootView, id);
            if (noLicenseTitle == null) {
                break missingId;
            }

            return new LicenseNoListItemBinding((CardView) rootView, noLicenseCheckbox,
                    noLicenseIcon, noLicenseItemContainer, noLicenseLayout, noLicenseTitle);
        }
        // With both the checkbox and the title absent, only no_license_checkbox is reported, since
        // the block breaks at the first lookup and id still holds R.id.no_license_checkbox.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
