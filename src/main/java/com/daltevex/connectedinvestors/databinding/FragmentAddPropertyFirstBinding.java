/*
 * Binds the fragment_add_property_first layout and gives typed access to its image views and their
 * container, the address and zip fields, a location auto-complete field, a next button and an
 * included toolbar. bind walks the child IDs in a fixed order and stops at the first one not
 * found, throwing with that ID's name. The toolbar is found as a plain view and then wrapped by
 * ToolbarLayoutBinding.bind, so callers reach its contents through a nested binding. Both inflate
 * overloads end in bind, and the private constructor is reached only from there.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class FragmentAddPropertyFirstBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView addProperty1;

    @NonNull
    public final ImageView addProperty1Circles;

    @NonNull
    public final RelativeLayout addPropertyImageContainer;

    @NonNull
    public final EditText address;

    @NonNull
    public final AutoCompleteTextView locationActv;

    @NonNull
    public final Button nextBtn;

    /**
     * A nested binding that bind builds from the view with the toolbar ID, not that view itself.
     */
    @NonNull
    public final ToolbarLayoutBinding toolbar;

    @NonNull
    public final EditText zip;

    private FragmentAddPropertyFirstBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView addProperty1, @NonNull ImageView addProperty1Circles,
            @NonNull RelativeLayout addPropertyImageContainer, @NonNull EditText address,
            @NonNull AutoCompleteTextView locationActv, @NonNull Button nextBtn,
            @NonNull ToolbarLayoutBinding toolbar, @NonNull EditText zip) {
        this.rootView = rootView;
        this.addProperty1 = addProperty1;
        this.addProperty1Circles = addProperty1Circles;
        this.addPropertyImageContainer = addPropertyImageContainer;
        this.address = address;
        this.locationActv = locationActv;
        this.nextBtn = nextBtn;
        this.toolbar = toolbar;
        this.zip = zip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddPropertyFirstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddPropertyFirstBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return this layout's root, which bind
        // needs; the optional attach follows. A true attachToParent with a null parent throws a
        // NullPointerException there.
        View root = inflater.inflate(R.layout.fragment_add_property_first, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddPropertyFirstBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the view that was not found; if
        // address and zip are both missing, the error names address.
        missingId: {
            id = R.id.add_property1;
            ImageView addProperty1 = ViewBindings.findChildViewById(rootView, id);
            if (addProperty1 == null) {
                break missingId;
            }

            id = R.id.add_property1_circles;
            ImageView addProperty1Circles = ViewBindings.findChildViewById(rootView, id);
            if (addProperty1Circles == null) {
                break missingId;
            }

            id = R.id.add_property_image_container;
            RelativeLayout addPropertyImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (addPropertyImageContainer == null) {
                break missingId;
            }

            id = R.id.address;
            EditText address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.location_actv;
            AutoCompleteTextView locationActv = ViewBindings.findChildViewById(rootView, id);
            if (locationActv == null) {
                break missingId;
            }

            id = R.id.next_btn;
            Button nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Looked up as a plain View because only its presence is checked here; its contents
            // are handed to the nested binding on the next step.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // This runs before zip is checked. When zip is missing, bind throws after the nested
            // binding has already been made, and that binding is discarded.
            ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

            id = R.id.zip;
            EditText zip = ViewBindings.findChildViewById(rootView, id);
            if (zip == null) {
                break missingId;
            }

            // All eight lookups have succeeded at this point. The cast requires the layout root to
            // be a RelativeLayout, or bind throws a ClassCastException.
            return new FragmentAddPropertyFirstBinding((RelativeLayout) rootView, addProperty1,
                    addProperty1Circles, addPropertyImageContainer, address, locationActv, nextBtn,
                    binding_toolbar, zip);
        }
        // The resolved name tells which lookup failed, for example id/zip when only the zip field
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
