package com.daltevex.connectedinvestors.login;

import static com.daltevex.connectedinvestors.Screens.next;
import static com.daltevex.connectedinvestors.Screens.nextIntent;
import static com.daltevex.connectedinvestors.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.Screens;
import com.daltevex.connectedinvestors.TestApp;
import com.daltevex.connectedinvestors.common.SplashScreenActivity;
import com.daltevex.connectedinvestors.webview.WebViewActivity;

import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The password screens: forgot password, the forced update after a short password, the expired-password notice. */
@RunWith(RobolectricTestRunner.class)
public class PasswordScreensTest {

    /** From the login screen, an empty e-mail is refused, a known one gets the reset mail and leads back to log in. */
    @Test
    public void forgotPasswordSendsTheResetMailAndLeadsBackToLogin() {
        String email = "forgot-job@example.com";
        TestApp.BACKEND.addUser(email, "a-long-password-4");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgot_password_tv).performClick();
        Activity forgot = next();
        assertTrue(forgot instanceof ForgotPasswordActivity);
        assertTrue(login.isFinishing());

        forgot.findViewById(R.id.submit).performClick();
        assertEquals(forgot.getString(R.string.fill_this_field), ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.BACKEND.lastResetLink(email));

        submit(forgot, email);
        assertCheckYourEmailLeadsToLogin(forgot, "Forgot password");
        assertNotNull(TestApp.BACKEND.lastResetLink(email));
    }

    /** An unknown e-mail shows the backend's message and no dialog; the screen stays. */
    @Test
    public void anUnknownEmailShowsTheBackendsMessage() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup(); // the process starts here and sets up the shared toasts
        Activity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        submit(forgot, "nobody-here@example.com");
        waitFor(() -> "We can't find a user with that e-mail address.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(forgot.isFinishing());
    }

    /** Leaving the screen before the answer arrives: the answer shows nothing on the closed screen. */
    @Test
    public void anAnswerAfterTheScreenClosedShowsNoDialog() {
        String email = "forgot-back@example.com";
        TestApp.BACKEND.addUser(email, "a-long-password-7");
        ActivityController<ForgotPasswordActivity> forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup();
        submit(forgot.get(), email);
        forgot.get().onBackPressed();
        forgot.pause().stop().destroy();
        waitFor(() -> TestApp.BACKEND.lastResetLink(email) != null);
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** A login with a short password leads to the update screen, which sends the mail the same way. */
    @Test
    public void theForcedUpdateScreenSendsTheMailAndLeadsBackToLogin() {
        String email = "update-job@example.com";
        TestApp.BACKEND.addUser(email, "short-pw-5");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivityTest.logIn(login, email, "short-pw-5");
        Activity update = next();
        assertTrue(update instanceof PasswordRequirementsUpdateActivity);

        update.findViewById(R.id.submit).performClick();
        assertEquals(update.getString(R.string.fill_this_field), ShadowToast.getTextOfLatestToast());

        submit(update, email);
        assertCheckYourEmailLeadsToLogin(update, "Update password");
        assertNotNull(TestApp.BACKEND.lastResetLink(email));
    }

    /** Job: "Your password expired, please reset" opens the notice, whose SUPPORT TEAM link opens the contact page. */
    @Test
    public void anExpiredPasswordOpensTheNoticeWithTheSupportLink() {
        String email = "expired-job@example.com";
        TestApp.BACKEND.addUser(email, "a-long-password-6");
        TestApp.BACKEND.expirePassword(email);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivityTest.logIn(login, email, "a-long-password-6");
        Activity notice = next();
        assertTrue(notice instanceof UpdatePasswordActivity);
        assertTrue(login.isFinishing());

        TextView subtitle = notice.findViewById(R.id.subtitle);
        Spanned text = (Spanned) subtitle.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("SUPPORT TEAM", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(subtitle);
        Intent web = nextIntent();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://app.example/team/contact", web.getStringExtra("url"));
        assertEquals("CONTACT US", web.getStringExtra("title"));
        assertTrue(web.getBooleanExtra("isPreLogin", false));

        notice.onBackPressed();
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    private static void submit(Activity screen, String email) {
        ((EditText) screen.findViewById(R.id.email)).setText(email);
        screen.findViewById(R.id.submit).performClick();
    }

    private static void assertCheckYourEmailLeadsToLogin(Activity screen, String title) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.visibleTexts(screen).containsAll(Arrays.asList(title, "Please, check your e-mail")));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
