/*
 * One tour step, reached from NotificationTour, that shows a Control Center overlay page. When its
 * next button is tapped, it removes itself, moves the shared pager forward one page and puts a
 * PropertyMarketplaceTour in the secondary container. Both managers must be set through the
 * setters before the view is created. onCreateView reads the button manager, and the click handler
 * reads the pager manager. The same two references are passed on to the next step so the whole
 * chain shares one pager and one button.
 */
package com.daltevex.connectedinvestors.tours;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.controlcenter.FloatingActionButtonManager;

public class ControlCenterTour extends Fragment {

	private Button next;
	private ViewPagerManager viewPagerManager;
	private FloatingActionButtonManager floatingActionButtonManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_control_center_tour, null);

		// Turns off taps on the floating action button while this step is shown. If no manager was
		// set, the step skips this.
		if (floatingActionButtonManager != null) {
			floatingActionButtonManager.setClickable(false);
		}

		TextView title = (TextView) view.findViewById(R.id.toolbar_title);
		title.setText("Control Center");

		next = (Button) view.findViewById(R.id.next_tv);

		// Removing this step and showing the next one are two separate commits. If the pager
		// manager is null, the fragment is removed and no following step is added.
		next.setOnClickListener(v -> {
			CrashlyticsLogger.INSTANCE.logUserAction("ControlCenterTour next button clicked");
			getFragmentManager().beginTransaction().remove(this).commit();
			if (viewPagerManager != null) {
				// Moves forward one page, for example from page 2 to page 3, before the next step
				// is created.
				viewPagerManager.setCurrentItem(viewPagerManager.getCurrentItem() + 1);

				PropertyMarketplaceTour propertyMarketplaceTour = new PropertyMarketplaceTour();
				propertyMarketplaceTour.setFloatingActionButtonManager(floatingActionButtonManager);
				propertyMarketplaceTour.setViewPagerManager(viewPagerManager);

				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				transaction.replace(R.id.secondary_fragments_container, propertyMarketplaceTour, "PROPERTY_MARKETPLACE_TOUR_FRAGMENT");
				// Puts the transaction on the back stack under the same name as the fragment tag.
				transaction.addToBackStack("PROPERTY_MARKETPLACE_TOUR_FRAGMENT");
				transaction.commit();
			}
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
