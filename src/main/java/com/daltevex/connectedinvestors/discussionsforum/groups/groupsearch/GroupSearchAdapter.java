/*
 * Shows a list of Realm `Group` objects as cards in a search result list. Each card has
 * join/leave, share, delete and navigation actions. The owning fragment must call `setToken` and
 * all three `set…Factory` methods before the first bind: `onBindViewHolder` asks each factory for
 * a new listener, and every `GroupsProvider` here is built from `token`. Join/leave and delete
 * call the server first. Only a `true` reply updates the card, the Realm object (inside a write
 * transaction) or the shared list. `addGroup`/`addGroups` append pages to that same list and
 * notify the `RecyclerView` one insertion at a time.
 */
package com.daltevex.connectedinvestors.discussionsforum.groups.groupsearch;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.CustomDrawableUtils;
import com.daltevex.connectedinvestors.common.utils.CustomStringUtils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.dialogs.ui.CircleTransform;
import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.daltevex.connectedinvestors.discussionsforum.groups.GroupsProvider;
import com.daltevex.connectedinvestors.model.realm.Group;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import io.realm.Realm;

import java.util.List;

/**
 * Binds groups to `groups_list_item` cards. Row click, avatar click and member-count click are
 * delegated to listener objects from the fragment's factories, while share, join/leave and delete
 * are handled here.
 */
public class GroupSearchAdapter extends RecyclerView.Adapter<GroupSearchAdapter.ViewHolder> {
    private static final String TAG = "GroupSearchAdapter";


    /**
     * Held by reference as passed in, not copied. `addGroup` and the delete callback change it in
     * place, and `getItemCount` reports its size, so every change must go through a matching
     * `notify…` call.
     */
    private List<Group> groupList;
    private boolean openedFromDF;
    /**
     * Passed to each `GroupsProvider` that join/leave and delete create. It is null until
     * `setToken` is called.
     */
    private String token;
    private FragmentManager fragmentManager;
    /**
     * `onBindViewHolder` calls `getNewListenerInstance` on all three factories without a null
     * check, so they must be set before the adapter is attached.
     */
    private GroupsSearchResultFragment.OnGroupClickListenerFactory factoryGroupClickGroups;
    private GroupsSearchResultFragment.OnAvatarClickListenerFactory factoryAvatarClickGroups;
    private GroupsSearchResultFragment.OnMemberCountClickListenerFactory factoryMemberCountClickGroups;
    private Context context;

    public GroupSearchAdapter(final List<Group> groupList, final Context context) {
        this.groupList = groupList;
        this.context = context;
    }

