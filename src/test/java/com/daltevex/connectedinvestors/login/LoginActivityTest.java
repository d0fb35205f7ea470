package com.daltevex.connectedinvestors.login;

import static com.daltevex.connectedinvestors.Screens.next;
import static com.daltevex.connectedinvestors.Screens.nextIntent;
import static com.daltevex.connectedinvestors.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.TestApp;
import com.daltevex.connectedinvestors.common.ContainerActivity;
import com.daltevex.connectedinvestors.common.SplashScreenActivity;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.ui.signup.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import io.realm.Realm;
import okhttp3.Request;
import okio.Buffer;

/** Log in (LoginActivity) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {


    /** A stored token the backend rejects leads to the login screen; a good login stores the User and opens the main screen. */
    @Test
    public void rejectedTokenLeadsToLoginAndAGoodLoginOpensTheMainScreen() {
        String email = "login-job@example.com";
        TestApp.BACKEND.addUser(email, "a-long-password-1", "Ann", "Lee");
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealmOrUpdate(new User(7, email, TestApp.DEVICE_ID,
                "stale-token", null, "Ann", "Lee", null, null, null, null, false, true)));

        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Activity login = next();
        assertTrue(login instanceof LoginActivity);
        assertNull(Realm.getDefaultInstance().where(User.class).findFirst());

        logIn(login, email, "a-long-password-1");
        Intent main = nextIntent();
        assertEquals(ContainerActivity.class.getName(), main.getComponent().getClassName());
        User user = Realm.getDefaultInstance().where(User.class).findFirst();
        assertNotNull(user);
        assertEquals(email, user.getEmail());
        assertEquals(TestApp.DEVICE_ID, user.getDeviceId());
        assertTrue(TestApp.BACKEND.isTokenLive(user.getToken()));
        assertEquals(user.getToken(), main.getStringExtra("token"));
        assertEquals(TestApp.BACKEND.sessionOf(user.getToken()), user.getSessionId());
        assertTrue(user.getSignUpCompleted());
        assertTrue(login.isFinishing());
    }

    /** Empty fields are refused without a request; wrong credentials show the backend's message and stay. */
    @Test
    public void emptyFieldsAndWrongCredentialsAreRefused() {
        String email = "login-wrong@example.com";
        TestApp.BACKEND.addUser(email, "a-long-password-2");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        logIn(login, email, "");
        assertEquals(login.getString(R.string.fill_all_fields), ShadowToast.getTextOfLatestToast());
        logIn(login, "", "a-long-password-2");
        assertEquals(login.getString(R.string.fill_all_fields), ShadowToast.getTextOfLatestToast());

        logIn(login, email, "not-the-password-2");
        waitFor(() -> "Email or password is incorrect.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.login_btn).isClickable());
        assertNull(Realm.getDefaultInstance().where(User.class).findFirst());
    }

    /** A password under 12 characters opens the update screen and stores nothing. */
    @Test
    public void aShortPasswordOpensTheUpdateScreenAndStoresNothing() {
        String email = "login-short@example.com";
        TestApp.BACKEND.addUser(email, "short-pw");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        logIn(login, email, "short-pw");
        assertEquals(PasswordRequirementsUpdateActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertNull(Realm.getDefaultInstance().where(User.class).findFirst());
        assertTrue(login.isFinishing());
    }

    /** An unfinished registration opens the Kotlin sign-up at its step, with the User stored as incomplete. */
    @Test
    public void anUnfinishedRegistrationOpensSignUpAtItsStep() {
        String email = "login-step@example.com";
        TestApp.BACKEND.addUser(email, "a-long-password-3");
        TestApp.BACKEND.setRegisterStep(email, "investing_strategy");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        logIn(login, email, "a-long-password-3");
        Intent signUp = nextIntent();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals("investing_strategy", signUp.getStringExtra("registerStep"));
        assertTrue(signUp.getBooleanExtra("isFromLogin", false));
        User user = Realm.getDefaultInstance().where(User.class).findFirst();
        assertFalse(user.getSignUpCompleted());
    }

    /** The password goes in the request's body, not in its address, which servers and proxies log. */
    @Test
    public void thePasswordIsNotPartOfTheAddress() throws IOException {
        Request request = App.getCiApi().login("login-body@example.com", "a-long-password-8", TestApp.DEVICE_ID, "{}").request();
        assertNull(request.url().queryParameter("password"));
        assertEquals("login-body@example.com", request.url().queryParameter("email"));
        Buffer body = new Buffer();
        request.body().writeTo(body);
        assertEquals("password=a-long-password-8", body.readUtf8());
    }

    public static void logIn(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.email_et)).setText(email);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
    }
}
