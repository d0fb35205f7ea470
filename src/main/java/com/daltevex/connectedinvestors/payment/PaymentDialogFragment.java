/*
 * Shows a subscription offer dialog. It holds an auto-advancing pager of seven feature pages with
 * dot tabs, three plan tiles, a privacy-policy link, and continue and no-thanks actions. Tapping a
 * tile highlights it, clears the other two and records the choice in subscription, which defaults
 * to one month. Continue maps that choice to a product id, passes it to the current
 * ContainerActivity's buySubscription and dismisses the dialog. A Handler re-posts the pager
 * runnable every two seconds until onDestroyView removes it.
 */
package com.daltevex.connectedinvestors.payment;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ContainerActivity;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.properties.propertydetails.PaymentPagerAdapter;
import com.daltevex.connectedinvestors.webview.WebViewActivity;

public class PaymentDialogFragment extends DialogFragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private RelativeLayout subscribeOneMonth;
    private RelativeLayout subscribeSixMonth;
    private RelativeLayout subscribeTwelfthMonth;
    private TextView privacyTV;

    private Runnable runnable;
    private Handler handler;
    private Subscription subscription = Subscription.ONE_MONTH;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_payment, container, false);
        // requestFeature only works before the dialog's content is set, so it runs here while the
        // view is still being built.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Logs this analytics event each time the dialog's view is created.
        Utils.logEventFirebaseAnalytics("ci_active_lead");

        // Bound to the calling thread's looper, which is the UI thread here, so the pager runnable
        // changes views on that thread.
        handler = new Handler();

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must come first: setUpViewPager uses the viewPager and tabLayout fields that setUpView
        // assigns.
        setUpView(view);
        setUpViewPager();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Drops any pending auto-advance, so the runnable no longer touches the pager once the
        // view is gone.
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }

    /**
     * These listeners read the tile fields only when clicked, so they rely on setUpView having
     * assigned them first.
     */
    View.OnClickListener buySubscribeOneMonth = view -> {
        CrashlyticsLogger.INSTANCE.logUserAction("PaymentDialogFragment buySubscribeOneMonth clicked");
        subscribeOneMonth.setBackgroundResource(R.drawable.payment_border);
        subscribeSixMonth.setBackground(null);
        subscribeTwelfthMonth.setBackground(null);
        subscription = Subscription.ONE_MONTH;
    };

    View.OnClickListener buySubscribeSixMonth = view -> {
        CrashlyticsLogger.INSTANCE.logUserAction("PaymentDialogFragment buySubscribeSixMonth clicked");
        subscribeSixMonth.setBackgroundResource(R.drawable.payment_border);
        subscribeOneMonth.setBackground(null);
        subscribeTwelfthMonth.setBackground(null);
        subscription = Subscription.SIX_MONTH;
    };

    View.OnClickListener buySubscribeTwelfthMonth = view -> {
        CrashlyticsLogger.INSTANCE.logUserAction("PaymentDialogFragment buySubscribeTwelfthMonth clicked");
        subscribeTwelfthMonth.setBackgroundResource(R.drawable.payment_border);
        subscribeSixMonth.setBackground(null);
        subscribeOneMonth.setBackground(null);
        subscription = Subscription.TWELFTH_MONTH;
    };

    View.OnClickListener continueListener = view -> {
        CrashlyticsLogger.INSTANCE.logUserAction("PaymentDialogFragment continue button clicked");
        // Each case sends the product id for the chosen plan to the activity, then closes the
        // dialog.
        switch (subscription) {
        case ONE_MONTH:
            buySubscription("com.connectedinvestors.prod.onemonthsubscription");
            dismiss();
            break;
        case SIX_MONTH:
            buySubscription("com.connectedinvestors.prod.sixmonthsubscription");
            dismiss();
            break;
        case TWELFTH_MONTH:
            buySubscription("com.connectedinvestors.prod.twelvemonthsubscription");
            dismiss();
            break;
        default:
            break;
        }
    };

    View.OnClickListener noThanksListener = view -> {
        CrashlyticsLogger.INSTANCE.logUserAction("PaymentDialogFragment noThanks clicked");
        subscription = Subscription.ONE_MONTH;
        dismiss();
    };

    /**
     * Looks up the views and wires the listeners. Continue and no-thanks stay local because only
     * their listeners are needed.
     */
    private void setUpView(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.payment_pager);
        tabLayout = (TabLayout) view.findViewById(R.id.payment_tab_dots);
        Button continueButton = (Button) view.findViewById(R.id.continue_button);
        TextView noThanksText = (TextView) view.findViewById(R.id.nothanks_text);
        privacyTV = (TextView) view.findViewById(R.id.privacy_tv);
        subscribeOneMonth = (RelativeLayout) view.findViewById(R.id.subscribe_one_month);
        subscribeSixMonth = (RelativeLayout) view.findViewById(R.id.subscribe_six_month);
        subscribeTwelfthMonth = (RelativeLayout) view.findViewById(R.id.subscribe_twelfth_month);

        subscribeOneMonth.setOnClickListener(buySubscribeOneMonth);
        subscribeSixMonth.setOnClickListener(buySubscribeSixMonth);
        subscribeTwelfthMonth.setOnClickListener(buySubscribeTwelfthMonth);
        // Needs privacyTV, which is assigned just above.
        setUpPrivacyPolicy();

        continueButton.setOnClickListener(continueListener);
        noThanksText.setOnClickListener(noThanksListener);
    }

    /**
     * Turns the phrase "Privacy Policy and Terms" inside the billing string into a link that opens
     * the privacy page in WebViewActivity.
     */
    private void setUpPrivacyPolicy() {
        String recurringBilling = getString(R.string.recurring_billing_cancel_anytime);
        Spannable spannableString = new SpannableString(recurringBilling);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://dealhub.example/content/privacy-policy?isMoblieApp=true");
                bundle.putString("title", "Privacy");
                bundle.putBoolean("isPreLogin", false);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the primary color and bold, with no underline.
                ds.setColor(getActivity().getResources().getColor(R.color.colorPrimary));
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                ds.setUnderlineText(false);
            }
        };

        // The string resource must contain this exact phrase. Otherwise indexOf gives -1 and
        // setSpan throws. If the phrase starts at index 40, spanEnd is 40 + 24 = 64.
        int spanStart = recurringBilling.indexOf("Privacy Policy and Terms");
        int spanEnd = spanStart + "Privacy Policy and Terms".length();

        spannableString.setSpan(clickableSpan, spanStart, spanEnd, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyTV.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        privacyTV.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setUpViewPager() {

        // Auto-advances the pager every 2 seconds, wrapping back to the first of the seven pages
        runnable = () -> {
            // 6 is the index of the last of the seven titles, so this number must change if the
            // page count does.
            if (viewPager.getCurrentItem() == 6) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
            // Reschedules itself, forming a loop that only removeCallbacks stops.
            handler.postDelayed(runnable, 2000);
        };

        // Seven titles and seven icons in the same order, matching the wrap index 6 in the
        // runnable.
        String[] titles = {"Access More Deals", "Real Time Notifications",
                "Unlimited Forum Posts", "Access Sellers Directly",
                "Unlimited Likes", "Unlimited Friends", "Send Unlimited Offers"};

        int[] icons = {R.drawable.ic_all_inclusive_black_24dp, R.drawable
                .ic_notifications_active_black_24dp,
                R.drawable.ic_note_add_black_24dp,
                R.drawable.ic_textsms_black_24dp, R.drawable
                .ic_favorite_black_24dp, R.drawable
                .ic_group_add_black_24dp, R.drawable.ic_local_offer_black_24dp};

        PaymentPagerAdapter pagerAdapter = new PaymentPagerAdapter(getActivity(), titles, icons);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                                               positionOffsetPixels) {
                // Any scroll, whether a swipe or an advance by the runnable, cancels the pending
                // post and restarts the two-second wait. Apart from the runnable itself, this is
                // the only place that schedules it.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 2000);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // With autoRefresh true, the dot tabs rebuild when the adapter's data changes.
        tabLayout.setupWithViewPager(viewPager, true);
    }

    /**
     * Casts the current activity to ContainerActivity. If any other activity is current, the cast
     * throws ClassCastException.
     */
    private void buySubscription(String subscribe) {
        ((ContainerActivity) Utils.getActivity()).buySubscription(subscribe);
    }
}
