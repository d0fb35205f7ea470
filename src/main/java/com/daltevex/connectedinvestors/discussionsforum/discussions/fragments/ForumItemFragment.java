/*
 * Shows one forum as a card in the post-discussion carousel. newInstance stores the page position
 * and starting scale in the arguments. onCreateView reloads every Forum from the default Realm and
 * picks the one at that position. It fills the title, description, icon and card colour, then
 * applies the starting scale before the pager's transformer takes over.
 */
package com.daltevex.connectedinvestors.discussionsforum.discussions.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.model.realm.Forum;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that represents one of the forums in PostDiscussionFragment's ViewPager.
 */

public class ForumItemFragment extends Fragment {

    /**
     * Detached copy of all forums, refilled each time the view is created.
     */
    private List<Forum> forumArrayList = new ArrayList<>();

    private static final String POSITON = "position";
    private static final String SCALE = "scale";
    private static final String DRAWABLE_RESOURE = "resource";
    private Integer count;
    private CardView cardView;
    private TextView description;
    private TextView title;
    private int screenHeight;
    private int screenWidth;
    private ImageView icon;

    public static Fragment newInstance(Context context, int pos,
                                       float scale) {
        Bundle b = new Bundle();
        b.putInt(POSITON, pos);
        b.putFloat(SCALE, scale);

        // Arguments survive fragment recreation, so position and scale are read back from them
        // rather than kept in fields.
        return Fragment.instantiate(context, ForumItemFragment.class.getName(), b);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the metrics through the host activity's window manager, so an attached activity is
        // required.
        getWidthAndHeight();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no parent container, no view is inflated.
        if (container == null) {
            return null;
        }
        Realm realm = Realm.getDefaultInstance();
        // copyFromRealm detaches the objects, so they stay usable after the Realm is closed on the
        // next line. The position is an index into this query's order. That order has to match the
        // adapter's list, which is used to pick the forum id when posting.
        forumArrayList = realm.copyFromRealm(realm.where(Forum.class).findAll());
        realm.close();
        int pos = this.getArguments().getInt(POSITON);
        float scale = this.getArguments().getFloat(SCALE);

        LinearLayout l = (LinearLayout)
                inflater.inflate(R.layout.fragment_image, container, false);



        cardView = (CardView) l.findViewById(R.id.container);
        icon = (ImageView) l.findViewById(R.id.icon);
        description = (TextView) l.findViewById(R.id.description);
        title = (TextView) l.findViewById(R.id.title);
        CarouselLinearLayout root = (CarouselLinearLayout) l.findViewById(R.id.root_container);

        description.setText(forumArrayList.get(pos).getDescription());
        title.setText(forumArrayList.get(pos).getTitle());
        cardView.setOnClickListener(v -> CrashlyticsLogger.INSTANCE.logUserAction(this.getClass().getSimpleName() + " cardView clicked"));

        if (forumArrayList.get(pos).getIcon() != null) {
            icon.setVisibility(View.VISIBLE);
            // The icon is loaded asynchronously and resized to the square forum_icon_side
            // dimension.
            Picasso.get().load(forumArrayList.get(pos).getIcon())
                    .resizeDimen(R.dimen.forum_icon_side, R.dimen.forum_icon_side)
                    .into(icon);
        }
        else {
            icon.setVisibility(View.GONE);
        }

        // Uses the forum's RGB at alpha 150 of 255 (about 59% opaque) when the colour is present
        // and validateNulls passes; otherwise the accent colour is used.
        if (forumArrayList.get(pos).getColor() != null && forumArrayList.get(pos).getColor().validateNulls()) {
            cardView.setCardBackgroundColor(Color.argb(150, forumArrayList.get(pos).getColor().getR(), forumArrayList.get(pos).getColor().getG(), forumArrayList.get(pos).getColor().getB()));
        }
        else {
            cardView.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        }
        // The starting scale is SMALL_SCALE from the adapter. transformPage later rescales this
        // same root_container view while scrolling.
        root.setScaleBoth(scale);

        return l;
    }

    private void getWidthAndHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        screenHeight = height;
        screenWidth = width;

    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
