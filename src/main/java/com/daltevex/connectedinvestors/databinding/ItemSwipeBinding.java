/*
 * Gives typed access to the views of the item_swipe layout, whose root must be a RelativeLayout.
 * The inflate overloads inflate that layout and pass the root to bind, which looks up twenty-one
 * children by id, in alphabetical order of the field names, and then builds a holder with final
 * public fields. The root is not looked up; it is cast and exposed both through getRoot and
 * rootLayout. A missing child stops binding at that point with a NullPointerException naming the
 * child's resource, so a returned binding never has a null field.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class ItemSwipeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView acresIv;

    @NonNull
    public final TextView acresTv;

    @NonNull
    public final TextView address;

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
    public final TextView cost;

    @NonNull
    public final ImageView discard;

    @NonNull
    public final ImageView favorite;

    @NonNull
    public final TextView ftTv;

    @NonNull
    public final LinearLayout iconsLayout;

    @NonNull
    public final FrameLayout imageCostLayout;

    @NonNull
    public final ImageView mainImg;

    /**
     * Same object as rootView, set by casting the root rather than by a child search.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView sqftIv;

    @NonNull
    public final TextView sqftTv;

    @NonNull
    public final ImageView typeIv;

    @NonNull
    public final TextView typeTv;

    @NonNull
    public final ImageView unitsIv;

    @NonNull
    public final TextView unitsTv;

    /**
     * Reached only from bind, which passes views already checked for null; the constructor assigns
     * the references without further checks.
     */
    private ItemSwipeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView acresIv,
            @NonNull TextView acresTv, @NonNull TextView address, @NonNull TextView arv,
            @NonNull ImageView bathsIv, @NonNull TextView bathsTv, @NonNull ImageView bedsIv,
            @NonNull TextView bedsTv, @NonNull TextView cost, @NonNull ImageView discard,
            @NonNull ImageView favorite, @NonNull TextView ftTv,
            @NonNull LinearLayout iconsLayout, @NonNull FrameLayout imageCostLayout,
            @NonNull ImageView mainImg, @NonNull RelativeLayout rootLayout, @NonNull ImageView sqftIv,
            @NonNull TextView sqftTv, @NonNull ImageView typeIv, @NonNull TextView typeTv,
            @NonNull ImageView unitsIv, @NonNull TextView unitsTv) {
        this.rootView = rootView;
        this.acresIv = acresIv;
        this.acresTv = acresTv;
        this.address = address;
        this.arv = arv;
        this.bathsIv = bathsIv;
        this.bathsTv = bathsTv;
        this.bedsIv = bedsIv;
        this.bedsTv = bedsTv;
        this.cost = cost;
        this.discard = discard;
        this.favorite = favorite;
        this.ftTv = ftTv;
        this.iconsLayout = iconsLayout;
        this.imageCostLayout = imageCostLayout;
        this.mainImg = mainImg;
        this.rootLayout = rootLayout;
        this.sqftIv = sqftIv;
        this.sqftTv = sqftTv;
        this.typeIv = typeIv;
        this.typeTv = typeTv;
        this.unitsIv = unitsIv;
        this.unitsTv = unitsTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSwipeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root carries no container layout params and remains
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSwipeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded; the inflater only uses parent for layout params, and
        // the add below requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_swipe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attached or not, the same root goes through bind, so a layout lacking a required child
        // throws here even after it has been added to parent.
        return bind(root);
    }

    @NonNull
    public static ItemSwipeBinding bind(@NonNull View rootView) {
        // A missing child view breaks out so its resource name can be reported.
        int id;
        // Labels and local variables occupy separate namespaces, so this label and the String
        // after the block can both be called missingId.
        missingId: {
            // Setting id before each lookup is what makes the error message point at the right
            // child; moving an assignment after its lookup would report the previous id.
            id = R.id.acres_iv;
            // findChildViewById searches the views below rootView and returns null, not an
            // exception, when nothing with this id is found, which is what the null check relies
            // on.
            ImageView acresIv = ViewBindings.findChildViewById(rootView, id);
            if (acresIv == null) {
                break missingId;
            }

            id = R.id.acres_tv;
            TextView acresTv = ViewBindings.findChildViewById(rootView, id);
            if (acresTv == null) {
                break missingId;
            }

            id = R.id.address;
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.arv;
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

            id = R.id.cost;
            TextView cost = ViewBindings.findChildViewById(rootView, id);
            if (cost == null) {
                break missingId;
            }

            id = R.id.discard;
            ImageView discard = ViewBindings.findChildViewById(rootView, id);
            if (discard == null) {
                break missingId;
            }

            id = R.id.favorite;
            ImageView favorite = ViewBindings.findChildViewById(rootView, id);
            if (favorite == null) {
                break missingId;
            }

            id = R.id.ft_tv;
            TextView ftTv = ViewBindings.findChildViewById(rootView, id);
            if (ftTv == null) {
                break missingId;
            }

            id = R.id.icons_layout;
            LinearLayout iconsLayout = ViewBindings.findChildViewById(rootView, id);
            if (iconsLayout == null) {
                break missingId;
            }

            id = R.id.image_cost_layout;
            FrameLayout imageCostLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageCostLayout == null) {
                break missingId;
            }

            id = R.id.main_img;
            ImageView mainImg = ViewBindings.findChildViewById(rootView, id);
            if (mainImg == null) {
                break missingId;
            }

            // The root cast sits at rootLayout's place in field order; it is not a lookup and
            // never breaks out, but a root of another type throws ClassCastException here, after
            // fifteen lookups have already run.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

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

            id = R.id.type_iv;
            ImageView typeIv = ViewBindings.findChildViewById(rootView, id);
            if (typeIv == null) {
                break missingId;
            }

            id = R.id.type_tv;
            TextView typeTv = ViewBindings.findChildViewById(rootView, id);
            if (typeTv == null) {
                break missingId;
            }

            id = R.id.units_iv;
            ImageView unitsIv = ViewBindings.findChildViewById(rootView, id);
            if (unitsIv == null) {
                break missingId;
            }

            id = R.id.units_tv;
            TextView unitsTv = ViewBindings.findChildViewById(rootView, id);
            if (unitsTv == null) {
                break missingId;
            }

            // All twenty-one lookups succeeded; the root is passed both as rootView and as
            // rootLayout.
            return new ItemSwipeBinding((RelativeLayout) rootView, acresIv, acresTv, address, arv,
                    bathsIv, bathsTv, bedsIv, bedsTv, cost, discard, favorite, ftTv, iconsLayout,
                    imageCostLayout, mainImg, rootLayout, sqftIv, sqftTv, typeIv, typeTv, unitsIv,
                    unitsTv);
        }
        // If, say, only ft_tv is absent, the first eleven lookups succeed, id is left at
        // R.id.ft_tv, and getResourceName turns it into the package-qualified name ending in
        // ":id/ft_tv" for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
