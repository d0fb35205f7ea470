/*
 * Shows the Forum rows from the default Realm as colored cards, each sized to half the screen
 * width and with a checkbox. The forums the user ticks are collected into addForum, which callers
 * read through getAddForum. Checked state is kept per adapter position in itemStateArray, so a
 * recycled view gets the right state again when it is bound. The checkbox listener updates
 * addForum and itemStateArray together. Tapping a card logs an analytics event and toggles its
 * checkbox, and the more button opens a ForumDialog for that position.
 */
package com.daltevex.connectedinvestors.signup;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.RealmRecyclerViewAdapter;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.daltevex.connectedinvestors.discussionsforum.forum.ForumDialog;
import com.daltevex.connectedinvestors.model.realm.Forum;
import com.squareup.picasso.Picasso;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SignUpForumAdapter extends RealmRecyclerViewAdapter<Forum, SignUpForumAdapter.ViewHolder> {

    /**
     * Forums currently checked, in the order they were checked. Unchecking removes the forum by
     * equals.
     */
    private List<Forum> addForum = new ArrayList<>();
    /**
     * Only stored and returned here.
     */
    private Callable<Void> prevScreenSetUps;
    /**
     * Maps an adapter position to its checked state. A missing key reads as unchecked.
     */
    private SparseBooleanArray itemStateArray = new SparseBooleanArray();
    private Context context;
    private FragmentManager fragmentManager;

    public SignUpForumAdapter(OrderedRealmCollection<Forum> data, boolean autoUpdate, boolean updateOnModification, Context context, FragmentManager fragmentManager) {
        super(data, autoUpdate, updateOnModification);
        this.context = context;
        this.fragmentManager = fragmentManager;
        // Stable ids depend on getItemId returning a consistent id for each item.
        setHasStableIds(true);
    }

    /**
     * Uses the Forum id as the stable id, falling back to the position when there is no item.
     */
    @Override
    public long getItemId(int position) {
        if (getItem(position) != null) {
            return getItem(position).getId();
        } else
            return position;
    }

    /**
     * Runs a fresh query for all Forum rows on the default Realm on every call, rather than
     * returning the collection given to the constructor. onBindViewHolder reads rows from this
     * query.
     */
    @Override
    public OrderedRealmCollection<Forum> getData() {
        return Realm.getDefaultInstance().where(Forum.class).findAll();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forums_list_item, parent, false);
        return new SignUpForumAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SignUpForumAdapter.ViewHolder viewHolder, int position) {
        // Calculate the screen width in dp.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: 1080 px at density 3.0 gives 360 dp. The card is 360/2 − 8 = 172 dp, which is
        // 172 × 480/160 = 516 px square.
        float dpWidth = metrics.widthPixels / metrics.density;
        // But we should still account for the margin we have set.
        float margin = 8f;
        float cardWidth = (dpWidth / 2) - margin;
        // And then we convert the card width to pixels.
        float cardWidthInPixels = (cardWidth * (metrics.densityDpi / 160f));

        // The old listener is cleared first. Otherwise restoring the checked state would fire the
        // previous row's listener and change addForum and itemStateArray.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        if (!itemStateArray.get(viewHolder.getAdapterPosition(), false)) {
            viewHolder.checkBox.setChecked(false);
        } else{
            viewHolder.checkBox.setChecked(true);
        }


        ViewGroup.LayoutParams params = viewHolder.container.getLayoutParams();
        // Make the card square.
        int height = Math.round(cardWidthInPixels);
        int width = Math.round(cardWidthInPixels);
        // Modify card's layout params with the newly calculated values.
        params.height = height;
        params.width = width;
        viewHolder.container.setLayoutParams(params);
        Log.i("tag", "Size of box :" + params.width+"x"+params.height);

        // The forum is taken by adapter position from getData(), not from getItem.
        Forum forum = getData().get(viewHolder.getAdapterPosition());

        CIColor color = forum.getColor();
        viewHolder.title.setMaxLines(2);
        viewHolder.title.setText(forum.getTitle());
        if (forum.getIcon() != null) {
            viewHolder.icon.setVisibility(View.VISIBLE);
            Picasso.get().load(forum.getIcon())
                    .resizeDimen(R.dimen.forum_icon_side, R.dimen.forum_icon_side)
                    .into(viewHolder.icon);
        } else {
            viewHolder.icon.setVisibility(View.GONE);
        }
        // An alpha of 150 out of 255 gives a semi-transparent tint. The accent color is used when
        // there is no color or it fails validateNulls.
        if (color != null && color.validateNulls()) {
            viewHolder.container.setCardBackgroundColor(Color.argb(150, color.getR(),
                    color.getG(), color.getB()));
        } else {
            viewHolder.container.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
        }

        // The listener captures this row's forum but reads the adapter position only when the box
        // is toggled.
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
                if(isChecked){
                    itemStateArray.put(viewHolder.getAdapterPosition(),true);
                    addForum.add(forum);
                }
                else {
                    itemStateArray.put(viewHolder.getAdapterPosition(), false);
                    addForum.remove(forum);
                }
            }
        });

        viewHolder.moreButton.setOnClickListener(moreButton -> {
            CrashlyticsLogger.INSTANCE.logUserAction("SignUpForumAdapter more button clicked");
            ForumDialog dialog = new ForumDialog();
            dialog.setAdapterPosition(viewHolder.getAdapterPosition());
            dialog.show(fragmentManager, "Forum dialog");
        });

        // Logs the forum's GTM parameter, or the event name when that is null. Toggling the
        // checkbox then fires the listener above.
        viewHolder.container.setOnClickListener(container -> {
            CrashlyticsLogger.INSTANCE.logUserAction("SignUpForumAdapter container clicked");
            Utils.logEventFirebaseAnalytics("app_forum_selection", forum.getGtmParam() != null ? forum.getGtmParam() : "app_forum_selection");
            viewHolder.checkBox.toggle();
        });
    }

    public Callable<Void> getPrevScreenSetUps() {
        return prevScreenSetUps;
    }

    public void setPrevScreenSetUps(Callable<Void> prevScreenSetUps) {
        this.prevScreenSetUps = prevScreenSetUps;
    }

    public List<Forum> getAddForum() {
        return addForum;
    }

    public void setAddForum(List<Forum> addForum) {
        this.addForum = addForum;
    }

    /**
     * Holds a row's views. The checkbox is made visible for every row this adapter creates.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public CheckBox checkBox;
        public ImageView moreButton;
        public CardView container;

        public ViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.icon);
            checkBox = (CheckBox) itemView.findViewById(R.id.forum_checkbox);
            checkBox.setVisibility(View.VISIBLE);
            title = (TextView) itemView.findViewById(R.id.title);
            moreButton = (ImageView) itemView.findViewById(R.id.view_more_button);
            container = (CardView) itemView.findViewById(R.id.forum_item_container);

        }
    }
}
