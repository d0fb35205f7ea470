/*
 * Builds a two-tab screen, feed and forum, by binding a view pager and its adapter to a tab layout
 * and updating the toolbar whenever a tab is selected. rootView, toolbarTitle, toolbarIcon, token
 * and discussionForumSelectionListener are not declared here and come from
 * ViewPagerManagerFragment. onCreateView must assign rootView before initTabs runs, because every
 * view lookup goes through it. An add button stacks a post-discussion screen in a secondary
 * container, and a PIN check decides whether the trial label shows.
 */
package com.daltevex.connectedinvestors.discussionsforum;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.DisabledSwipeViewPager;
import com.daltevex.connectedinvestors.common.PinUtils;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.common.viewpagers.ViewPagerDiscussionsForumAdapter;
import com.daltevex.connectedinvestors.discussionsforum.discussions.fragments.PostDiscussionFragment;
import com.daltevex.connectedinvestors.profile.BooleanProvider;

public class DiscussionsForumFragment extends ViewPagerManagerFragment {

    /**
     * Tab indexes used both to relabel the tabs and to branch in the tab listener; the adapter
     * must supply at least two pages, or getTabAt returns null for the missing tab.
     */
    public static final int POSITION_DISCUSSIONS = 0;
    public static final int POSITION_FORUM = 1;
    private DisabledSwipeViewPager viewPager;
    private ViewPagerDiscussionsForumAdapter adapter;
    private TextView trialLabel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in the inherited rootView field, since initTabs finds every view through it.
        rootView = inflater.inflate(R.layout.fragment_discussions_forum, container, false);

        initTabs();

        return rootView;
    }

    private void initTabs() {
        Log.e("@@@", "fragment inited");
        viewPager = rootView.findViewById(R.id.view_pager_discussions_forum);
        TabLayout tabLayout = rootView.findViewById(R.id.tab_layout_discussions_forum);
        adapter = new ViewPagerDiscussionsForumAdapter(getFragmentManager());
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = rootView.findViewById(R.id.toolbar_icon);
        trialLabel = rootView.findViewById(R.id.trialLabel);

        ImageView addButton = rootView.findViewById(R.id.add_button);
        // Adds a PostDiscussionFragment, with setOpenedFromDF(false), through the activity's
        // manager; add keeps whatever is already in that container, and the back-stack entry lets
        // Back remove it.
        addButton.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " add button clicked");
            PostDiscussionFragment postDiscussionFragment = new PostDiscussionFragment();
            postDiscussionFragment.setOpenedFromDF(false);
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            ft.add(R.id.secondary_fragments_container, postDiscussionFragment,
                    "POST_DISCUSSION_FRAGMENT");
            ft.addToBackStack("POST_DISCUSSION_FRAGMENT");
            ft.commit();
        });

        viewPager.setAdapter(adapter);
        viewPager.setEnableSwipe(true);
        // setupWithViewPager creates one tab per adapter page and takes the tab text from the
        // adapter, so the two setText calls below must come after it or they would be overwritten.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.getTabAt(POSITION_DISCUSSIONS).setText(getString(R.string.feed_title));
        tabLayout.getTabAt(POSITION_FORUM).setText(getString(R.string.forum_title));

        trialLabel.setOnClickListener((v -> {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://trial-offer.example/70132")));
        }));

        // The answer sets the label and the PinUtils flag together: hidden and true when the user
        // has a PIN, shown and false otherwise.
        new BooleanProvider(token).checkIsUserHavePin()
                .subscribe(isUserHavePin -> {
                    if (isUserHavePin) {
                        trialLabel.setVisibility(View.GONE);
                        PinUtils.INSTANCE.setUserHavePin(true);
                    } else {
                        trialLabel.setVisibility(View.VISIBLE);
                        PinUtils.INSTANCE.setUserHavePin(false);
                    }
                });

        // Only onTabSelected does work, so tapping the current tab again changes nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                TabLayout tabLayout = rootView.findViewById(R.id.tab_layout_discussions_forum);

                // Branches on the tab layout's selected position rather than the tab argument; any
                // position other than 0 or 1 does nothing.
                switch (tabLayout.getSelectedTabPosition()) {
                    case POSITION_DISCUSSIONS: {
                        CrashlyticsLogger.INSTANCE.logUserAction("DiscussionForumFragment onTabSelected 0");
                        toolbarTitle.setText("Feed");
                        toolbarIcon.setImageResource(R.drawable.ic_menu_color_accent_24px);
                        // The selection listener is optional; when it is null the change only
                        // shows in the toolbar.
                        if (discussionForumSelectionListener != null) {

                            discussionForumSelectionListener.setDiscussionForumSelection(POSITION_DISCUSSIONS);
                        }
                        break;
                    }
                    // Only the title changes here, so the toolbar icon keeps whatever the feed
                    // branch or setUpToolbar last set.
                    case POSITION_FORUM: {
                        CrashlyticsLogger.INSTANCE.logUserAction("DiscussionForumFragment onTabSelected 1");
                        toolbarTitle.setText("Forum");

                        if (discussionForumSelectionListener != null) {
                            discussionForumSelectionListener.setDiscussionForumSelection(POSITION_FORUM);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    /**
     * Starts the toolbar in the feed tab's state, matching tab 0; the icon's click handler only
     * logs the tap.
     */
    @Override
    public void setUpToolbar() {
        super.setUpToolbar();
        toolbarTitle.setText("Feed");
        toolbarIcon.setOnClickListener((v -> {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " toolbar menu button clicked");
        }));
        toolbarIcon.setImageResource(R.drawable.ic_menu_color_accent_24px);
    }

    public DisabledSwipeViewPager getViewPager() {
        return viewPager;
    }

    /**
     * A pager set here gets no adapter and no tab binding; those happen only in initTabs.
     */
    public void setViewPager(DisabledSwipeViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
