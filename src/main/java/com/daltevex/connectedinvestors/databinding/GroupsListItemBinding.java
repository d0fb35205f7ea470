/*
 * Gives typed access to the views of the groups_list_item layout, whose root must be a CardView.
 * The inflate overloads inflate the layout and hand the root to bind, which searches for thirteen
 * required children by id, in alphabetical order of their names, and packs them into a holder
 * whose fields are final. The root itself is not searched for: it is cast and exposed twice,
 * through getRoot and discussionCardView. Any absent child aborts binding with a
 * NullPointerException, so a returned binding has every field set.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class GroupsListItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final RelativeLayout actionsLayout;

    @NonNull
    public final TextView authorBy;

    @NonNull
    public final ImageView delete;

    @NonNull
    public final TextView description;

    /**
     * Not a separate child: bind sets it to the root CardView, so it and getRoot return the same
     * object.
     */
    @NonNull
    public final CardView discussionCardView;

    @NonNull
    public final ImageView img;

    @NonNull
    public final TextView investorNameChar;

    @NonNull
    public final RelativeLayout investorPhotoBlock;

    @NonNull
    public final TextView joinToGroup;

    @NonNull
    public final ImageView like;

    @NonNull
    public final RelativeLayout listItem;

    @NonNull
    public final TextView membersCount;

    @NonNull
    public final TextView shareTv;

    @NonNull
    public final TextView title;

    /**
     * Private, so bind is the only way to build an instance; it stores each reference as given and
     * performs no checks of its own.
     */
    private GroupsListItemBinding(@NonNull CardView rootView,
            @NonNull RelativeLayout actionsLayout, @NonNull TextView authorBy,
            @NonNull ImageView delete, @NonNull TextView description,
            @NonNull CardView discussionCardView, @NonNull ImageView img,
            @NonNull TextView investorNameChar, @NonNull RelativeLayout investorPhotoBlock,
            @NonNull TextView joinToGroup, @NonNull ImageView like,
            @NonNull RelativeLayout listItem, @NonNull TextView membersCount,
            @NonNull TextView shareTv, @NonNull TextView title) {
        this.rootView = rootView;
        this.actionsLayout = actionsLayout;
        this.authorBy = authorBy;
        this.delete = delete;
        this.description = description;
        this.discussionCardView = discussionCardView;
        this.img = img;
        this.investorNameChar = investorNameChar;
        this.investorPhotoBlock = investorPhotoBlock;
        this.joinToGroup = joinToGroup;
        this.like = like;
        this.listItem = listItem;
        this.membersCount = membersCount;
        this.shareTv = shareTv;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is inflated with no container layout params and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupsListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is deferred to the step below, while parent still determines the root's
        // layout params, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.groups_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupsListItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out so its resource name can be reported.
        int id;
        // Each lookup first stores its id in id, so when a child is missing the break leaves id
        // naming exactly that child; if several are missing, only the first in this order is
        // reported.
        missingId: {
            id = R.id.actions_layout;
            RelativeLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }

            id = R.id.author_by;
            TextView authorBy = ViewBindings.findChildViewById(rootView, id);
            if (authorBy == null) {
                break missingId;
            }

            id = R.id.delete;
            ImageView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The root doubles as discussionCardView; a root that is not a CardView throws
            // ClassCastException here, after the first four lookups have succeeded.
            CardView discussionCardView = (CardView) rootView;

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.investor_name_char;
            TextView investorNameChar = ViewBindings.findChildViewById(rootView, id);
            if (investorNameChar == null) {
                break missingId;
            }

            id = R.id.investor_photo_block;
            RelativeLayout investorPhotoBlock = ViewBindings.findChildViewById(rootView, id);
            if (investorPhotoBlock == null) {
                break missingId;
            }

            id = R.id.join_to_group;
            TextView joinToGroup = ViewBindings.findChildViewById(rootView, id);
            if (joinToGroup == null) {
                break missingId;
            }

            id = R.id.like;
            ImageView like = ViewBindings.findChildViewById(rootView, id);
            if (like == null) {
                break missingId;
            }

            id = R.id.list_item;
            RelativeLayout listItem = ViewBindings.findChildViewById(rootView, id);
            if (listItem == null) {
                break missingId;
            }

            id = R.id.members_count;
            TextView membersCount = ViewBindings.findChildViewById(rootView, id);
            if (membersCount == null) {
                break missingId;
            }

            id = R.id.share_tv;
            TextView shareTv = ViewBindings.findChildViewById(rootView, id);
            if (shareTv == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reaching this return means all thirteen lookups found a view.
            return new GroupsListItemBinding((CardView) rootView, actionsLayout, authorBy, delete,
                    description, discussionCardView, img, investorNameChar, investorPhotoBlock,
                    joinToGroup, like, listItem, membersCount, shareTv, title);
        }
        // For a layout missing only like, id ends at R.id.like and the message reads "Missing
        // required view with ID: " followed by the package-qualified name ending in ":id/like".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