    /**
     * Create new views (invoked by the layout manager).
     */
    @Override
    public GroupSearchAdapter.ViewHolder onCreateViewHolder(
            final ViewGroup parent,
            final int viewType
    ) {
        // Inflated with `attachToRoot` false because the `RecyclerView` attaches the row itself.
        final View view =
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.groups_list_item, parent, false);
        return new GroupSearchAdapter.ViewHolder(view);
    }

    /**
     * Replace the contents of a view (invoked by the layout manager).
     */
    @Override
    public void onBindViewHolder(final GroupSearchAdapter.ViewHolder holder, final int position) {
        // - get element from data set
        // - replace the contents of the view with that element

        final Group group = groupList.get(position);
        // Dereferences `getOwner()` without a check, so every group needs a non-null owner. The
        // full name "First Last" fills the `by_author` format string.
        holder.authorName.setText(context.getString(R.string.by_author,group.getOwner().getFirstName() + " " + group.getOwner().getLastName()));
        holder.title.setText(group.getName());
        holder.description.setText(group.getDescription());
        // The member count is an object, since `toString` is called on it. A null count would
        // throw here.
        holder.membersCount.setText(group.getMembersCount().toString());

        // The label and the heart icon below both follow `getMember()`. A member sees "Leave
        // Group" and a filled tinted heart, a non-member sees "Join Group" and an outlined heart.
        holder.joinToGroup.setText(group.getMember() ? "Leave Group" : "Join Group");

        Drawable drawable = CustomDrawableUtils.getTintColorAccent(ContextCompat.getDrawable(context, group.getMember() ? R.drawable.ic_favorite_black_48px : R.drawable.ic_favorite_border_black_48px), context);
        holder.like.setImageDrawable(drawable);


        // A new listener is made on every bind so that a recycled card reacts for the group now
        // bound to it, not for the one it showed before.
        final GroupsSearchResultFragment.OnGroupClickListener groupListener = factoryGroupClickGroups.getNewListenerInstance();
        groupListener.setGroup(group);
        holder.cardView.setOnClickListener(groupListener);

        GroupsSearchResultFragment.OnAvatarClickListener avatarListener = factoryAvatarClickGroups.getNewListenerInstance();
        avatarListener.setGroup(group);
        holder.img.setOnClickListener(avatarListener);

        GroupsSearchResultFragment.OnMemberCountClickListener memberCountListener = factoryMemberCountClickGroups.getNewListenerInstance();
        memberCountListener.setGroup(group);
        holder.membersCount.setOnClickListener(memberCountListener);

        // - sharing
        holder.share.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " share button clicked, id = " + group.getId());

            final Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // `FLAG_ACTIVITY_NEW_DOCUMENT` lets the share target open as its own document task.
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

            // The shared text is the name, the description after `removePersonalData`, and the
            // owner's name, each followed by a blank line (two CRLFs), then the share link on the
            // last line.
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    "Group name: " + group.getName() + "\r\n" + "\r\n"
                            + "Group description: " + CustomStringUtils.removePersonalData(group.getDescription()) + "\r\n" + "\r\n"
                            + "Owner name: " + group.getOwner().getFirstName() + " " + group.getOwner().getLastName() + "\r\n" + "\r\n"
                            + group.getShareLink()
            );

            // The chooser lets the user pick the receiving app every time. `context` must be able
            // to start activities.
            context.startActivity(Intent.createChooser(sendIntent, "Share group"));
        });

        // - joinToGroup
        holder.joinToGroup.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " joinToGroup button clicked, id = " + group.getId());
            // Both buttons are disabled before the request so that a second tap cannot start
            // another join/leave for the same group. Every outcome in `joinToGroup` turns them
            // back on.
            holder.joinToGroup.setClickable(false);
            holder.like.setClickable(false);
            joinToGroup(holder, group);
        });

        // - like
        holder.like.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " like button clicked, id = " + group.getId());

            holder.joinToGroup.setClickable(false);
            holder.like.setClickable(false);
            joinToGroup(holder, group);
        });

        // - discussion_avatar
        if (group.getOwner().getColor() == null && group.getOwner().getAvatar() != null && !group.getOwner().getAvatar().isEmpty()) {
            final Transformation transformation = new CircleTransform();
            Picasso
                    .get()
                    .load(group.getOwner().getAvatar())
                    .transform(transformation)
                    .fit()
                    .centerCrop()
                    .into(holder.img);

            // `INVISIBLE` rather than `GONE` keeps the letter's space, so the layout does not
            // shift between rows with and without a picture.
            holder.investorChar.setVisibility(View.INVISIBLE);
        } else {
            holder.investorChar.setVisibility(View.VISIBLE);
            // Clears any picture a recycled holder still shows from a previous row before the
            // initial is drawn over it.
            holder.img.setImageDrawable(null);
            final CIColor color = group.getOwner().getColor();
            // - will be first first name char or last name char if first name is absent
            if (group.getOwner().getFirstName() != null && group.getOwner().getLastName() != null) {
                if (!group.getOwner().getFirstName().equals("")) {
                    holder.investorChar.setText(group.getOwner().getFirstName().charAt(0) + "");
                } else if (!group.getOwner().getLastName().equals("")) {
                    holder.investorChar.setText(group.getOwner().getLastName().charAt(0) + "");
                } else {
                    holder.investorChar.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.investorChar.setVisibility(View.INVISIBLE);
            }

            if (color != null) {
                // Alpha 150 of 255 lets the background show through, for example colour (200, 40,
                // 40) gives `argb(150, 200, 40, 40)`. With no colour the tint is left as it was.
                holder.img.setBackgroundTintList(ColorStateList.valueOf(Color.argb(150, color.getR(), color.getG(), color.getB())));
            }
        }

        // `getIsOwner` is a `Boolean`, so null counts as not the owner and hides the delete
        // button.
        if (group.getIsOwner() != null && group.getIsOwner()) {
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.delete.setVisibility(View.GONE);
        }

        holder.delete.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " delete button clicked, id = " + group.getId());

            Log.d(TAG, "VIEWHOLDER POSITION: " + holder.getAdapterPosition());
            Log.d(TAG, " POSITION: " + position);

            // Deletion needs a confirming "Yes". "No", or cancelling the dialog, changes nothing.
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Confi rm action");
            builder.setMessage("Are you sure you want to delete this group?");
            builder.setPositiveButton("Yes", (dialog, which) -> {
                // the bound position goes stale after earlier removals, so use the current one
                final int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // The `Group` object is captured here, and the reply looks it up again with
                // `indexOf`, because rows may shift while the request is in flight.
                final Group target = groupList.get(adapterPosition);
                new GroupsProvider(token)
                        .deleteGroup(target.getId())
                        .subscribe(aBoolean -> {
                            // A `false` reply leaves the list and the card as they were, with no
                            // message.
                            if (!aBoolean) {
                                return;
                            }
                            // `indexOf` gives -1 if the group has already gone from the list. Then
                            // nothing is removed, but the toast still shows.
                            final int currentIndex = groupList.indexOf(target);
                            if (currentIndex != -1) {
                                groupList.remove(currentIndex);
                                notifyItemRemoved(currentIndex);
                            }
                            Toast.makeText(context, "Group deleted", Toast.LENGTH_SHORT).show();
                        }, throwable -> Log.e(TAG, "Delete group exception: " + throwable));
            });
            builder.setNegativeButton("No", (dialog, which) -> dialog.dismiss());
            builder.setCancelable(true);
            builder.show();
        });
    }

    /**
     * Appends and notifies the last index. Example: with 20 groups, the new one goes to index 20
     * and `notifyItemInserted(20)` is sent.
     */
    public void addGroup(final Group group) {
        groupList.add(group);
        notifyItemInserted(groupList.size() - 1);
    }

    /**
     * Adds one item at a time, so each group gets its own insert notification.
     */
    public void addGroups(final List<Group> groups) {
        for (final Group group : groups) {
            addGroup(group);
        }
    }

    /**
     * Chooses join or leave from the current `getMember()` value. On a `true` reply it updates the
     * icon, the count and the label, and flips `member` in Realm so the next tap does the
     * opposite.
     */
    private void joinToGroup(final ViewHolder holder,
                             final Group group) {
        final GroupsProvider provider = new GroupsProvider(token);

        if (!group.getMember()) {
            provider
                    .joinToGroup(group.getId())
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            final Drawable drawable = CustomDrawableUtils.getTintColorAccent(
                                    ContextCompat.getDrawable(context, R.drawable.ic_favorite_black_48px), context
                            );


                            // The shown and stored count go up by one only for public groups. For
                            // example, 12 shows 13.
                            if (group.getPublic()) {
                                holder.membersCount.setText(String.valueOf(group.getMembersCount() + 1));
                            }

                            holder.like.setImageDrawable(drawable);
                            // The Realm changes to `group` run inside a write transaction on the
                            // default Realm instance, which try-with-resources closes afterwards.
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(realm1 -> {
                                    group.setMember(true);
                                    if (group.getPublic()) {
                                        group.setMembersCount(group.getMembersCount() + 1);
                                    }
                                    holder.joinToGroup.setText("Leave Group");
                                });
                            }
                            // The buttons are re-enabled on success, on a `false` reply and on an
                            // error alike, so the card never stays locked.
                            holder.joinToGroup.setClickable(true);
                            holder.like.setClickable(true);
                        } else {
                            // A `false` reply only shows a toast. Icon, count and membership stay
                            // unchanged.
                            Toast.makeText(context, "WRONG", Toast.LENGTH_SHORT).show();
                            holder.joinToGroup.setClickable(true);
                            holder.like.setClickable(true);
                        }

                    }, throwable -> {
                        // A failed request is only logged, with no message to the user.
                        Log.d(TAG, "join to group ERROR:" + throwable.getLocalizedMessage());
                        holder.joinToGroup.setClickable(true);
                        holder.like.setClickable(true);
                    });
        } else {
            provider
                    .deleteFromGroup(group.getId())
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            // On leave, the plain outlined heart is used without the accent tint,
                            // and the count shown drops by one, for example 12 shows 11.
                            final Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_favorite_border_black_48px);
                            holder.like.setImageDrawable(drawable);
                            holder.membersCount.setText(String.valueOf(group.getMembersCount() - 1));

                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(realm1 -> {
                                    holder.joinToGroup.setText("Join Group");
                                    group.setMembersCount(group.getMembersCount() - 1);
                                    group.setMember(false);
                                });
                            }
                            holder.joinToGroup.setClickable(true);
                            holder.like.setClickable(true);
                        } else {
                            Toast.makeText(context, "WRONG", Toast.LENGTH_SHORT).show();
                            holder.joinToGroup.setClickable(true);
                            holder.like.setClickable(true);
                        }

                    }, throwable -> {
                        Log.d(TAG, "left from group ERROR:" + throwable.getLocalizedMessage());
                        holder.joinToGroup.setClickable(true);
                        holder.like.setClickable(true);
                    });
        }
    }

    /**
     * Return the size of your dataset (invoked by the layout manager).
     */
    @Override
    public int getItemCount() {
        // The size of the shared list, so it grows with `addGroup` and shrinks after a confirmed
        // delete.
        return groupList.size();
    }

    public boolean isOpenedFromDF() {
        return openedFromDF;
    }

    public void setOpenedFromDF(boolean openedFromDF) {
        this.openedFromDF = openedFromDF;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setFactoryGroupClickGroups(GroupsSearchResultFragment.OnGroupClickListenerFactory factoryGroupClickGroups) {
        this.factoryGroupClickGroups = factoryGroupClickGroups;
    }

    public void setFactoryAvatarClickGroups(GroupsSearchResultFragment.OnAvatarClickListenerFactory factoryAvatarClickGroups) {
        this.factoryAvatarClickGroups = factoryAvatarClickGroups;
    }

    public void setFactoryMemberCountClickGroups(GroupsSearchResultFragment.OnMemberCountClickListenerFactory factoryMemberCountClickGroups) {
        this.factoryMemberCountClickGroups = factoryMemberCountClickGroups;
    }

    /**
     * Provide a reference to the type of views that you are using (custom ViewHolder)
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views of one card, looked up once in the constructor and reused each time the holder is
         * rebound.
         */
        public TextView title;
        public TextView description;
        public TextView membersCount;
        public TextView share;
        public TextView joinToGroup;
        public ImageView like;
        public CardView cardView;
        public ImageView img;
        public TextView investorChar;
        public TextView authorName;
        public ImageView delete;

        /**
         * Each id must exist in `groups_list_item`, because `onBindViewHolder` uses every field
         * without null checks.
         */
        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.description);
            img = view.findViewById(R.id.img);
            joinToGroup = view.findViewById(R.id.join_to_group);
            like = view.findViewById(R.id.like);
            cardView = view.findViewById(R.id.discussion_card_view);
            membersCount = view.findViewById(R.id.members_count);
            share = view.findViewById(R.id.share_tv);
            investorChar = view.findViewById(R.id.investor_name_char);
            authorName = view.findViewById(R.id.author_by);
            delete = view.findViewById(R.id.delete);
        }
    }
}
