/*
 * Supplies the four top-level pages of a fragment pager and keeps references to them. The floating
 * action button manager is passed into each page as getItem hands it out. instantiateItem replaces
 * the stored references with whatever the fragment manager actually attached, so the typed getters
 * stay in step with the pager.
 */
package com.daltevex.connectedinvestors.common.viewpagers;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.controlcenter.FloatingActionButtonManager;
import com.daltevex.connectedinvestors.dialogs.MessagesAndOffersFragment;
import com.daltevex.connectedinvestors.discussionsforum.DiscussionsForumFragment;
import com.daltevex.connectedinvestors.maps.MapFragment;
import com.daltevex.connectedinvestors.notifications.NotificationsFragment;

/**
 * Fixed pager with four pages. Each page fragment is created once, with the adapter, and getItem
 * hands back that same instance. The getters return the instance the pager actually holds, which
 * may be one restored by the fragment manager.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Handed to each page inside getItem, so it must be set before the pager first asks for pages;
     * setting it later does not reach pages already handed out.
     */
    private FloatingActionButtonManager floatingActionButtonManager;
    private DiscussionsForumFragment discussionsForumFragment = new DiscussionsForumFragment();
    private NotificationsFragment notificationsFragment = new NotificationsFragment();
    private MapFragment mapFragment = new MapFragment();
    private MessagesAndOffersFragment messagesAndOffersFragment = new MessagesAndOffersFragment();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        ViewPagerManagerFragment fragment = null;

        // Positions 0 to 3 map to forum, notifications, map, and messages and offers, matching
        // getCount; any other position leaves fragment null.
        switch (position) {
            case 0: {
                fragment = discussionsForumFragment;
                break;
            }
            case 1: {
                fragment = notificationsFragment;
                break;
            }
            case 2: {
                fragment = mapFragment;
                break;
            }
            case 3: {
                fragment = messagesAndOffersFragment;
                break;
            }
        }

        fragment.setFloatingActionButtonManager(floatingActionButtonManager);

        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns the fragment it already holds for this position if one exists,
        // and calls getItem only when none exists.
        Fragment created = (Fragment) super.instantiateItem(container, position);
        switch (position) {
            // Each cast relies on the same position-to-type mapping as getItem.
            case 0: discussionsForumFragment = (DiscussionsForumFragment) created; break;
            case 1: notificationsFragment = (NotificationsFragment) created; break;
            case 2: mapFragment = (MapFragment) created; break;
            case 3: messagesAndOffersFragment = (MessagesAndOffersFragment) created; break;
        }
        return created;
    }

    @Override
    public int getCount() {
        // Fixed at four, the number of cases getItem handles.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page has an empty title.
        return "";
    }

    public FloatingActionButtonManager getFloatingActionButtonManager() {
        return floatingActionButtonManager;
    }

    public void setFloatingActionButtonManager(FloatingActionButtonManager floatingActionButtonManager) {
        this.floatingActionButtonManager = floatingActionButtonManager;
    }

    public DiscussionsForumFragment getDiscussionsForumFragment() {
        return discussionsForumFragment;
    }

    public NotificationsFragment getNotificationsFragment() {
        return notificationsFragment;
    }

    public MapFragment getMapFragment() {
        return mapFragment;
    }

    public MessagesAndOffersFragment getMessagesAndOffersFragment() {
        return messagesAndOffersFragment;
    }
}
