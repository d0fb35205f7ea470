/*
 * Exposes the views of the forums_list_item layout: a CardView row holding a checkbox, an icon, a
 * title and a view-more image inside a LinearLayout. bind checks the five child views in a fixed
 * order and creates the instance only when all are found, otherwise it throws naming the first
 * missing ID. The root CardView is exposed twice, through getRoot and through forumItemContainer,
 * and both refer to the same object.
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

public final class ForumsListItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CheckBox forumCheckbox;

    /**
     * The same object as rootView, because bind fills it by casting the root rather than by a
     * lookup.
     */
    @NonNull
    public final CardView forumItemContainer;

    @NonNull
    public final LinearLayout forumLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView viewMoreButton;

    /**
     * Reached only from bind after every lookup succeeded; rootView and forumItemContainer receive
     * the same reference.
     */
    private ForumsListItemBinding(@NonNull CardView rootView, @NonNull CheckBox forumCheckbox,
            @NonNull CardView forumItemContainer, @NonNull LinearLayout forumLayout,
            @NonNull ImageView icon, @NonNull TextView title, @NonNull ImageView viewMoreButton) {
        this.rootView = rootView;
        this.forumCheckbox = forumCheckbox;
        this.forumItemContainer = forumItemContainer;
        this.forumLayout = forumLayout;
        this.icon = icon;
        this.title = title;
        this.viewMoreButton = viewMoreButton;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ForumsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForumsListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.forums_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForumsListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.forum_checkbox;
            CheckBox forumCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (forumCheckbox == null) {
                break missingId;
            }

            // The container is the root itself, so it is taken by casting rootView instead of
            // being looked up. This step has no null check and leaves id unchanged, so a view
            // found missing later is still reported under its own ID.
            CardView forumItemContainer = (CardView) rootView;

            id = R.id.forum_layout;
            LinearLayout forumLayout = ViewBindings.findChildViewById(rootView, id);
            if (forumLayout == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view_more_button;
            ImageView viewMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (viewMoreButton == null) {
                break missingId;
            }

            // rootView is cast a second time. Both casts need the layout root to be a CardView; if
            // it is not, bind already throws a ClassCastException at the earlier cast.
            return new ForumsListItemBinding((CardView) rootView, forumCheckbox, forumItemContainer,
                    forumLayout, icon, title, viewMoreButton);
        }
        // id holds the first ID whose lookup failed. For example, if both title and
        // view_more_button are absent, the error names title, because title is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
