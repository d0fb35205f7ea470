package com.daltevex.connectedinvestors.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.daltevex.connectedinvestors.AppErrorsTest;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.Screens;
import com.daltevex.connectedinvestors.TestApp;
import com.daltevex.connectedinvestors.common.ContainerActivity;
import com.daltevex.connectedinvestors.common.SplashScreenActivity;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import io.realm.Realm;

/** The subscription dialog (PaymentRequiredFragment, then PaymentDialogFragment, then ContainerActivity.buySubscription). */
@RunWith(RobolectricTestRunner.class)
public class PaymentDialogTest {

    private static final String UNAVAILABLE = "Subscriptions are not available on this device";


    /** The main screen as the launcher opens it for a signed-up user, with the plans offered after a "Payment Required" answer. */
    private static ContainerActivity mainWithPaymentRequired(String email) throws Exception {
        TestApp.BACKEND.addUser(email, "a-long-password-1");
        String token = TestApp.BACKEND.issueToken(email);
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealmOrUpdate(new User(9300, email,
                TestApp.DEVICE_ID, token, null, "Pay", "Er", null, null, null, null, false, true)));
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Activity main = Screens.next();
        assertTrue(main instanceof ContainerActivity);
        AppErrorsTest.fetch(402, "{\"message\":\"Payment Required\"}").close();
        return (ContainerActivity) main;
    }

    private static PaymentDialogFragment openPlans(ContainerActivity main) {
        Fragment required = main.getFragmentManager().findFragmentByTag("PAYMENT_REQUIRED_DIALOG");
        required.getView().findViewById(R.id.get_active_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getFragmentManager().findFragmentByTag("PAYMENT_REQUIRED_DIALOG"));
        return (PaymentDialogFragment) main.getFragmentManager().findFragmentByTag("PAYMENT_DIALOG");
    }

    @SuppressWarnings("unchecked")
    private static List<String> chosenProducts(ContainerActivity main) throws Exception {
        java.lang.reflect.Field skus = ContainerActivity.class.getDeclaredField("skuList");
        skus.setAccessible(true);
        return (List<String>) skus.get(main);
    }

    @Test
    public void choosingAPlanAsksPlayBillingWhichIsUnavailableSoNothingIsBought() throws Exception {
        ContainerActivity main = mainWithPaymentRequired("pay12@stand.in");
        int logged = TestApp.BACKEND.log().size();
        PaymentDialogFragment plans = openPlans(main);
        List<String> texts = Screens.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("Access More Deals"));
        // each plan row shows its label, and the rows stand one under another with room to tap
        assertTrue(texts.toString(), texts.containsAll(List.of(main.getString(R.string.subscribe_one_month_label),
                main.getString(R.string.subscribe_six_month_label), main.getString(R.string.subscribe_twelve_month_label))));
        View one = plans.getView().findViewById(R.id.subscribe_one_month);
        View six = plans.getView().findViewById(R.id.subscribe_six_month);
        View twelve = plans.getView().findViewById(R.id.subscribe_twelfth_month);
        assertTrue(one.getHeight() > 0 && six.getTop() >= one.getBottom() && twelve.getTop() >= six.getBottom());

        plans.getView().findViewById(R.id.subscribe_six_month).performClick();
        plans.getView().findViewById(R.id.continue_button).performClick();
        Screens.waitFor(() -> UNAVAILABLE.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(List.of("com.connectedinvestors.prod.sixmonthsubscription"), chosenProducts(main));
        assertNull(main.getFragmentManager().findFragmentByTag("PAYMENT_DIALOG"));
        assertFalse(TestApp.BACKEND.log().stream().skip(logged).anyMatch(l -> l.contains("subscription")));
        assertNull(TestApp.BACKEND.subscription("pay12@stand.in"));
    }

    /** The listener the app gave Play Billing, found in the app's billing client (test code only). */
    private static PurchasesUpdatedListener playListener(ContainerActivity main) throws Exception {
        Field client = ContainerActivity.class.getDeclaredField("mBillingClient");
        client.setAccessible(true);
        return find(client.get(main), 4, new IdentityHashMap<>());
    }

    private static PurchasesUpdatedListener find(Object o, int depth, Map<Object, Boolean> seen) throws Exception {
        if (o instanceof PurchasesUpdatedListener) return (PurchasesUpdatedListener) o;
        if (o == null || depth == 0 || seen.put(o, true) != null) return null;
        for (Class<?> c = o.getClass(); c != null && c.getName().startsWith("com.android.billingclient"); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) continue;
                f.setAccessible(true);
                PurchasesUpdatedListener found = find(f.get(o), depth - 1, seen);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Purchase purchase(String product, String token, int state) throws Exception {
        return new Purchase("{\"orderId\":\"GPA.12\",\"packageName\":\"com.daltevex.connectedinvestors\",\"productId\":\""
                + product + "\",\"purchaseTime\":1,\"purchaseState\":" + state + ",\"purchaseToken\":\"" + token + "\"}", "sig");
    }

    @Test
    public void onlyAPurchasePlayReportsAsPaidIsHandedToTheBackend() throws Exception {
        String email = "paid12@stand.in";
        ContainerActivity main = mainWithPaymentRequired(email);
        PaymentDialogFragment plans = openPlans(main);
        plans.getView().findViewById(R.id.subscribe_twelfth_month).performClick();
        plans.getView().findViewById(R.id.continue_button).performClick();
        Screens.waitFor(() -> UNAVAILABLE.equals(ShadowToast.getTextOfLatestToast()));
        PurchasesUpdatedListener play = playListener(main);
        String product = "com.connectedinvestors.prod.twelvemonthsubscription";

        // a cancelled flow and a pending purchase record nothing
        play.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build(),
                List.of(purchase(product, "play-token-cancelled", 0)));
        play.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                List.of(purchase(product, "play-token-pending", 4)));
        // a paid one is handed to the backend, which records the subscription
        play.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                List.of(purchase(product, "play-token-12", 0)));
        Screens.waitFor(() -> TestApp.BACKEND.subscription(email) != null);
        assertEquals(product, TestApp.BACKEND.subscription(email));
        assertTrue(TestApp.BACKEND.log().stream().anyMatch(l -> l.endsWith("(purchase token play-token-12)")));
        assertFalse(TestApp.BACKEND.log().stream().anyMatch(l -> l.contains("play-token-cancelled") || l.contains("play-token-pending")));
    }

    @Test
    public void theDialogsOtherChoices() throws Exception {
        ContainerActivity main = mainWithPaymentRequired("plans12@stand.in");

        // "Cancel" closes the first dialog without offering the plans
        main.getFragmentManager().findFragmentByTag("PAYMENT_REQUIRED_DIALOG").getView()
                .findViewById(R.id.cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getFragmentManager().findFragmentByTag("PAYMENT_REQUIRED_DIALOG"));
        assertNull(main.getFragmentManager().findFragmentByTag("PAYMENT_DIALOG"));

        // the highlighted plan follows the tap; "No thanks" buys nothing and resets the choice
        AppErrorsTest.fetch(402, "{\"message\":\"Payment Required\"}").close();
        PaymentDialogFragment plans = openPlans(main);
        plans.getView().findViewById(R.id.subscribe_twelfth_month).performClick();
        assertNotNull(plans.getView().findViewById(R.id.subscribe_twelfth_month).getBackground());
        assertNull(plans.getView().findViewById(R.id.subscribe_one_month).getBackground());
        assertNull(plans.getView().findViewById(R.id.subscribe_six_month).getBackground());
        plans.getView().findViewById(R.id.nothanks_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getFragmentManager().findFragmentByTag("PAYMENT_DIALOG"));
        assertTrue(chosenProducts(main).isEmpty());

        // the privacy phrase opens the privacy page
        AppErrorsTest.fetch(402, "{\"message\":\"Payment Required\"}").close();
        plans = openPlans(main);
        TextView privacy = plans.getView().findViewById(R.id.privacy_tv);
        Spanned text = (Spanned) privacy.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("Privacy Policy and Terms", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        spans[0].onClick(privacy);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("Privacy", page.getStringExtra("title"));

        // Continue with no plan tapped asks for the one-month plan
        plans.getView().findViewById(R.id.continue_button).performClick();
        Screens.waitFor(() -> UNAVAILABLE.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("com.connectedinvestors.prod.onemonthsubscription"), chosenProducts(main));
    }
}
