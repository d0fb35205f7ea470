/*
 * A tour step that labels its toolbar Feed with a menu icon. Its next button removes the step,
 * moves the shared pager forward one page and shows a NotificationTour in the secondary container.
 * The pager and button managers must be set before the button is tapped, and both are passed to
 * the next step. Unlike the other fragment steps shown, this one leaves the floating action
 * button's clickability unchanged.
 */
package com.daltevex.connectedinvestors.tours;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.controlcenter.FloatingActionButtonManager;

public class DiscussionTour extends Fragment {

	private Button next;
	private FloatingActionButtonManager floatingActionButtonManager;
	/**
	 * Holds the inflated view. onCreateView replaces it each time it runs.
	 */
	private View view;
	private ViewPagerManager viewPagerManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_discussions_tour, null);

		next = (Button) view.findViewById(R.id.next_tv);

		TextView title = (TextView) view.findViewById(R.id.toolbar_title);
		ImageView icon = (ImageView) view.findViewById(R.id.toolbar_icon);
		// This is the only shown step that also sets a toolbar icon. The others change only the
		// title text.
		icon.setImageResource(R.drawable.ic_menu_color_accent_24px);
		title.setText("Feed");

		next.setOnClickListener(v -> {
			CrashlyticsLogger.INSTANCE.logUserAction("DiscussionTour next button clicked");
			// The removal is committed on its own, before the replace transaction that adds the
			// next step.
			getFragmentManager().beginTransaction().remove(this).commit();
			// If no pager manager was set, tapping next only removes this step, and the tour goes
			// no further.
			if (viewPagerManager != null) {
				// Adds one to the current page, for example going from 0 to 1, so the pager moves
				// ahead as the notification step appears.
				viewPagerManager.setCurrentItem(viewPagerManager.getCurrentItem() + 1);

				NotificationTour notificationTour = new NotificationTour();
				notificationTour.setViewPagerManager(viewPagerManager);
				notificationTour.setFloatingActionButtonManager(floatingActionButtonManager);

				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				// Replaces whatever is in the secondary container with the notification step,
				// tagged and recorded on the back stack under the same name.
				transaction.replace(R.id.secondary_fragments_container, notificationTour, "NOTIFICATION_TOUR_FRAGMENT");
				transaction.addToBackStack("NOTIFICATION_TOUR_FRAGMENT");
				transaction.commit();
			}
		});
		return view;
	}

	public void setFloatingActionButtonManager(FloatingActionButtonManager floatingActionButtonManager) {
		this.floatingActionButtonManager = floatingActionButtonManager;
	}

	public void setViewPagerManager(ViewPagerManager viewPagerManager) {
		this.viewPagerManager = viewPagerManager;
	}
}
