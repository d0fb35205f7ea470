/*
 * Binds a list of Group records to RecyclerView rows, and handles the actions on each row. Each
 * row shows the group's name, description and member count, the owner's name, and either the
 * owner's avatar or their initial. Taps on the card, avatar and member count go to listeners that
 * factories supplied by the host create on each bind. Share, join/leave and delete are handled
 * here. Join/leave and delete call GroupsProvider with the adapter's token; on success the row or
 * the list is updated in place, and membership and member count are also written back to the Group
 * inside a Realm transaction.
 */
package com.daltevex.connectedinvestors.discussionsforum.groups;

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
import com.daltevex.connectedinvestors.model.realm.Group;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.List;

public class GroupsAdapter extends RecyclerView.Adapter<GroupsAdapter.ViewHolder> {

    private static final String TAG = "GroupsAdapter";
    /**
     * The constructor keeps the caller's list reference. addGroup and the delete handler change it
     * directly, each followed by a matching notify call.
     */
    private List<Group> groupList;
    private Context context;
    private boolean openedFromDF;
    /**
     * Passed to each GroupsProvider this adapter creates; set it through setToken before any join,
     * leave or delete tap.
     */
    private String token;
    private FragmentManager fragmentManager;
    /**
     * All three factories are called on every bind with no null check, so each must be set before
     * the first onBindViewHolder.
     */
    private GroupsFragment.OnGroupClickListenerFactory factoryGroupClickGroups;
    private GroupsFragment.OnAvatarClickListenerFactory factoryAvatarClickGroups;
    private GroupsFragment.OnMemberCountClickListenerFactory factoryMemberCountClickGroups;

    /**
     * Looks up the row's child views once per inflated row, so binding doesn't search the view
     * tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title, description, membersCount, share, investorChar, authorName;
        public ImageView img, like, delete;
        public TextView joinToGroup;
        public CardView cardView;

        public ViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            description = v.findViewById(R.id.description);
            img = v.findViewById(R.id.img);
            joinToGroup = v.findViewById(R.id.join_to_group);
            like = v.findViewById(R.id.like);
            cardView = v.findViewById(R.id.discussion_card_view);
            membersCount = v.findViewById(R.id.members_count);
            share = v.findViewById(R.id.share_tv);
            investorChar = v.findViewById(R.id.investor_name_char);
            authorName = v.findViewById(R.id.author_by);
            delete = v.findViewById(R.id.delete);
        }
    }

    /**
     * Only the list and context come in here; the token, factories and flags come through setters.
     */
    public GroupsAdapter(List<Group> groups, Context context) {
        this.groupList = groups;
        this.context = context;
    }

