/*
 * Supplies a two-page fragment pager in which position 0 is a feed page and position 1 a forum
 * page. getItem builds a new fragment on every call and keeps no reference, so the pager owns the
 * page instances. Any other position yields null, and every title is empty.
 */
package com.daltevex.connectedinvestors.common.viewpagers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.daltevex.connectedinvestors.discussionsforum.feed.FeedFragment;
import com.daltevex.connectedinvestors.discussionsforum.forum.ForumFragment;

public class ViewPagerDiscussionsForumAdapter extends FragmentPagerAdapter {

    public ViewPagerDiscussionsForumAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        switch (position) {
            case 0: {
                fragment = new FeedFragment();
                break;
            }
            case 1: {
                fragment = new ForumFragment();
                break;
            }
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
