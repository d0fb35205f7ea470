/*
 * Gives typed access to the views of the license_list_item layout, whose root must be a CardView.
 * The inflate overloads inflate it and pass the root to bind, which finds four children by id and
 * returns a holder with final fields, while licenseItemContainer is simply the root again. A
 * missing child makes bind throw a NullPointerException naming that child, so no partial binding
 * is returned.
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

public final class LicenseListItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final CheckBox licenseCheckbox;

    /**
     * Alias of the root view, assigned by cast in bind rather than found as a child.
     */
    @NonNull
    public final CardView licenseItemContainer;

    @NonNull
    public final LinearLayout licenseLayout;

    @NonNull
    public final TextView title;

    private LicenseListItemBinding(@NonNull CardView rootView, @NonNull ImageView icon,
            @NonNull CheckBox licenseCheckbox, @NonNull CardView licenseItemContainer,
            @NonNull LinearLayout licenseLayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.licenseCheckbox = licenseCheckbox;
        this.licenseItemContainer = licenseItemContainer;
        this.licenseLayout = licenseLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LicenseListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LicenseListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching is done below and requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.license_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LicenseListItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out so its resource name can be reported.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.license_checkbox;
            CheckBox licenseCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (licenseCheckbox == null) {
                break missingId;
            }

            // The cast happens after icon and license_checkbox are found; a root that is not a
            // CardView throws ClassCastException instead of the missing-view error.
            CardView licenseItemContainer = (CardView) rootView;

            id = R.id.license_layout;
            LinearLayout licenseLayout = ViewBindings.findChildViewById(rootView, id);
            if (licenseLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new LicenseListItemBinding((CardView) rootView, icon, licenseCheckbox,
                    licenseItemContainer, licenseLayout, title);
        }
        // If only the checkbox is absent, icon is found, id is left at R.id.license_checkbox, and
        // the message ends with the package-qualified name ending in ":id/license_checkbox".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