    @Override
    public GroupsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext(); //get context from parent
        LayoutInflater inflater = LayoutInflater.from(context);
        View groupView = inflater.inflate(R.layout.groups_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(groupView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Group group = groupList.get(position);
        holder.authorName.setText(context.getString(R.string.by_author, group.getOwner().getFirstName() + " " + group.getOwner().getLastName()));
        holder.title.setText(group.getName());
        holder.description.setText(group.getDescription());
        holder.membersCount.setText(group.getMembersCount().toString());
        // Membership drives both the button text and the heart icon: a member sees "Leave Group"
        // and a filled heart, anyone else "Join Group" and an outlined heart.
        holder.joinToGroup.setText(group.getMember() ? "Leave Group" : "Join Group");
        Drawable myIcon = CustomDrawableUtils.getTintColorAccent((group.getMember() ? ContextCompat.getDrawable(context, R.drawable.ic_favorite_black_48px) : ContextCompat.getDrawable(context, R.drawable.ic_favorite_border_black_48px)), context);
        holder.like.setImageDrawable(myIcon);

        // A new listener instance is made on each bind and given this row's group, so no two rows
        // share one listener object.
        GroupsFragment.OnGroupClickListener onGroupClickListener = factoryGroupClickGroups.getNewListenerInstance();
        onGroupClickListener.setGroup(group);
        holder.cardView.setOnClickListener(onGroupClickListener);

        GroupsFragment.OnAvatarClickListener onAvatarClickListener = factoryAvatarClickGroups.getNewListenerInstance();
        onAvatarClickListener.setGroup(group);
        holder.img.setOnClickListener(onAvatarClickListener);

        GroupsFragment.OnMemberCountClickListener onMemberCountClickListener = factoryMemberCountClickGroups.getNewListenerInstance();
        onMemberCountClickListener.setGroup(group);
        holder.membersCount.setOnClickListener(onMemberCountClickListener);

        holder.share.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " share button clicked, id = " + group.getId());
            // The shared text separates the fields with blank lines and runs the description
            // through CustomStringUtils.removePersonalData. FLAG_ACTIVITY_NEW_DOCUMENT opens the
            // chosen target as its own entry in recents.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Group name: "
                    + group.getName() + "\r\n\r\n"
                    + "Group description: "
                    + CustomStringUtils.removePersonalData(group.getDescription()) + "\r\n\r\n"
                    + "Owner name: "
                    + group.getOwner().getFirstName() + " " + group.getOwner().getLastName() + "\r\n\r\n"
                    + group.getShareLink());
            context.startActivity(Intent.createChooser(sharingIntent, "Share group"));
        });

        holder.joinToGroup.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " joinToGroup button clicked, id = " + group.getId());
            // Both toggle controls are disabled before the request so a second tap can't send a
            // duplicate join or leave; joinToGroup turns them back on in every outcome.
            holder.joinToGroup.setClickable(false);
            holder.like.setClickable(false);
            joinToGroup(holder, group);
        });

        // The heart does exactly what the join button does.
        holder.like.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " like button clicked, id = " + group.getId());
            holder.joinToGroup.setClickable(false);
            holder.like.setClickable(false);
            joinToGroup(holder, group);
        });

        // The photo is loaded only when the owner has no colour set and has a non-empty avatar
        // URL; otherwise a tinted circle with the owner's initial is shown.
        if(group.getOwner().getColor() == null && group.getOwner().getAvatar() != null && !group.getOwner().getAvatar().isEmpty()) {
            Picasso.get()
                    .load(group.getOwner().getAvatar())
                    .transform(new CircleTransform())
                    .fit()
                    .centerCrop()
                    .into(holder.img);
            holder.investorChar.setVisibility(View.INVISIBLE);
        } else {
            holder.investorChar.setVisibility(View.VISIBLE);
            // Cancelling drops any Picasso load still pending from this recycled view's previous
            // row, so it can't land over the initial.
            Picasso.get().cancelRequest(holder.img);
            holder.img.setImageDrawable(null);
            CIColor color = group.getOwner().getColor();
            // The initial is the first letter of the first name, or else of the last name; it is
            // hidden if both names are empty or either is null. For example, first "" and last
            // "Smith" shows "S".
            if(group.getOwner().getFirstName() != null && group.getOwner().getLastName() != null ) {
                if (!group.getOwner().getFirstName().equals("")) {
                    holder.investorChar.setText("" + group.getOwner().getFirstName().charAt(0));
                } else if (!group.getOwner().getLastName().equals("")) {
                    holder.investorChar.setText("" + group.getOwner().getLastName().charAt(0));
                } else {
                    holder.investorChar.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.investorChar.setVisibility(View.INVISIBLE);
            }
            // An alpha of 150 out of 255 tints the circle at about 59% opacity.
            if(color != null)
                holder.img.setBackgroundTintList(ColorStateList.valueOf(Color.argb(150, color.getR(), color.getG(), color.getB())));
        }

        // getIsOwner is a Boolean that may be null; null counts as not the owner, so the delete
        // icon shows only for owners.
        if( group.getIsOwner() != null && group.getIsOwner() ) {
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.delete.setVisibility(View.GONE);
        }

        holder.delete.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " delete button clicked, id = " + group.getId());
            Log.d(TAG, "VIEWHOLDER POSITION: " + holder.getAdapterPosition());
            Log.d(TAG, " POSITION: " + position);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Confi rm action");
            builder.setMessage("Are you sure you want to delete this group?");
            builder.setPositiveButton("Yes", (di, which) -> {
                // The bound position goes stale once earlier items are removed
                int adapterPosition = holder.getAdapterPosition();
                // NO_POSITION means the row is no longer in the adapter, so nothing is deleted.
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                GroupsProvider groupsProvider = new GroupsProvider(token);
                // The Group object is kept rather than its index, because the list can change
                // again while the request is running.
                Group deletedGroup = groupList.get(adapterPosition);
                groupsProvider.deleteGroup(deletedGroup.getId())
                        .subscribe(result -> {
                            // A false result leaves the list untouched and shows no toast.
                            if (!result) {
                                return;
                            }
                            // indexOf returns -1 when the group has already been removed, which
                            // equals NO_POSITION, so a second removal is skipped.
                            int currentPosition = groupList.indexOf(deletedGroup);
                            if (currentPosition != RecyclerView.NO_POSITION) {
                                groupList.remove(currentPosition);
                                notifyItemRemoved(currentPosition);
                            }
                            Toast.makeText(context, "Group deleted", Toast.LENGTH_SHORT).show();
                        }, throwable -> {
                            Log.e(TAG, "Delete group exception: " + throwable);
                        });
            });
            builder.setNegativeButton("No", (di, which) -> di.dismiss());
            builder.setCancelable(true); //can cancel clicking outside of dialog window to dismiss
            builder.show();
        });
    }

    /**
     * Appends and notifies only the new last index; for example, a list of 5 becomes 6 and
     * position 5 is reported as inserted.
     */
    public void addGroup(Group group) {
        groupList.add(group);
        notifyItemInserted(groupList.size() - 1);
    }

    /**
     * Sends one insert notification per group, so each element added is matched by its own notify
     * call.
     */
    public void addGroups(List<Group> groups){
        for (Group group : groups) {
            addGroup(group);
        }
    }

    /**
     * Chooses between join and leave from the group's current membership flag, so the same tap
     * toggles. On a true result it updates the icon and the count and button text, then writes
     * membership and count to the Group in a Realm transaction. A false result shows a toast, and
     * an error is only logged. Both controls are made clickable again in every branch.
     */
    private void joinToGroup(ViewHolder holder, Group group) {
        GroupsProvider groupsProvider = new GroupsProvider(token);
        if (!group.getMember()) {
            groupsProvider.joinToGroup(group.getId())
                    .subscribe(result -> {
                        if (result) {
                            Drawable myIcon = CustomDrawableUtils.getTintColorAccent(ContextCompat.getDrawable(context, R.drawable.ic_favorite_black_48px), context);
                            // The text is set from the count before the transaction increments it,
                            // hence the +1: a public group at 10 shows 11 and then stores 11. A
                            // non-public group keeps its count.
                            if (group.getPublic()) holder.membersCount.setText(String.valueOf(group.getMembersCount() + 1));
                            holder.like.setImageDrawable(myIcon);
                            // try-with-resources closes the Realm instance opened for this
                            // transaction.
                            try (Realm defaultRealm = Realm.getDefaultInstance()) {
                                defaultRealm.executeTransaction(realm -> {
                                    group.setMember(true);
                                    if(group.getPublic()) {
                                        group.setMembersCount(group.getMembersCount() + 1);
                                    }
                                    holder.joinToGroup.setText("Leave Group");
                                });
                            }
                            holder.joinToGroup.setClickable(true);
                            holder.like.setClickable(true);
                        } else {
                            Toast.makeText(context, "WRONG", Toast.LENGTH_SHORT).show();
                            holder.joinToGroup.setClickable(true);
                            holder.like.setClickable(true);
                        }
                    }, error -> {
                        Log.d(TAG, "join to group ERROR:" + error.getLocalizedMessage());
                        holder.joinToGroup.setClickable(true);
                        holder.like.setClickable(true);
                    });
        } else {
            groupsProvider.deleteFromGroup(group.getId())
                    .subscribe(result -> {
                        if (result) {
                            Drawable myIcon = ContextCompat.getDrawable(context, R.drawable.ic_favorite_border_black_48px);
                            holder.like.setImageDrawable(myIcon);
                            // Same order as joining: the text shows count - 1 before the stored
                            // count drops, so 11 shows 10 and stores 10. Here the count changes
                            // whether or not the group is public.
                            holder.membersCount.setText(String.valueOf(group.getMembersCount() - 1));
                            try (Realm defaultRealm = Realm.getDefaultInstance()) {
                                defaultRealm.executeTransaction(realm -> {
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
                    }, error -> {
                        Log.d(TAG, "left from group ERROR:" + error.getLocalizedMessage());
                        holder.joinToGroup.setClickable(true);
                        holder.like.setClickable(true);
                    });
        }
    }

    @Override
    public int getItemCount() {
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

    public void setFactoryGroupClickGroups(GroupsFragment.OnGroupClickListenerFactory factoryGroupClickGroups) {
        this.factoryGroupClickGroups = factoryGroupClickGroups;
    }

    public void setFactoryAvatarClickGroups(GroupsFragment.OnAvatarClickListenerFactory factoryAvatarClickGroups) {
        this.factoryAvatarClickGroups = factoryAvatarClickGroups;
    }

    public void setFactoryMemberCountClickGroups(GroupsFragment.OnMemberCountClickListenerFactory factoryMemberCountClickGroups) {
        this.factoryMemberCountClickGroups = factoryMemberCountClickGroups;
    }
}
