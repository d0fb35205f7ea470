package com.daltevex.connectedinvestors;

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
import android.view.View;
import android.widget.EditText;

import com.daltevex.connectedinvestors.common.ContainerActivity;
import com.daltevex.connectedinvestors.common.SplashScreenActivity;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.dialogs.UserActivateDialogFragment;
import com.daltevex.connectedinvestors.discussionsforum.groups.GroupMemberErrorDialog;
import com.daltevex.connectedinvestors.login.LoginActivity;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.payment.PaymentRequiredFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import io.realm.Realm;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * The app's answers to backend errors (App's interceptor). Through the app against the backend
 * stand-in where one of its rules gives the answer; the messages it never sends are served by a tiny
 * server in the test and fetched through App's own OkHttp client (its interceptors included).
 */
@RunWith(RobolectricTestRunner.class)
public class AppErrorsTest {



    /** The login screen as the app opens it: a stored user whose token the backend rejects, at start. */
    static LoginActivity openLogin() {
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealmOrUpdate(new User(9000, "old@stand.in",
                TestApp.DEVICE_ID, "no-such-token", null, "Old", "User", null, null, null, null, false, true)));
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Activity next = Screens.next();
        assertTrue(next instanceof LoginActivity);
        return (LoginActivity) next;
    }

    static void signIn(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.email_et)).setText(email);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void anInactiveAccountSigningInGetsTheActivationDialogAndItsResendSendsTheEmail() {
        String email = "inactive12@stand.in";
        TestApp.BACKEND.addUser(email, "a-long-password-1");
        TestApp.BACKEND.deactivateUser(email);

        LoginActivity login = openLogin();
        signIn(login, email, "a-long-password-1");

        Fragment[] dialog = new Fragment[1];
        Screens.waitFor(() -> (dialog[0] = login.getFragmentManager()
                .findFragmentByTag("UserActivateDialogFragment")) != null && dialog[0].getView() != null);
        UserActivateDialogFragment activate = (UserActivateDialogFragment) dialog[0];
        assertEquals(email, activate.getEmail());

        activate.getView().findViewById(R.id.i_dont_see_mail_button).performClick();
        Screens.waitFor(() -> "Activation email sent".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestApp.BACKEND.log().stream().anyMatch(l -> l.startsWith("EMAIL to " + email + ": activate")));
        assertNotNull(TestApp.BACKEND.lastActivationLink(email));
        assertEquals(View.INVISIBLE, activate.getView().findViewById(R.id.progress_bar).getVisibility());

        // a second request within a minute is refused on the device
        activate.getView().findViewById(R.id.i_dont_see_mail_button).performClick();
        assertEquals("Wait 60 sec to send another activation email", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBackendsOwnErrorAnswersAreHandled() {
        // a blocked user: the stored data is wiped and the login screen opens, with a message
        String blocked = "blocked12@stand.in";
        TestApp.BACKEND.addUser(blocked, "a-long-password-2");
        TestApp.BACKEND.blockUser(blocked);
        LoginActivity login = openLogin();
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealmOrUpdate(new User(9001, blocked,
                TestApp.DEVICE_ID, "t", null, "B", "U", null, null, null, null, false, true)));
        signIn(login, blocked, "a-long-password-2");
        // the logout of openLogin's rejected token may still open a login screen of its own first
        Screens.waitFor(() -> ShadowToast.showedToast("Your user is blocked. Please contact support.") && login.isFinishing()
                && Realm.getDefaultInstance().where(User.class).findFirst() == null);
        Intent next = Screens.nextIntent();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // "Wrong request data": the first error is shown, and the caller can still read the body
        LoginActivity again = openLogin();
        signIn(again, "nobody12@stand.in", "a-long-password-3");
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().contains(Utils.getErrorToast())
                && ShadowToast.getLatestToast() != Utils.getErrorToast()
                && "Email or password is incorrect.".equals(ShadowToast.getTextOfLatestToast()));

        // the activation dialog for an address the backend does not know: its answer is shown and the
        // dialog is ready again (the request ends without a result)
        Utils.showUserActivateDialog(again, "unknown12@stand.in");
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = again.getFragmentManager().findFragmentByTag("UserActivateDialogFragment").getView();
        dialog.findViewById(R.id.i_dont_see_mail_button).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.progress_bar).getVisibility());
        Screens.waitFor(() -> dialog.findViewById(R.id.progress_bar).getVisibility() == View.INVISIBLE);
        assertEquals("We can't find a user with that e-mail address.", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getLatestToast() == Utils.getErrorToast());
    }

    /**
     * Serves one answer from 127.0.0.1 and fetches it through App's own client (its interceptors
     * included), on the calling thread; the response's body is still unread.
     */
    public static Response fetch(int status, String body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            Method create = App.class.getDeclaredMethod("createOkHttpClient");
            create.setAccessible(true);
            OkHttpClient client = (OkHttpClient) create.invoke(null);
            Response response = client.newCall(new okhttp3.Request.Builder()
                    .url("http://127.0.0.1:" + server.getAddress().getPort() + "/api/v3/anything").build()).execute();
            shadowOf(Looper.getMainLooper()).idle();
            return response;
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void messagesTheStandInNeverSendsAreHandled() throws Exception {
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealmOrUpdate(new User(9002, "main12@stand.in",
                TestApp.DEVICE_ID, TestApp.BACKEND.issueToken(addedUser("main12@stand.in")), null, "M", "U",
                null, null, null, null, false, true)));
        ContainerActivity main = Robolectric.buildActivity(ContainerActivity.class).setup().get();

        // the limit and "Payment Required" messages open the subscription dialog
        String[] paymentMessages = {"You have reached a limit for this action.",
                "You\u2019re not allowed to create new post.", "Payment Required"};
        for (String message : paymentMessages) {
            try (Response r = fetch(402, "{\"message\":\"" + message + "\"}")) {
                Fragment dialog = main.getFragmentManager().findFragmentByTag("PAYMENT_REQUIRED_DIALOG");
                assertTrue(message, dialog instanceof PaymentRequiredFragment);
                ((PaymentRequiredFragment) dialog).dismiss();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }

        // a group's members-only answer offers to join the group
        try (Response r = fetch(403, "{\"message\":\"To create a discussion thread or comment you have to be a member of the group <Lenders> <77>\"}")) {
            assertTrue(main.getFragmentManager().findFragmentByTag("GROUP_ERROR_DIALOG") instanceof GroupMemberErrorDialog);
        }

        // "Wrong request data" shows the first field's first text; the body stays readable for the caller
        String wrong = "{\"message\":\"Wrong request data\",\"errors\":{\"phone\":[\"The phone is invalid.\",\"x\"],\"email\":[\"y\"]}}";
        try (Response r = fetch(422, wrong)) {
            assertEquals("The phone is invalid.", ShadowToast.getTextOfLatestToast());
            assertEquals(wrong, r.body().string());
        }

        // any other message is shown as it comes; server internals and non-JSON bodies are not
        try (Response r = fetch(500, "{\"message\":\"Property not found\"}")) {
            assertEquals("Property not found", ShadowToast.getTextOfLatestToast());
        }
        int shown = ShadowToast.shownToastCount();
        fetch(500, "{\"message\":\"SQLSTATE[42S22]: Column not found\"}").close();
        fetch(502, "<html>Bad Gateway</html>").close();
        assertEquals(shown, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
    }

    static String addedUser(String email) {
        TestApp.BACKEND.addUser(email, "a-long-password-9");
        return email;
    }
}
