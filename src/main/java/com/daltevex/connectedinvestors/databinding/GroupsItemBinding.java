/*
 * Gives typed access to the views of the groups_item layout, whose root must be a CardView. Both
 * inflate overloads inflate that layout and pass the root to bind, which also accepts a view
 * inflated elsewhere. bind looks up each required child by id and returns an immutable holder, or
 * throws a NullPointerException naming the first child it cannot find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class GroupsItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView groupsIcon;

    /**
     * Same object as rootView: bind fills it by casting the root, not by searching for a child.
     */
    @NonNull
    public final CardView groupsItemContainer;

    @NonNull
    public final LinearLayout groupsLayout;

    @NonNull
    public final TextView groupsTitle;

    private GroupsItemBinding(@NonNull CardView rootView, @NonNull ImageView groupsIcon,
            @NonNull CardView groupsItemContainer, @NonNull LinearLayout groupsLayout,
            @NonNull TextView groupsTitle) {
        this.rootView = rootView;
        this.groupsIcon = groupsIcon;
        this.groupsItemContainer = groupsItemContainer;
        this.groupsLayout = groupsLayout;
        this.groupsTitle = groupsTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, yet parent still shapes the root's layout params;
        // attaching happens below and then needs a non-null parent.
        View root = inflater.inflate(R.layout.groups_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupsItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out so its resource name can be reported.
        int id;
        missingId: {
            id = R.id.groups_icon;
            ImageView groupsIcon = ViewBindings.findChildViewById(rootView, id);
            if (groupsIcon == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a CardView.
            CardView groupsItemContainer = (CardView) rootView;

            id = R.id.groups_layout;
            LinearLayout groupsLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupsLayout == null) {
                break missingId;
            }

            id = R.id.groups_title;
            TextView groupsTitle = ViewBindings.findChildViewById(rootView, id);
            if (groupsTitle == null) {
                break missingId;
            }

            return new GroupsItemBinding((CardView) rootView, groupsIcon, groupsItemContainer,
                    groupsLayout, groupsTitle);
        }
        // id still holds the failed lookup: a missing groups_layout leaves id at
        // R.id.groups_layout, and the message ends in its package-qualified name, like
        // "...:id/groups_layout".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
