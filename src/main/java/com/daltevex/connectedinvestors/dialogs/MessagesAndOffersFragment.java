/*
 * Hosts a three-tab pager (all, messages, offers) under a toolbar with search and compose buttons.
 * onCreateView inflates the layout, and initTabs wires the buttons, sets
 * ViewPagerMessagesAndOffersAdapter on the pager and links the TabLayout to it. Selecting a tab
 * retitles the toolbar and passes the index to dialogsTabsSelectionListener when one is set. The
 * refresh and getter methods reach the page fragments through that pager adapter, so they need
 * onCreateView to have run first, or adapter is still null.
 */
package com.daltevex.connectedinvestors.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.DisabledSwipeViewPager;
import com.daltevex.connectedinvestors.common.RetainedFragment;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.common.viewpagers.ViewPagerMessagesAndOffersAdapter;

public class MessagesAndOffersFragment extends ViewPagerManagerFragment {
    private TabLayout tabLayout;
    private ViewPagerMessagesAndOffersAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView, toolbarTitle and toolbarIcon are fields of the base class, and initTabs
        // assigns the toolbar views that setUpToolbar then uses.
        rootView = inflater.inflate(R.layout.fragment_messages_and_offers, container, false);
        initTabs();
        return rootView;
    }

    private void initTabs() {
        DisabledSwipeViewPager viewPager = (DisabledSwipeViewPager) rootView.findViewById(R.id.view_pager_messages_and_offers);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout_messages_and_offers);
        toolbarTitle = (TextView) rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = (ImageView) rootView.findViewById(R.id.toolbar_icon);
        ImageView search = (ImageView) rootView.findViewById(R.id.search_button);
        ImageView compose = (ImageView) rootView.findViewById(R.id.compose_button);

        search.setOnClickListener((view) -> {
            CrashlyticsLogger.INSTANCE.logUserAction("MessagesAndOffersFragment search clicked");
            // Search opens as a dialog shown over the current screen, not as a back stack
            // transaction.
            SearchAcrossDialogsDialog detailDialog = new SearchAcrossDialogsDialog();
            detailDialog.show(getFragmentManager(), "SEACRH_ACROSS_DIALOGS_DIALOG");
        });

        compose.setOnClickListener((view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("MessagesAndOffersFragment compose clicked");
            ComposeMessageFragment composeFragment = new ComposeMessageFragment();
            composeFragment.setHasOptionsMenu(true);
            // replace removes the container's current fragment, unlike the adapter's add calls,
            // and the back stack entry brings it back on Back.
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.secondary_fragments_container, composeFragment,
                    "COMPOSE_MESSAGE_FRAGMENT");
            fragmentTransaction.addToBackStack("COMPOSE_MESSAGE_FRAGMENT");
            fragmentTransaction.commit();
        }));

        adapter = new ViewPagerMessagesAndOffersAdapter(getFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setEnableSwipe(true);
        // This keeps up to three pages alive on each side of the current one, which covers all
        // three tabs, so each page fragment keeps its list.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager builds the tabs from the adapter, and these calls then overwrite
        // their labels; indexes 0 to 2 need the adapter to supply at least three pages.
        tabLayout.getTabAt(0).setText(getString(R.string.all_title));
        tabLayout.getTabAt(1).setText(getString(R.string.messages_title));
        tabLayout.getTabAt(2).setText(getString(R.string.offers_title));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                CrashlyticsLogger.INSTANCE.logUserAction("MessagesAndOffersFragment onTabSelected " + tabLayout.getSelectedTabPosition());
                FragmentManager fragmentManager = MessagesAndOffersFragment.this.getFragmentManager();
                RetainedFragment retainedFragment = (RetainedFragment) fragmentManager.findFragmentByTag(
                        "RetainedFragment");

                if(dialogsTabsSelectionListener != null) {
                    dialogsTabsSelectionListener.setDialogsTabSelection(tabLayout.getSelectedTabPosition());
                }

                // Tab 0 uses the combined messages-and-offers title rather than its tab label, and
                // other positions leave the title unchanged.
                switch (tabLayout.getSelectedTabPosition()) {
                    case 0:
                        toolbarTitle.setText(getString(R.string.messages_and_offers_title));
                        break;
                    case 1:
                        toolbarTitle.setText(getString(R.string.messages_title));
                        break;
                    case 2:
                        toolbarTitle.setText(getString(R.string.offers_title));
                        break;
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

    @Override
    public void setUpToolbar() {
        super.setUpToolbar();
        toolbarTitle.setText(getString(R.string.messages_and_offers_title));
        // The back icon moves the outer viewPagerManager to page 0, not this fragment's own tabs.
        toolbarIcon.setOnClickListener((view) -> {
            CrashlyticsLogger.INSTANCE.logUserAction("MessagesAndOffersFragment toolbar back arrow clicked");
            viewPagerManager.setCurrentItem(0);
        });
    }

    /**
     * Each refresh method reloads only its own page's list, through the fragment the pager adapter
     * holds.
     */
    public void refreshAll() {
        adapter.getMessagesPlusOffersFragment().refreshList();
    }

    public void refreshMessages() {
        adapter.getMessagesListFragment().refreshList();
    }

    public void refreshOffers() {
        adapter.getOffersListFragment().refreshList();
    }

    /**
     * Each getter returns the RecyclerView of one page fragment, reached the same way as the
     * refresh methods.
     */
    public RecyclerView getAllRecyclerView() {
        return adapter.getMessagesPlusOffersFragment().getRecyclerView();
    }

    public RecyclerView getMessagesRecyclerView() {
        return adapter.getMessagesListFragment().getRecyclerView();
    }

    public RecyclerView getOffersRecyclerView() {
        return adapter.getOffersListFragment().getRecyclerView();
    }
}
