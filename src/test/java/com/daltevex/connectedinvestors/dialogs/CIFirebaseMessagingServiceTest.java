package com.daltevex.connectedinvestors.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.daltevex.connectedinvestors.AppErrorsTest;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.Screens;
import com.daltevex.connectedinvestors.TestApp;
import com.daltevex.connectedinvestors.common.ContainerActivity;
import com.daltevex.connectedinvestors.common.SplashScreenActivity;
import com.daltevex.connectedinvestors.model.realm.Dialog;
import com.daltevex.connectedinvestors.model.realm.User;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import io.realm.Realm;

/** Push messages (CIFirebaseMessagingService, the manifest's Firebase messaging service). */
@RunWith(RobolectricTestRunner.class)
public class CIFirebaseMessagingServiceTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);


    /** A push as Firebase hands it over: its data plus, where given, the notification part ("gcm.n.*"). */
    private static RemoteMessage push(String title, String body, String... data) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        if (title != null) {
            builder.addData("gcm.n.e", "1").addData("gcm.n.title", title).addData("gcm.n.body", body);
        }
        for (int i = 0; i < data.length; i += 2) builder.addData(data[i], data[i + 1]);
        return builder.build();
    }

    /** The signed-in user the app stores for this device. */
    private static String signedIn(String email) {
        TestApp.BACKEND.addUser(email, "a-long-password-1");
        return onThisDevice(email);
    }

    /** An account of the stand-in, signed in as the user the app stores for this device. */
    private static String onThisDevice(String email) {
        String token = TestApp.BACKEND.issueToken(email);
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealmOrUpdate(new User(9200, email,
                TestApp.DEVICE_ID, token, null, "Pu", "Sh", null, null, null, null, false, true)));
        return token;
    }

    private static CIFirebaseMessagingService service() {
        return Robolectric.buildService(CIFirebaseMessagingService.class).create().get();
    }

    @Test
    public void aPushBecomesANotificationThatOpensTheMainScreenAndANewTokenIsKeptForSignUp() {
        List<ResolveInfo> declared = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(CIFirebaseMessagingService.class.getName(), declared.get(0).serviceInfo.name);

        CIFirebaseMessagingService service = service();
        service.onNewToken("fcm-token-12");
        assertEquals("fcm-token-12", app.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)
                .getString("firebaseToken", ""));

        signedIn("push12@stand.in");
        service.onMessageReceived(push("New offer", "You got an offer on 5 Elm St", "type", "offer", "id", "31"));

        Notification shown = shadowOf(notifications).getNotification(0);
        assertNotNull(shown);
        assertEquals("connected_investors_channel", shown.getChannelId());
        assertEquals("New offer", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("You got an offer on 5 Elm St", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.mipmap.ci_logo_white, shown.getSmallIcon().getResId());
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ContainerActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("notification", opens.getStringExtra("firebase"));
        assertEquals("offer", opens.getStringExtra("type"));
        assertEquals("31", opens.getStringExtra("id"));
        assertEquals("You got an offer on 5 Elm St", opens.getStringExtra("urlTitle"));
    }

    @Test
    public void aPushWithoutANotificationPartIsShownAndEachNotificationOpensItsOwnPush() {
        signedIn("dataonly19@stand.in");
        CIFirebaseMessagingService service = service();
        service.onMessageReceived(push(null, null, "type", "offer", "id", "41"));
        assertEquals("41", shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent().getStringExtra("id"));

        service.onMessageReceived(push("New offer", "Another one", "type", "offer", "id", "42"));
        assertEquals("42", shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent().getStringExtra("id"));
    }

    @Test
    public void eachKindOfPushIsHandledAsItsTypeSays() throws Exception {
        CIFirebaseMessagingService service = service();

        // nothing without a signed-in user on this device, or without a type
        service.onMessageReceived(push("Hi", "there", "type", "notification"));
        String token = signedIn("types12@stand.in");
        service.onMessageReceived(push("Hi", "there", "id", "1"));
        assertEquals(0, shadowOf(notifications).size());

        // property pushes carry the property icon, the others the logo
        service.onMessageReceived(push("Price cut", "5 Elm St", "type", "property_update", "id", "5"));
        assertEquals(R.mipmap.property_notification, shadowOf(notifications).getNotification(0).getSmallIcon().getResId());
        service.onMessageReceived(push("New post", "Read it", "type", "blog_post"));
        assertEquals(R.mipmap.ci_logo_white, shadowOf(notifications).getNotification(0).getSmallIcon().getResId());

        // a property status reminder asks, on the screen in front, for the property's new status
        ContainerActivity main = Robolectric.buildActivity(ContainerActivity.class).setup().get();
        service.onMessageReceived(push("Reminder", "Update it", "type", "property_status_reminder", "id", "5",
                "address", "5 Elm St"));
        Screens.waitFor(() -> main.getFragmentManager().findFragmentByTag("CHANGE_PROPERTY_STATUS_DIALOG") != null);
        Fragment reminder = main.getFragmentManager().findFragmentByTag("CHANGE_PROPERTY_STATUS_DIALOG");
        assertEquals("Please update the status of: \n5 Elm St",
                ((TextView) reminder.getView().findViewById(R.id.title)).getText().toString());

        // an activation code: a wrong one changes nothing (and shows nothing), the right one activates
        // the account and restarts the app; neither shows a notification
        TestApp.BACKEND.deactivateUser("types12@stand.in");
        HttpURLConnection resend = (HttpURLConnection) new URL(TestApp.BACKEND.baseUrl() + "v3/activation/resend?email="
                + URLEncoder.encode("types12@stand.in", StandardCharsets.UTF_8.name())).openConnection();
        resend.setRequestMethod("POST");
        assertEquals(200, resend.getResponseCode());
        String link = TestApp.BACKEND.lastActivationLink("types12@stand.in");
        String code = link.substring(link.lastIndexOf('/') + 1);
        notifications.cancelAll();
        int toasts = ShadowToast.shownToastCount();

        service.onMessageReceived(push(null, null, "type", "activation_code", "code", "wrong-code"));
        Screens.waitFor(() -> TestApp.BACKEND.log().stream().anyMatch(l -> l.endsWith(" sent a wrong activation code")));
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(toasts, ShadowToast.shownToastCount());

        service.onMessageReceived(push(null, null, "type", "activation_code", "code", code));
        Intent restart = Screens.nextIntent();
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(TestApp.BACKEND.log().stream().anyMatch(l -> l.endsWith(" activated")));
        assertNull(TestApp.BACKEND.lastActivationLink("types12@stand.in"));
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(TestApp.BACKEND.isTokenLive(token));
        assertFalse(main.isFinishing());
    }

    @Test
    public void aMessagePushLeavesTheConversationAndItsMessagesInTheApp() {
        onThisDevice("jordan.reyes@stand.in"); // the data set's conversation 301 is with Casey Lin
        service().onMessageReceived(push("Casey Lin", "Saturday at 10 works for me.", "type", "message", "id", "301"));

        Screens.waitFor(() -> {
            Dialog stored = Realm.getDefaultInstance().where(Dialog.class).equalTo("id", 301).findFirst();
            return stored != null && stored.getMessages().size() == 3;
        });
        Dialog dialog = Realm.getDefaultInstance().where(Dialog.class).equalTo("id", 301).findFirst();
        assertEquals("Casey Lin", dialog.getCompanionName());
        assertEquals("Saturday at 10 works for me.", dialog.getMessage());
        assertEquals("Hi Jordan, is the Elm Street house still available?", dialog.getMessages().get(0).getText());
    }

    @Test
    public void choosingUnderContractInTheStatusReminderChangesThePropertysStatus() {
        onThisDevice("jordan.reyes@stand.in"); // sells the data set's property 900001, available
        ContainerActivity main = Robolectric.buildActivity(ContainerActivity.class).setup().get();
        service().onMessageReceived(push("Reminder", "Update it", "type", "property_status_reminder", "id", "900001",
                "address", "4510 Elm Street"));
        Screens.waitFor(() -> main.getFragmentManager().findFragmentByTag("CHANGE_PROPERTY_STATUS_DIALOG") != null);
        TextView underContract = main.getFragmentManager().findFragmentByTag("CHANGE_PROPERTY_STATUS_DIALOG")
                .getView().findViewById(R.id.under_contract);
        assertEquals("Under contract", underContract.getText().toString());
        assertEquals(0, TestApp.BACKEND.propertyStatus(900001));

        underContract.performClick();
        Screens.waitFor(() -> TestApp.BACKEND.propertyStatus(900001) == 1);
    }
}
