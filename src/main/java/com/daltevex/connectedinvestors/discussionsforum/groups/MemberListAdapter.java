/*
 * Binds a list of group members into RecyclerView rows, each showing a name, an avatar photo or an
 * initial on a tinted circle, and action buttons. Which buttons appear depends on whether the
 * viewer owns the group and whether the member is approved. Accept, deny and delete clicks call
 * GroupsProvider, and on success they either update the row in place or remove the member from the
 * list and notify the RecyclerView. The list given to the constructor is the one that add, addAll
 * and the removals change, so caller and adapter share it. setFactory must be called before the
 * first bind, because every bind asks the factory for a profile-click listener.
 */
package com.daltevex.connectedinvestors.discussionsforum.groups;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.dialogs.ui.CircleTransform;
import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.squareup.picasso.Picasso;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.ViewHolder>{


    private String TAG = "MemberListAdapter";
    private List<Member> members;
    private Context context;
    private FragmentManager fragmentManager;
    private MemberListFragment.OnProfileClickListenerFactory factory;
    private String title;
    private Integer groupId;
    private Integer currentUserId;
    private Boolean isOwner;
    GroupsProvider groupsProvider;
    /**
     * Ids approved while this adapter lives. A member whose getApproved() still reports false
     * counts as approved once its id is here, so a rebind does not show accept and deny again.
     */
    private Set<Integer> approvedIds = new HashSet<>();


    /**
     * Stores the arguments as given. title and factory are supplied afterwards through their
     * setters.
     */
    public MemberListAdapter(List<Member> members, Context context, FragmentManager fragmentManager, Integer groupId, Boolean isOwner, Integer currentUserId, GroupsProvider groupsProvider) {
        this.members = members;
        this.context = context;
        this.fragmentManager=fragmentManager;
        this.groupId = groupId;
        this.isOwner= isOwner;
        this.currentUserId = currentUserId;
        this.groupsProvider=groupsProvider;
    }


    @Override
    public MemberListAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_member_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Member member = members.get(position);
        // Every button's visibility is reset before the rules below, because the holder may still
        // carry the state left by an earlier bind or a click handler.
        holder.investorChar.setVisibility(View.VISIBLE);
        holder.accept.setVisibility(View.GONE);
        holder.deny.setVisibility(View.GONE);
        holder.delete.setVisibility(View.VISIBLE);

        // The row whose id equals currentUserId never shows a delete button. The fragment passes
        // the first User stored in Realm here.
        if(member.getId().equals(currentUserId)){
            holder.delete.setVisibility(View.GONE);
        }
        // An owner sees accept and deny, and no delete, only for pending members: isOwner true,
        // getApproved false and an id not in approvedIds. Non-owners get no action buttons. An
        // owner viewing an approved member keeps delete unless it is their own row.
        if(isOwner && !member.getApproved() && !approvedIds.contains(member.getId())){
            holder.accept.setVisibility(View.VISIBLE);
            holder.deny.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.GONE);
        }else if(!isOwner){
            holder.delete.setVisibility(View.GONE);

        }

        holder.name.setText(member.getFirstName()+" "+member.getLastName());
        // The photo URL is used only when no avatar color is set. Otherwise the row falls back to
        // an initial over the avatar view, tinted when a color exists.
        if (member.getAvatarColor() == null && member.getAvatar() != null && !member.getAvatar().isEmpty()) {
            Picasso.get().load(member.getAvatar())
                    .fit()
                    .transform(new CircleTransform())
                    .into(holder.avatar);
            holder.investorChar.setVisibility(View.INVISIBLE); // hide initial character
        } else {
            CIColor color=member.getAvatarColor();
            // The initial comes from the first name, then the last name. If both are empty, no
            // letter is shown.
            if (!member.getFirstName().equals("")) {
                holder.investorChar.setText(member.getFirstName().charAt(0) + "");
            } else if (!member.getLastName().equals("")) {
                holder.investorChar.setText(member.getLastName().charAt(0) + "");
            } else {
                holder.investorChar.setVisibility(View.INVISIBLE);
            }

            // Alpha 150 of 255 makes the tint about 59% opaque over the member's RGB values.
            if (color != null) holder.avatar.setBackgroundTintList(ColorStateList.valueOf(Color.argb(
                    150, // alpha (transparency)
                    color.getR(),
                    color.getG(),
                    color.getB()
            )));
        }

        holder.accept.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction(this.getClass().getSimpleName() + " accept button clicked, member id = " + member.getId() + ", groupId = " + groupId);
            // A new listener is attached on every bind and captures this holder and member. The
            // row changes only when the approve call emits a result.
            groupsProvider.approveMember(groupId, member.getId()).subscribe(approve -> {
                Toast.makeText(context,"Approved",Toast.LENGTH_SHORT).show();
                // Recording the id keeps the row in its approved state after it is rebound, since
                // the Member object itself is not changed here.
                approvedIds.add(member.getId());
                holder.deny.setVisibility(View.GONE);
                holder.accept.setVisibility(View.GONE);
                holder.delete.setVisibility(View.VISIBLE);
            });
        });
        holder.delete.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction(this.getClass().getSimpleName() + " delete button clicked, member id = " + member.getId() + ", groupId = " + groupId);
            // Delete and deny both call denyMember. They differ only in the toast text and the
            // logged button name.
            groupsProvider.denyMember(groupId, member.getId()).subscribe(delete -> {
                Toast.makeText(context,"Delete",Toast.LENGTH_SHORT).show();
                // The member is looked up again instead of using the bound position, because
                // earlier removals may have shifted rows since this bind. An index of -1 means it
                // was already removed, so nothing happens.
                int index = members.indexOf(member);
                if (index >= 0) {
                    members.remove(index);
                    notifyItemRemoved(index);
                }
            });
        });
        holder.deny.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction(this.getClass().getSimpleName() + " deny button clicked, member id = " + member.getId() + ", groupId = " + groupId);
            groupsProvider.denyMember(groupId, member.getId()).subscribe(deny -> {
                Toast.makeText(context,"Deny",Toast.LENGTH_SHORT).show();
                int index = members.indexOf(member);
                if (index >= 0) {
                    members.remove(index);
                    notifyItemRemoved(index);
                }
            });
        });

        // A new listener on each bind carries this row's member id and the fragment manager used
        // to open the profile.
        MemberListFragment.OnProfileClickListener listener = factory.getNewListenerInstance();
        listener.setUserId(member.getId());
        listener.setFragmentManager(this.fragmentManager);
        holder.container.setOnClickListener(listener);
    }

    /**
     * Appends and reports only the new last position. For example, with 20 members already
     * present, the insert is reported at position 20.
     */
    public void add(Member mc) {
        members.add(mc);
        notifyItemInserted(members.size() - 1);
    }

    /**
     * Adds items one at a time, so each one gets its own insertion notice.
     */
    public void addAll(List<Member> items) {
        for (Member result : items) {
            add(result);
        }
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so it changes for every row below a removed one.
        return position;
    }

    /**
     * Each position is its own view type, so a recycled holder is only reused for the same
     * position. onBindViewHolder resets visibility on every bind.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up the row's views once per inflated item. delete maps to the view with id remove, and
     * avatar maps to investor_photo.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView investorChar;
        public View container;
        private ImageView avatar;
        private ImageView accept;
        private ImageView deny;
        private ImageView delete;
        public TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView;
            accept = (ImageView) itemView.findViewById(R.id.accept);
            deny = (ImageView) itemView.findViewById(R.id.deny);
            delete = (ImageView) itemView.findViewById(R.id.remove);
            avatar = (ImageView) itemView.findViewById(R.id.investor_photo);
            name = (TextView) itemView.findViewById(R.id.name);
            investorChar = (TextView) itemView.findViewById(R.id.investor_name_char);
        }
    }

    /**
     * title is only stored for callers; nothing in this adapter reads it.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }



    /**
     * Must be set before the RecyclerView binds any row, since onBindViewHolder calls the factory
     * without a null check.
     */
    public void setFactory(MemberListFragment.OnProfileClickListenerFactory factory) {
        this.factory = factory;
    }
}
