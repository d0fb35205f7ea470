/*
 * Supplies a three-page fragment pager over a combined list, a messages list and an offers list.
 * Each page is built once with the adapter, and getItem returns that instance. The getters return
 * the same field values, and nothing here refreshes them from the fragment manager, so they match
 * the shown pages only when the pager obtained them through getItem.
 */
package com.daltevex.connectedinvestors.common.viewpagers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.daltevex.connectedinvestors.dialogs.MessagesPlusOffersFragment;
import com.daltevex.connectedinvestors.dialogs.messages.MessagesListFragment;
import com.daltevex.connectedinvestors.dialogs.offers.OffersListFragment;

public class ViewPagerMessagesAndOffersAdapter extends FragmentPagerAdapter {

    /**
     * Page order runs from 0 to 2, and getCount's value of 3 has to match these constants.
     */
    private static final int POSITION_ALL = 0;
    private static final int POSITION_MESSAGES = 1;
    private static final int POSITION_OFFERS = 2;

    private MessagesPlusOffersFragment messagesPlusOffersFragment = new MessagesPlusOffersFragment();
    private MessagesListFragment messagesListFragment = new MessagesListFragment();
    private OffersListFragment offersListFragment = new OffersListFragment();

    public ViewPagerMessagesAndOffersAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        // A position outside these constants leaves fragment null.
        switch (position) {
            case POSITION_ALL: {
                fragment = messagesPlusOffersFragment;
                break;
            }
            case POSITION_MESSAGES: {
                fragment = messagesListFragment;
                break;
            }
            case POSITION_OFFERS: {
                fragment = offersListFragment;
                break;
            }
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    public MessagesPlusOffersFragment getMessagesPlusOffersFragment() {
        return messagesPlusOffersFragment;
    }

    public MessagesListFragment getMessagesListFragment() {
        return messagesListFragment;
    }

    public OffersListFragment getOffersListFragment() {
        return offersListFragment;
    }
}
