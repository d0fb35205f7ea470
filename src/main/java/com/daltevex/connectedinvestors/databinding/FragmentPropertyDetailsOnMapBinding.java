/*
 * Holds typed references to the views of the fragment_property_details_on_map layout, so callers
 * reach them without their own id lookups. Either inflate overload builds the layout and passes
 * the new root to bind, or a caller passes an already inflated root straight to bind. bind looks
 * up sixteen required child ids beneath the root in a fixed order and stops at the first one that
 * is absent, throwing a NullPointerException that names it. Only when every lookup succeeds does
 * bind call the private constructor, so every public field of a returned instance is non-null.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

/**
 * Instances come only from bind, because the constructor is private. The fields are final, so a
 * binding keeps the same views for its whole life, and a freshly inflated layout needs its own
 * bind call.
 */
public final class FragmentPropertyDetailsOnMapBinding implements ViewBinding {
    /**
     * This is the view handed to bind, cast to RelativeLayout. It is returned by getRoot and is
     * not one of the looked-up children.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView arv;

    @NonNull
    public final ImageView bathsIv;

    @NonNull
    public final TextView bathsTv;

    @NonNull
    public final ImageView bedsIv;

    @NonNull
    public final TextView bedsTv;

    @NonNull
    public final TextView cityState;

    @NonNull
    public final TextView ftTv;

    @NonNull
    public final ImageView iconPropertyLike;

    @NonNull
    public final LinearLayout iconsLayout;

    @NonNull
    public final TextView imagePage;

    @NonNull
    public final ImageView imageProperty;

    /**
     * This is found by its own id beneath the root, so it is a RelativeLayout nested inside
     * rootView and not the root itself. The lookup never matches the view it starts from.
     */
    @NonNull
    public final RelativeLayout propertyDetailsOnMapContainer;

    @NonNull
    public final TextView salePrice;

    @NonNull
    public final ImageView sqftIv;

    @NonNull
    public final TextView sqftTv;

    @NonNull
    public final TextView streetAddress;

    /**
     * Arguments are positional and many share a type, so swapping two TextViews here or in bind
     * would still compile but wire the wrong view to a field. Keep this order matched to the new
     * call in bind.
     */
    private FragmentPropertyDetailsOnMapBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView arv, @NonNull ImageView bathsIv, @NonNull TextView bathsTv,
            @NonNull ImageView bedsIv, @NonNull TextView bedsTv, @NonNull TextView cityState,
            @NonNull TextView ftTv, @NonNull ImageView iconPropertyLike,
            @NonNull LinearLayout iconsLayout, @NonNull TextView imagePage,
            @NonNull ImageView imageProperty, @NonNull RelativeLayout propertyDetailsOnMapContainer,
            @NonNull TextView salePrice, @NonNull ImageView sqftIv, @NonNull TextView sqftTv,
            @NonNull TextView streetAddress) {
        this.rootView = rootView;
        this.arv = arv;
        this.bathsIv = bathsIv;
        this.bathsTv = bathsTv;
        this.bedsIv = bedsIv;
        this.bedsTv = bedsTv;
        this.cityState = cityState;
        this.ftTv = ftTv;
        this.iconPropertyLike = iconPropertyLike;
        this.iconsLayout = iconsLayout;
        this.imagePage = imagePage;
        this.imageProperty = imageProperty;
        this.propertyDetailsOnMapContainer = propertyDetailsOnMapContainer;
        this.salePrice = salePrice;
        this.sqftIv = sqftIv;
        this.sqftTv = sqftTv;
        this.streetAddress = streetAddress;
    }

    /**
     * The covariant return type lets callers get the RelativeLayout without casting the plain View
     * that ViewBinding declares.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPropertyDetailsOnMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params derived from a parent and is
        // not attached anywhere; the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPropertyDetailsOnMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is still passed with false so the inflater can build the root's layout params
        // from it, while attaching is done separately below. When attachToParent is true, parent
        // must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_property_details_on_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPropertyDetailsOnMapBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it still names the view that was
        // not found, which the code after the block turns into the error message.
        int id;
        missingId: {
            id = R.id.arv;
            // Each lookup searches beneath rootView and yields null when no view has that id. The
            // generic result is cast to the declared type, so a view of another class under this
            // id fails with ClassCastException instead of the missing-id error.
            TextView arv = ViewBindings.findChildViewById(rootView, id);
            if (arv == null) {
                break missingId;
            }

            id = R.id.baths_iv;
            ImageView bathsIv = ViewBindings.findChildViewById(rootView, id);
            if (bathsIv == null) {
                break missingId;
            }

            id = R.id.baths_tv;
            TextView bathsTv = ViewBindings.findChildViewById(rootView, id);
            if (bathsTv == null) {
                break missingId;
            }

            id = R.id.beds_iv;
            ImageView bedsIv = ViewBindings.findChildViewById(rootView, id);
            if (bedsIv == null) {
                break missingId;
            }

            id = R.id.beds_tv;
            TextView bedsTv = ViewBindings.findChildViewById(rootView, id);
            if (bedsTv == null) {
                break missingId;
            }

            id = R.id.city_state;
            TextView cityState = ViewBindings.findChildViewById(rootView, id);
            if (cityState == null) {
                break missingId;
            }

            id = R.id.ft_tv;
            TextView ftTv = ViewBindings.findChildViewById(rootView, id);
            if (ftTv == null) {
                break missingId;
            }

            id = R.id.icon_property_like;
            ImageView iconPropertyLike = ViewBindings.findChildViewById(rootView, id);
            if (iconPropertyLike == null) {
                break missingId;
            }

            id = R.id.icons_layout;
            LinearLayout iconsLayout = ViewBindings.findChildViewById(rootView, id);
            if (iconsLayout == null) {
                break missingId;
            }

            id = R.id.image_page;
            TextView imagePage = ViewBindings.findChildViewById(rootView, id);
            if (imagePage == null) {
                break missingId;
            }

            id = R.id.image_property;
            ImageView imageProperty = ViewBindings.findChildViewById(rootView, id);
            if (imageProperty == null) {
                break missingId;
            }

            id = R.id.property_details_on_map_container;
            RelativeLayout propertyDetailsOnMapContainer = ViewBindings.findChildViewById(rootView, id);
            if (propertyDetailsOnMapContainer == null) {
                break missingId;
            }

            id = R.id.sale_price;
            TextView salePrice = ViewBindings.findChildViewById(rootView, id);
            if (salePrice == null) {
                break missingId;
            }

            id = R.id.sqft_iv;
            ImageView sqftIv = ViewBindings.findChildViewById(rootView, id);
            if (sqftIv == null) {
                break missingId;
            }

            id = R.id.sqft_tv;
            TextView sqftTv = ViewBindings.findChildViewById(rootView, id);
            if (sqftTv == null) {
                break missingId;
            }

            id = R.id.street_address;
            TextView streetAddress = ViewBindings.findChildViewById(rootView, id);
            if (streetAddress == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeeded. The cast requires rootView itself
            // to be a RelativeLayout, otherwise it throws ClassCastException.
            return new FragmentPropertyDetailsOnMapBinding((RelativeLayout) rootView, arv, bathsIv,
                    bathsTv, bedsIv, bedsTv, cityState, ftTv, iconPropertyLike, iconsLayout,
                    imagePage, imageProperty, propertyDetailsOnMapContainer, salePrice, sqftIv,
                    sqftTv, streetAddress);
        }
        // getResourceName turns the numeric id into its full name. For example, if baths_iv is
        // absent, the lookups stop after arv and the message ends with "id/baths_iv". Later ids
        // are never checked, so only the first missing one in this order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
