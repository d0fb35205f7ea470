package com.daltevex.connectedinvestors.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.daltevex.connectedinvestors.AppErrorsTest;
import com.daltevex.connectedinvestors.Screens;
import com.daltevex.connectedinvestors.TestApp;
import com.daltevex.connectedinvestors.common.ContainerActivity;
import com.daltevex.connectedinvestors.common.SplashScreenActivity;
import com.daltevex.connectedinvestors.login.LoginActivity;
import com.daltevex.connectedinvestors.model.realm.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import io.realm.Realm;

/** Log out (Utils.logout), reached from the backend's token and block answers once the main screen has run. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {


    /** The main screen, as the launcher opens it for a signed-up user whose token the backend accepts. */
    private static ContainerActivity openMain(String email) {
        TestApp.BACKEND.addUser(email, "a-long-password-1");
        String token = TestApp.BACKEND.issueToken(email);
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealmOrUpdate(new User(9100, email,
                TestApp.DEVICE_ID, token, null, "Lou", "Out", null, null, null, null, false, true)));
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Activity main = Screens.next();
        assertTrue(main instanceof ContainerActivity);
        return (ContainerActivity) main;
    }

    @Test
    public void aSessionEndedElsewhereLogsOutOnTheNextStart() throws Exception {
        ContainerActivity main = openMain("logout12@stand.in");
        String token = Realm.getDefaultInstance().where(User.class).findFirst().getToken();

        // the session is ended from elsewhere (another client signs out with the same token)
        HttpURLConnection other = (HttpURLConnection) new URL(TestApp.BACKEND.baseUrl() + "v3/logout").openConnection();
        other.setRequestMethod("POST");
        other.setRequestProperty("Auth-token", token);
        assertEquals(200, other.getResponseCode());

        // the app is opened again while the main screen is still in memory
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Screens.waitFor(main::isFinishing);
        Intent fromMain = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), fromMain.getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("Your session has expired. Please log in again."));
        assertNull(Realm.getDefaultInstance().where(User.class).findFirst());
        assertFalse(TestApp.BACKEND.isTokenLive(token));
    }

    @Test
    public void aBlockedDeviceEndsTheLiveTokenAndLogsOutOnce() throws Exception {
        ContainerActivity main = openMain("device12@stand.in");
        String token = Realm.getDefaultInstance().where(User.class).findFirst().getToken();
        assertTrue(TestApp.BACKEND.isTokenLive(token));

        AppErrorsTest.fetch(403, "{\"message\":\"Your Device is blocked\"}").close();
        Screens.waitFor(() -> !TestApp.BACKEND.isTokenLive(token));
        assertNull(Realm.getDefaultInstance().where(User.class).findFirst());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("Your Device is blocked", ShadowToast.getTextOfLatestToast());

        // once logged out, a later token answer does nothing more until the main screen runs again
        AppErrorsTest.fetch(401, "{\"message\":\"Token is wrong\"}").close();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
