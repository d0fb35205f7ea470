/*
 * A tour step reached from ControlCenterTour that shows a Properties page. Its next button removes
 * this step, moves the shared pager forward one page and shows a MessagesTour in the secondary
 * container. It hands the same pager and button managers to that step. The managers must be set
 * before the view is created for the button lock to apply.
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

public class PropertyMarketplaceTour extends Fragment {

	private Button next;
	private ViewPagerManager viewPagerManager;
	private FloatingActionButtonManager floatingActionButtonManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_property_marketplace_tour, null);

		TextView title = (TextView) view.findViewById(R.id.toolbar_title);
		title.setText("Properties");

		next = (Button) view.findViewById(R.id.next_tv);

		// Stops the floating action button from responding while this page is up. A null manager
		// skips this.
		if (floatingActionButtonManager != null) {
			floatingActionButtonManager.setClickable(false);
		}

		next.setOnClickListener(v -> {
			CrashlyticsLogger.INSTANCE.logUserAction("PropertyMarketplaceTour next button clicked");
			getFragmentManager().beginTransaction().remove(this).commit();
			// If the pager manager is missing, the step is still removed, but no messages step
			// follows.
			if (viewPagerManager != null) {
				// Moves the pager forward one page, for example from page 3 to page 4, before the
				// messages step is added.
				viewPagerManager.setCurrentItem(viewPagerManager.getCurrentItem() + 1);

				MessagesTour messagesTour = new MessagesTour();
				messagesTour.setFloatingActionButtonManager(floatingActionButtonManager);
				messagesTour.setViewPagerManager(viewPagerManager);

				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				// Swaps the next step into the secondary container. The same name is used for its
				// tag and its back-stack entry.
				transaction.replace(R.id.secondary_fragments_container, messagesTour, "MESSAGES_TOUR_FRAGMENT");
				transaction.addToBackStack("MESSAGES_TOUR_FRAGMENT");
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
