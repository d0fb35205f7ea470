/*
 * Wraps the forum_search_item layout, whose LinearLayout root holds an image and a text view, and
 * gives callers typed access to both. Both inflate overloads go through bind, which checks
 * search_image and then search_value and throws naming whichever is missing first.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class ForumSearchItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView searchImage;

    @NonNull
    public final TextView searchValue;

    private ForumSearchItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView searchImage,
            @NonNull TextView searchValue) {
        this.rootView = rootView;
        this.searchImage = searchImage;
        this.searchValue = searchValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForumSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForumSearchItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout parameters here. Attaching is done by addView
        // below so that bind receives the item's root and not the parent.
        View root = inflater.inflate(R.layout.forum_search_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForumSearchItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.search_image;
            ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
            if (searchImage == null) {
                break missingId;
            }

            id = R.id.search_value;
            TextView searchValue = ViewBindings.findChildViewById(rootView, id);
            if (searchValue == null) {
                break missingId;
            }

            // Fails with a ClassCastException if the layout's root is not a LinearLayout.
            return new ForumSearchItemBinding((LinearLayout) rootView, searchImage, searchValue);
        }
        // id still holds the ID of the failed lookup; if both views are absent, it is
        // search_image, because that one is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
