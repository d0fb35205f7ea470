/*
 * Binds a list of profiles into rows that show a name, a location and either a round photo or an
 * initial on a tinted circle. Tapping a row hands the chosen profile's id and name to the compose
 * fragment and writes the name into the supplied edit text. It then removes the friends list
 * fragment and pops the back stack. The compose fragment, edit text and list fragment are supplied
 * through setters after construction, and all three must be set before any row is tapped. The
 * adapter holds the caller's list and appends to it in place.
 */
package com.daltevex.connectedinvestors.dialogs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.dialogs.ui.CircleTransform;
import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.daltevex.connectedinvestors.model.realm.ProfileInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FriendsListAdapter extends RecyclerView.Adapter<FriendsListAdapter.ViewHolder> {
    /**
     * This is the caller's list itself, so add and addAll change it.
     */
    private List<ProfileInfo> items;
    private Context context;
    private EditText friendEditText;
    private FriendsListFragment friendsListFragment;
    private boolean openedFromDF;
    private String title;
    private ComposeMessageFragment composeMessageFragment;
    private FragmentManager fragmentManager;

    // Provide a suitable constructor (depends on the kind of dataset)
    public FriendsListAdapter(List<ProfileInfo> items, Context context, FragmentManager fragmentManager) {
        this.items = items;
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public FriendsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_network_item, parent, false);

        return new FriendsListAdapter.ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(FriendsListAdapter.ViewHolder holder, int position) {
        // - get element from your dataset at this position
        final ProfileInfo item = items.get(position);

        // Joins the first and last name with a space.
        holder.name.setText(item.getFirstName() + " " + item.getLastName());

        holder.location.setText(item.getLocation());

        holder.container.setOnClickListener(view -> {
            // log button click
            CrashlyticsLogger.INSTANCE.logUserAction("FriendsListAdapter container clicked, id = " + item.getId());

            // The friend's id and displayed name go to the compose fragment before this screen
            // closes.
            composeMessageFragment.setFriendId(item.getId());
            composeMessageFragment.setFriendName(holder.name.getText().toString());
            friendEditText.setText(holder.name.getText().toString());

            // Removes the list fragment, then popBackStackImmediate pops the top back stack entry
            // synchronously.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(friendsListFragment);
            ft.commit();
            fragmentManager.popBackStackImmediate();
        });

        // The photo loads only when there is no avatar color and a non-empty avatar URL. The else
        // branch reads the color's components only when getAvatarColor() is non-null.
        if (item.getAvatarColor() == null && item.getAvatar() != null && !item.getAvatar().isEmpty()) {
            Picasso.get()
                    .load(item.getAvatar())
                    .fit()
                    .transform(new CircleTransform())
                    .into(holder.avatar);
            holder.investorChar.setVisibility(View.INVISIBLE);
        } else {
            CIColor color = item.getAvatarColor();

            // The initial is the first letter of the first name, falling back to the last name's.
            // For first name "" and last name "Lee" the circle shows "L". When both are empty the
            // letter view is hidden.
            if (!item.getFirstName().equals("")) {
                holder.investorChar.setText(item.getFirstName().charAt(0) + "");
            } else {
                if (!item.getLastName().equals("")) {
                    holder.investorChar.setText(item.getLastName().charAt(0) + "");
                } else {
                    holder.investorChar.setVisibility(View.INVISIBLE);
                }
            }

            // Tints the avatar circle with the profile color at alpha 150 out of 255, so it is
            // partly transparent.
            if (color != null) {
                holder.avatar.setBackgroundTintList(ColorStateList.valueOf(
                        Color.argb(150, color.getR(), color.getG(), color.getB())));
            }
        }

    }

    /**
     * Each insertion notifies only the new last position, so existing rows are not rebound.
     */
    public void add(ProfileInfo item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Sends one notification per profile rather than one for the whole batch.
     */
    public void addAll(List<ProfileInfo> profiles) {
        for (ProfileInfo result : profiles) {
            add(result);
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setFriendEditText(EditText friendEditText) {
        this.friendEditText = friendEditText;
    }

    /**
     * Caches the row's views; the whole row view serves as the click target.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public ImageView avatar;
        public TextView name, location, investorChar;

        public ViewHolder(View v) {
            super(v);
            container = v;
            avatar = (ImageView) v.findViewById(R.id.investor_photo);
            name = (TextView) v.findViewById(R.id.name);
            // The location text goes into the view with the role id.
            location = (TextView) v.findViewById(R.id.role);
            investorChar = (TextView) v.findViewById(R.id.investor_name_char);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type. A holder is therefore reused only for the same
        // position and never carries another row's avatar state.
        return position;
    }

    public boolean isOpenedFromDF() {
        return openedFromDF;
    }

    public void setOpenedFromDF(boolean openedFromDF) {
        this.openedFromDF = openedFromDF;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setComposeMessageFragment(ComposeMessageFragment composeMessageFragment) {
        this.composeMessageFragment = composeMessageFragment;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setFriendsListFragment(FriendsListFragment friendsListFragment) {
        this.friendsListFragment = friendsListFragment;
    }
}
