/*
 * The closing tour dialog. It has no title and cannot be cancelled. Its body text has a menu icon
 * drawn into it. Its end button is the only way out, and it finishes the tour in this order: it
 * logs and records an analytics event, then makes the pager and the floating action button
 * clickable again. Next it saves a local preference flag, reads the user's token from Realm, and
 * tells the server the guide tour was seen. It then sets the user's withGuide flag in Realm and
 * hands control to the hosting ContainerActivity before dismissing.
 */
package com.daltevex.connectedinvestors.tours;

import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ContainerActivity;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.controlcenter.FloatingActionButtonManager;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.profile.BooleanProvider;

import io.realm.Realm;

public class NavigationMenuTour extends DialogFragment {

	private static String TAG = "NavigationMenuTour";
	private FloatingActionButtonManager floatingActionButtonManager;
	private ViewPagerManager viewPagerManager;
	/**
	 * Filled in only when the end button is tapped, from the Realm user that matches this device.
	 */
	private String token;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_navigation_menu, null);
		// Asks the dialog window for no title. This call must come before the dialog's content is
		// set, so it runs here in onCreateView.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// Back presses and outside taps do not close the dialog, so the end-tour button is the
		// only exit.
		setCancelable(false);
		TextView endTour = (TextView) view.findViewById(R.id.end_tour_tv);
		TextView tourBody = (TextView) view.findViewById(R.id.tour_body);

		//drawable ic_menu_tour_24px replace in Spannable string
		SpannableString spannable = new SpannableString(getString(R.string.navigation_menu_tour_body));
		Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_menu_tour_24px);
		// The icon is sized to the line height minus 8 pixels. For example, a 48-pixel line gives
		// 40 by 40 bounds.
		drawable.setBounds(0, 0, tourBody.getLineHeight() - 8, tourBody.getLineHeight() - 8);
		ImageSpan image = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
		// Draws the icon over the single character at index 100. The body string must have at
		// least 101 characters, or setSpan throws.
		spannable.setSpan(image, 100, 101, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		tourBody.setText(spannable);

		endTour.setOnClickListener(v -> {
			CrashlyticsLogger.INSTANCE.logUserAction("NavigationMenuTour endTour button clicked");
			Utils.logEventFirebaseAnalytics("app_tour_completes_tour");
			// The pager and the button become clickable again only when both managers were passed
			// in.
			if (viewPagerManager != null & floatingActionButtonManager != null) {
				viewPagerManager.setClickable(true);
				floatingActionButtonManager.setClickable(true);
			}
			// Saves isTourShown in the private shared_preferences file. apply writes it
			// asynchronously.
			SharedPreferences prefs = getActivity().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("isTourShown", true);
			editor.apply();
			Realm realm = Realm.getDefaultInstance();
			// Requires a stored User whose deviceId matches the current device. Without one,
			// findFirst gives null and getToken throws.
			token = realm.where(User.class).equalTo("deviceId", Utils.getCurrentDeviceId(getActivity())).findFirst().getToken();
			// The server result is not used, and any error is only logged, so a failed call does
			// not stop the rest of this handler.
			new BooleanProvider(token).setGuideTourSeen()
					.subscribe(result -> {
					}, e -> Log.e(TAG, "setGuideTourSeen exception: " + e));
			// Sets withGuide inside a Realm write transaction, finding the user by the same
			// deviceId lookup.
			realm.executeTransaction(r -> r.where(User.class).equalTo("deviceId", Utils.getCurrentDeviceId(getActivity())).findFirst().setWithGuide(true));
			// Closes the Realm instance that this tap opened, after both the read and the write.
			realm.close();

			((ContainerActivity) getActivity()).preparePinFreeModalAfterTourEnd();
			dismiss();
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
