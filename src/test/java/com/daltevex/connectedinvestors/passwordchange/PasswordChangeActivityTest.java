package com.daltevex.connectedinvestors.passwordchange;

import static com.daltevex.connectedinvestors.Screens.next;
import static com.daltevex.connectedinvestors.Screens.nextIntent;
import static com.daltevex.connectedinvestors.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.TestApp;
import com.daltevex.connectedinvestors.common.ContainerActivity;
import com.daltevex.connectedinvestors.login.ForgotPasswordActivity;
import com.daltevex.connectedinvestors.login.LoginActivity;
import com.daltevex.connectedinvestors.login.LoginActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Setting a new password from the e-mailed reset link (PasswordChangeActivity). */
@RunWith(RobolectricTestRunner.class)
public class PasswordChangeActivityTest {

    /** The e-mailed link opens the screen, the new password is set, then logs in. */
    @Test
    public void theResetLinkSetsANewPasswordThatThenLogsIn() {
        String email = "reset-job@example.com";
        TestApp.BACKEND.addUser(email, "the-old-password-1");
        Activity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.email)).setText(email);
        forgot.findViewById(R.id.submit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        nextIntent();

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(TestApp.BACKEND.lastResetLink(email)))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(PasswordChangeActivity.class.getName(), handler.activityInfo.name);

        Activity change = Robolectric.buildActivity(PasswordChangeActivity.class, link).setup().get();
        assertFalse(change.isFinishing());
        type(change, "the-new-password-1", "the-new-password-1");
        change.findViewById(R.id.change).performClick();
        Activity login = next();
        assertTrue(login instanceof LoginActivity);
        assertEquals("Your password has been changed.", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());

        LoginActivityTest.logIn(login, email, "the-new-password-1");
        assertEquals(ContainerActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    /** Links that don't carry an alphanumeric id and code on the reset host close the screen. */
    @Test
    public void aMalformedLinkClosesTheScreen() {
        String[] links = {
                "https://reset-portal.example/password/reset/user/12/code",
                "https://reset-portal.example/password/reset/user/12/code/ab-cd",
                "https://elsewhere.example/password/reset/user/12/code/abcd",
                "http://reset-portal.example/password/reset/user/12/code/abcd"};
        for (String url : links) {
            Activity change = Robolectric.buildActivity(PasswordChangeActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
            assertTrue(url, change.isFinishing());
        }
        Activity ok = Robolectric.buildActivity(PasswordChangeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://testing.reset-portal.example/password/reset/user/12/code/abcd")))
                .setup().get();
        assertFalse(ok.isFinishing());
    }

    /** A field left blank sends nothing; a refusal shows the backend's message and the screen stays, fields cleared. */
    @Test
    public void aBlankFieldSendsNothingAndARefusalStays() {
        Activity change = Robolectric.buildActivity(PasswordChangeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://reset-portal.example/password/reset/user/1/code/abc"))).setup().get();
        type(change, "   ", "the-new-password-2");
        change.findViewById(R.id.change).performClick();
        waitFor(() -> true);
        assertNull(ShadowToast.getTextOfLatestToast());

        type(change, "the-new-password-2", "the-new-password-3");
        change.findViewById(R.id.change).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The password reset link is invalid or has expired.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(change).getNextStartedActivity());
        assertFalse(change.isFinishing());
        assertEquals("", ((EditText) change.findViewById(R.id.passwordTextInputEditText)).getText().toString());
    }

    private static void type(Activity change, String password, String confirmation) {
        ((EditText) change.findViewById(R.id.passwordTextInputEditText)).setText(password);
        ((EditText) change.findViewById(R.id.passwordConfirmationTextInputEditText)).setText(confirmation);
    }
}
