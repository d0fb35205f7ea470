/*
 * Supplies a fragment pager with one ProfilePropertyFragment per Property and, when profileScreen
 * is true, one extra trailing SeeAllPropertiesFragment. getCount decides from the profileScreen
 * flag whether that page exists, and getItem builds it when the position equals the list size. The
 * full name and click listener stored here are passed only to that trailing page, and getItem
 * reads them when it builds the fragment, so set them before the pager first asks for it.
 */
package com.daltevex.connectedinvestors.profile;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.daltevex.connectedinvestors.model.realm.Property;

import java.util.List;

public class ProfilePropertiesAdapter extends FragmentStatePagerAdapter {

    private String fullName;
    /**
     * Defaults to false, so without setProfileScreen(true) the see-all page never appears and each
     * property fragment receives false.
     */
    private boolean profileScreen = false;
    private List<Property> properties;
    private View.OnClickListener openUserPropertiesFragment;

    public ProfilePropertiesAdapter(FragmentManager fm, List<Property> properties) {
        super(fm);
        this.properties = properties;
    }

    @Override
    public Fragment getItem(int position) {
        // Example: with 3 properties and profileScreen true, getCount is 4 and position 3 is the
        // see-all page. With profileScreen false the count is 3, so position 3 is never requested.
        if (position == properties.size()) {
            SeeAllPropertiesFragment seeAllPropertiesFragment = new SeeAllPropertiesFragment();
            seeAllPropertiesFragment.setOpenUserPropertiesFragment(openUserPropertiesFragment);
            seeAllPropertiesFragment.setFullName(fullName);
            return seeAllPropertiesFragment;
        }
        ProfilePropertyFragment profilePropertyFragment = new ProfilePropertyFragment();
        profilePropertyFragment.setProfileScreen(profileScreen);
        profilePropertyFragment.setProperty(properties.get(position));
        return profilePropertyFragment;
    }

    @Override
    public int getCount() {
        return profileScreen ? properties.size() + 1 : properties.size();
    }

    public boolean isProfileScreen() {
        return profileScreen;
    }

    /**
     * Changing the flag after the adapter is attached changes getCount. The pager only sees the
     * new count after notifyDataSetChanged is called.
     */
    public void setProfileScreen(boolean profileScreen) {
        this.profileScreen = profileScreen;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setOpenUserPropertiesFragment(View.OnClickListener openUserPropertiesFragment) {
        this.openUserPropertiesFragment = openUserPropertiesFragment;
    }
}
