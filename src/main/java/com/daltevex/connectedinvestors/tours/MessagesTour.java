/*
 * The last fragment step, reached from PropertyMarketplaceTour, which titles its toolbar Messages
 * and Offers. On next, it removes itself and opens NavigationMenuTour as a dialog, passing on both
 * managers. It then returns the shared pager to its first page. The pager manager must be set
 * before the button is tapped, because this handler uses it without a null check.
 */
package com.daltevex.connectedinvestors.tours;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.controlcenter.FloatingActionButtonManager;

public class MessagesTour extends Fragment {

	private Button nextTour;
	private FloatingActionButtonManager floatingActionButtonManager;
	private ViewPagerManager viewPagerManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_messages_tour, null);
		TextView title = (TextView) view.findViewById(R.id.toolbar_title);
		title.setText("Messages and Offers");

		nextTour = (Button) view.findViewById(R.id.next_tv);

		// Keeps the floating action button from taking taps while this step is visible, if a
		// manager was supplied.
		if (floatingActionButtonManager != null) {
			floatingActionButtonManager.setClickable(false);
		}

		nextTour.setOnClickListener(v -> {
			CrashlyticsLogger.INSTANCE.logUserAction("MessagesTour next button clicked");
			getFragmentManager().beginTransaction().remove(this).commit();
			NavigationMenuTour navigationMenuTour = new NavigationMenuTour();
			navigationMenuTour.setViewPagerManager(viewPagerManager);
			navigationMenuTour.setFloatingActionButtonManager(floatingActionButtonManager);
			// NavigationMenuTour is a platform DialogFragment, so it is shown through the
			// activity's platform fragment manager and not the support manager used for the other
			// steps.
			navigationMenuTour.show(getActivity().getFragmentManager(), "navigationMenuTour");
			// Sends the pager back to page 0 as the closing dialog appears.
			viewPagerManager.setCurrentItem(0);
		});
		return view;
	}


	public void setViewPagerManager(ViewPagerManager viewPagerManager) {
		this.viewPagerManager = viewPagerManager;
	}

	public void setFloatingActionButtonManager(FloatingActionButtonManager floatingActionButtonManager) {
		this.floatingActionButtonManager = floatingActionButtonManager;
	}
}
