/*
 * Feeds the get-started pager exactly one page: a single GetStartedFragment created with the
 * adapter and returned for every position, matching a count of one.
 */
package com.daltevex.connectedinvestors.getstarted;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class GetStartedViewPagerAdapter extends FragmentStatePagerAdapter {

    private GetStartedFragment fragmentA;

    public GetStartedViewPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentA = new GetStartedFragment();
    }

    @Override
    public Fragment getItem(int position) {

        return fragmentA;
    }

    @Override
    public int getCount() {
        return 1;
    }

}
