/*
 * The contract that the tour steps use to drive the host screen's pager. The shown steps read and
 * set the current page and switch clickability on or off. The interface also exposes a tab-click
 * flag, a title, a messages-and-offers fragment and three recycler views from the host.
 */
package com.daltevex.connectedinvestors.tours;

import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.dialogs.MessagesAndOffersFragment;

public interface ViewPagerManager {
	void setCurrentItem(int n);

	void setClickedTab(boolean clickedTab);

	int getCurrentItem();

	void setClickable(Boolean clickable);

	String getTitle();

	MessagesAndOffersFragment getMessagesAndOffersFragment();

	boolean isClickedTab();

	RecyclerView getAllRecyclerView();

	RecyclerView getOffersRecyclerView();

	RecyclerView getMessagesRecyclerView();
}
