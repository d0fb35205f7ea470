package com.daltevex.connectedinvestors.webview;

import static com.daltevex.connectedinvestors.Screens.next;
import static com.daltevex.connectedinvestors.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.TestApp;
import com.daltevex.connectedinvestors.common.ContainerActivity;
import com.daltevex.connectedinvestors.login.LoginActivity;
import com.daltevex.connectedinvestors.login.LoginActivityTest;
import com.daltevex.connectedinvestors.model.realm.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import io.realm.Realm;

/** Web pages in the app (WebViewActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebViewActivityTest.SafeBrowsingWebView.class)
public class WebViewActivityTest {

    /** The device's WebView answers the start of Safe Browsing (Robolectric's never answers). */
    @Implements(WebView.class)
    public static class SafeBrowsingWebView extends ShadowWebView {
        @Implementation
        protected static void startSafeBrowsing(Context context, ValueCallback<Boolean> callback) {
            if (callback != null) callback.onReceiveValue(true);
        }
    }

    /** The login screen's About link opens a pre-login page, loaded at once. */
    @Test
    public void aPreLoginPageLoadsAtOnce() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.about_link_tv).performClick();
        Activity page = next();
        assertTrue(page instanceof WebViewActivity);
        assertEquals("About", ((Toolbar) page.findViewById(R.id.webview_toolbar_actionbar)).getTitle().toString());
        assertEquals("https://company.example/platform", loaded(page));
    }

    /** A logged-in page checks the session with the backend, stores the new one and sets it as the cookie first. */
    @Test
    public void aLoggedInPageChecksTheSessionAndSetsTheCookie() {
        String email = "webview-job@example.com";
        TestApp.BACKEND.addUser(email, "a-long-password-7");
        String token = TestApp.BACKEND.issueToken(email);
        String session = TestApp.BACKEND.sessionOf(token);
        store(token, "an-old-session");
        ContainerActivity.IS_SESSION_ID_CHECKED = false;

        Activity page = open("https://portal.example/deals");
        waitFor(() -> loaded(page) != null);
        assertEquals("https://portal.example/deals", loaded(page));
        assertEquals(session, Realm.getDefaultInstance().where(User.class).findFirst().getSessionId());
        assertEquals("PHPSESSID=" + session, CookieManager.getInstance().getCookie("https://portal.example"));
        assertTrue(ContainerActivity.IS_SESSION_ID_CHECKED);

        // once checked, later pages load at once with the stored session
        assertEquals("https://www.example.com/x", loaded(open("www.example.com/x")));
    }

    /** Without a stored session, or when the backend refuses the check, no page loads. */
    @Test
    public void noSessionOrARefusedCheckLoadsNothing() {
        ContainerActivity.IS_SESSION_ID_CHECKED = false;
        assertNull(loaded(open("https://portal.example/a")));

        store("a-token-the-backend-does-not-know", "some-session");
        Activity page = open("https://portal.example/b");
        long answered = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > answered);
        assertNull(loaded(page));
        assertFalse(ContainerActivity.IS_SESSION_ID_CHECKED);
    }

    private static void store(String token, String sessionId) {
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealmOrUpdate(new User(70, "web@example.com",
                TestApp.DEVICE_ID, token, null, "Web", "User", null, sessionId, null, null, false, true)));
    }

    private static Activity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", url).putExtra("title", "Page").putExtra("isPreLogin", false);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static String loaded(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webview_activity)).getLastLoadedUrl();
    }
}
