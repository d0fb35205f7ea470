/*
 * Supplies a pager with one FeedPropertiesFragment per Property in the list. Each requested
 * position gets a new fragment that is given its property before the pager attaches it, and the
 * page count is the list size.
 */
package com.daltevex.connectedinvestors.discussionsforum.propertiesinfeed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.daltevex.connectedinvestors.model.realm.Property;

import java.util.List;

public class FeedPropertiesAdapter extends FragmentStatePagerAdapter {

    /**
     * Kept as the list passed in; getItem indexes straight into it, so a position must be below
     * its size.
     */
    private List<Property> properties;

    public FeedPropertiesAdapter(FragmentManager fm, List<Property> properties) {
        super(fm);
        this.properties = properties;
    }

    @Override
    public Fragment getItem(int position) {
        FeedPropertiesFragment feedPropertiesFragment = new FeedPropertiesFragment();
        feedPropertiesFragment.setProperty(properties.get(position));
        return feedPropertiesFragment;
    }

    @Override
    public int getCount() {
        return properties.size();
    }

}
