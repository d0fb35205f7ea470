/*
 * Binds the fragment_property_marketplace_tour layout: inflate builds it and hands the root to
 * bind. bind looks up a button, an included toolbar and two text views beneath the root, in that
 * order, and throws a NullPointerException naming the first absent id. The toolbar view is wrapped
 * in its own ToolbarLayoutBinding, so callers reach the toolbar's children through that nested
 * binding rather than through fields here.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class FragmentPropertyMarketplaceTourBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button nextTv;

    /**
     * This is a nested binding, not a view. bind builds it from the view found under R.id.toolbar,
     * and the toolbar's own views are reached through its fields.
     */
    @NonNull
    public final ToolbarLayoutBinding toolbar;

    @NonNull
    public final TextView tourBody;

    @NonNull
    public final TextView tourTitle;

    private FragmentPropertyMarketplaceTourBinding(@NonNull LinearLayout rootView,
            @NonNull Button nextTv, @NonNull ToolbarLayoutBinding toolbar,
            @NonNull TextView tourBody, @NonNull TextView tourTitle) {
        this.rootView = rootView;
        this.nextTv = nextTv;
        this.toolbar = toolbar;
        this.tourBody = tourBody;
        this.tourTitle = tourTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPropertyMarketplaceTourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPropertyMarketplaceTourBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here, and attaching is done by hand below. parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_property_marketplace_tour, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPropertyMarketplaceTourBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.next_tv;
            Button nextTv = ViewBindings.findChildViewById(rootView, id);
            if (nextTv == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Looked up as a plain View because only ToolbarLayoutBinding.bind needs its concrete
            // type. A null here is reported as the missing toolbar id before that nested bind is
            // tried.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Any exception from the nested bind is not caught here and leaves this method
            // unchanged, so the tour_body and tour_title lookups after it do not run.
            ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

            id = R.id.tour_body;
            TextView tourBody = ViewBindings.findChildViewById(rootView, id);
            if (tourBody == null) {
                break missingId;
            }

            id = R.id.tour_title;
            TextView tourTitle = ViewBindings.findChildViewById(rootView, id);
            if (tourTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed. Arguments follow the
            // constructor's parameter order.
            return new FragmentPropertyMarketplaceTourBinding((LinearLayout) rootView, nextTv,
                    binding_toolbar, tourBody, tourTitle);
        }
        // id still holds the first failed lookup. For example, the message ends with
        // "id/tour_body" if the button and toolbar were found but the body text was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
