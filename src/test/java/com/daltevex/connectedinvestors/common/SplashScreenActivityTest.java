package com.daltevex.connectedinvestors.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.daltevex.connectedinvestors.Screens;
import com.daltevex.connectedinvestors.TestApp;
import com.daltevex.connectedinvestors.getstarted.GetStartedActivity;
import com.daltevex.connectedinvestors.login.LoginActivity;
import com.daltevex.connectedinvestors.model.realm.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

/** The start: what the launcher opens for a stored user, a rejected token and a link. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /** Stores the signed-in user as the login screen does, for this device. */
    private static void storeUser(int id, String email, String token, Boolean signUpCompleted) {
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealmOrUpdate(new User(id, email,
                TestApp.DEVICE_ID, token, "", "Test", "User", null, null, null, null, false, signUpCompleted)));
    }

    @Test
    public void storedUserWithLiveTokenOpensTheMainScreen() {
        String email = "splash.live@example.com";
        int id = TestApp.BACKEND.addUser(email, "a-long-password-1");
        String token = TestApp.BACKEND.issueToken(email);
        storeUser(id, email, token, true);

        Robolectric.buildActivity(SplashScreenActivity.class, Screens.launcher()).setup();
        Activity shown = Screens.next();

        assertTrue(shown instanceof ContainerActivity);
        assertEquals(token, shown.getIntent().getStringExtra("token"));
        assertTrue(TestApp.BACKEND.isTokenLive(token));
    }

    @Test
    public void rejectedTokenLogsOutClearsDataAndOpensLogin() {
        String email = "splash.rejected@example.com";
        int id = TestApp.BACKEND.addUser(email, "a-long-password-1");
        storeUser(id, email, "a-token-the-backend-never-issued", true);

        Robolectric.buildActivity(SplashScreenActivity.class, Screens.launcher()).setup();
        Intent next = Screens.nextIntent();

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, Realm.getDefaultInstance().where(User.class).count());
    }

    @Test
    public void userWithUnfinishedSignUpIsDroppedAndOnboardingOpens() {
        String email = "splash.unfinished@example.com";
        int id = TestApp.BACKEND.addUser(email, "a-long-password-1");
        storeUser(id, email, TestApp.BACKEND.issueToken(email), false);

        Robolectric.buildActivity(SplashScreenActivity.class, Screens.launcher()).setup();
        Intent next = Screens.nextIntent();

        assertEquals(GetStartedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, Realm.getDefaultInstance().where(User.class).count());
    }

    @Test
    public void launchedWithALinkAsksItsTypeBeforeOpeningTheMainScreen() {
        String email = "splash.link@example.com";
        int id = TestApp.BACKEND.addUser(email, "a-long-password-1");
        storeUser(id, email, TestApp.BACKEND.issueToken(email), true);
        String link = "https://app.example/property/42";

        // The link opens the app as a browser hands it on: a VIEW intent that resolves to the start screen.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(SplashScreenActivity.class.getName(), target.activityInfo.name);
        Robolectric.buildActivity(SplashScreenActivity.class, view).setup();
        Intent next = Screens.nextIntent();

        assertEquals(ContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getStringExtra("url"));
        assertEquals("property", next.getStringExtra("linkType"));
        assertEquals("42", next.getStringExtra("id"));

        // A link to something that is not an object of the platform has a type but no id.
        String page = "https://app.example/content/about";
        Robolectric.buildActivity(SplashScreenActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(page))).setup();
        next = Screens.nextIntent();
        assertEquals(page, next.getStringExtra("url"));
        assertEquals("url", next.getStringExtra("linkType"));
        assertNull(next.getStringExtra("id"));
        assertFalse(next.hasExtra("id"));
    }
}
