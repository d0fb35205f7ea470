/*
 * Binds a list of SearchNetworkItem users to rows showing name, status and an avatar. The avatar
 * is either a circular photo loaded by Picasso or a first-letter initial over an optional tint.
 * Each bound row gets a fresh click listener from the factory, carrying the user id and the
 * fragment manager, so setFactory must be called before the RecyclerView binds any row. New items
 * are appended to the list the adapter was built with, with one insert notification per item.
 */
package com.daltevex.connectedinvestors.controlcenter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.dialogs.ui.CircleTransform;
import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.squareup.picasso.Picasso;

import java.util.List;

public class UsersListAdapter extends RecyclerView.Adapter<UsersListAdapter.ViewHolder> {

    /**
     * Backing list kept by reference, not copied. add therefore changes the caller's list, and
     * that list must support add.
     */
    private List<SearchNetworkItem> items;
    private Context context;
    /**
     * Passed to each row's click listener, which uses it to open the profile screen.
     */
    private FragmentManager fragmentManager;
    private UsersListFragment.OnProfileClickListenerFactory factory;
    private boolean isOpenedFromDF;
    private String title;

    public UsersListAdapter(List<SearchNetworkItem> items, Context context,
                            FragmentManager fragmentManager) {
        this.items = items;
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public UsersListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.search_network_item, parent, false);
        return new UsersListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UsersListAdapter.ViewHolder holder, int position) {
        // The name is the first and last names joined by one space: "Ann" and "Lee" give "Ann
        // Lee".
        SearchNetworkItem item = items.get(position);
        holder.name.setText(item.getFirstName() + " " + item.getLastName());
        holder.role.setText(item.getStatus());
        // A photo is loaded only when there is no avatar color and the URL is non-empty. Otherwise
        // an initial is shown, over a tinted circle when a color is set.
        if(item.getAvatarColor() == null && item.getAvatar() != null && !item.getAvatar().isEmpty()){
            Picasso.get()
                   .load(item.getAvatar())
                   .fit()
                   .transform(new CircleTransform())
                   .into(holder.avatar);
            holder.investorChar.setVisibility(View.INVISIBLE);
        } else {
            CIColor c = item.getAvatarColor();
            if(!item.getFirstName().equals("")){
                // The initial falls back to the last name's first letter when the first name is
                // empty: "" and "Lee" show "L". When both are empty, the initial view is hidden.
                holder.investorChar.setText(item.getFirstName().charAt(0) + "");
            } else if(!item.getLastName().equals("")){
                holder.investorChar.setText(item.getLastName().charAt(0) + "");
            } else {
                holder.investorChar.setVisibility(View.INVISIBLE);
            }
            if (c != null) {
                // The tint uses the item's RGB at alpha 150 of 255, about 59% opaque.
                holder.avatar.setBackgroundTintList(ColorStateList.valueOf(Color.argb(150, c.getR(), c.getG(), c.getB())));
            }
        }
        // Each bind creates a new listener, which replaces the one set on this holder by any
        // earlier bind.
        UsersListFragment.OnProfileClickListener listener = factory.getNewListenerInstance();
        listener.setUserId(item.getId());
        listener.setFragmentManager(fragmentManager);
        holder.container.setOnClickListener(listener);
    }

    public void add(SearchNetworkItem mc) {
        items.add(mc);
        // Notifies only the appended index: a 21st item added to a list of 20 notifies position
        // 20.
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Adds items one at a time, so n items produce n separate insert notifications.
     */
    public void addAll(List<SearchNetworkItem> mcList) {
        for (SearchNetworkItem mc : mcList) {
            add(mc);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. A holder is then reused only
        // for the same position, so a hidden initial or a tint left by another row's bind does not
        // carry over.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isOpenedFromDF() {
        return isOpenedFromDF;
    }

    public void setOpenedFromDF(boolean openedFromDF) {
        isOpenedFromDF = openedFromDF;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Looks up the row's views once, when the holder is created. The whole row view serves as the
     * click target.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView name;
        public TextView role;
        public TextView investorChar;
        public View container;

        public ViewHolder(View v) {
            super(v);
            container = v;
            avatar = v.findViewById(R.id.investor_photo);
            name = v.findViewById(R.id.name);
            role = v.findViewById(R.id.role);
            investorChar = v.findViewById(R.id.investor_name_char);
        }
    }

    public void setFactory(UsersListFragment.OnProfileClickListenerFactory factory) {
        this.factory = factory;
    }
}
