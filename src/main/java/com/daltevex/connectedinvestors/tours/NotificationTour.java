/*
 * A tour step reached from DiscussionTour that shows a Notification page. Its next button removes
 * this step and puts a ControlCenterTour in the secondary container, passing both managers along.
 * Unlike its neighbours, it leaves the pager page unchanged. It also adds the next step even when
 * no pager manager was set.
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

public class NotificationTour extends Fragment {

	private Button next;
	private FloatingActionButtonManager floatingActionButtonManager;
	private ViewPagerManager viewPagerManager;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with the container and false gives the view the container's layout parameters
		// without attaching it. The fragment manager attaches the view itself.
		view = inflater.inflate(R.layout.fragment_notifications_tour, container, false);

		next = (Button) view.findViewById(R.id.next_tv);

		TextView title = (TextView) view.findViewById(R.id.toolbar_title);

		title.setText("Notification");

		// Turns off taps on the floating action button for as long as this step is shown, if a
		// manager was set.
		if (floatingActionButtonManager != null) {
			floatingActionButtonManager.setClickable(false);
		}

		next.setOnClickListener(v -> {
			CrashlyticsLogger.INSTANCE.logUserAction("NotificationTour next button clicked");
			// The removal commit runs before the transaction that adds the control-center step.
			getFragmentManager().beginTransaction().remove(this).commit();
			ControlCenterTour controlCenterTour = new ControlCenterTour();
			controlCenterTour.setViewPagerManager(viewPagerManager);
			controlCenterTour.setFloatingActionButtonManager(floatingActionButtonManager);

			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			// Replaces the container's contents with the next step. Both the tag and the
			// back-stack name are CONTROL_CENTER_TOUR_FRAGMENT.
			transaction.replace(R.id.secondary_fragments_container, controlCenterTour, "CONTROL_CENTER_TOUR_FRAGMENT");
			transaction.addToBackStack("CONTROL_CENTER_TOUR_FRAGMENT");
			transaction.commit();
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
