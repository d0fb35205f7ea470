package com.daltevex.connectedinvestors.signup;

import static com.daltevex.connectedinvestors.Screens.next;
import static com.daltevex.connectedinvestors.Screens.nextIntent;
import static com.daltevex.connectedinvestors.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.login.LoginActivity;
import com.daltevex.connectedinvestors.login.LoginActivityTest;
import com.daltevex.connectedinvestors.ui.signup.SignUpActivity;
import com.daltevex.connectedinvestors.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Choosing how to sign up (PreSignUpActivity). */
@RunWith(RobolectricTestRunner.class)
public class PreSignUpActivityTest {

    /** The login screen's sign-up link, then e-mail, opens the Kotlin sign-up. */
    @Test
    public void theEmailChoiceOpensTheSignUp() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.signup_link_tv).performClick();
        Activity choose = next();
        assertTrue(choose instanceof PreSignUpActivity);
        assertTrue(login.isFinishing());

        choose.findViewById(R.id.email_btn).performClick();
        assertEquals(SignUpActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(choose.isFinishing());
    }

    /** Google Sign-In can't sign anyone in here: its answer takes the code's own "not authenticated" path. */
    @Test
    public void googleWithoutAnAccountIsNotAuthenticated() {
        Activity choose = Robolectric.buildActivity(PreSignUpActivity.class).setup().get();
        choose.findViewById(R.id.google_singup_btn).performClick();
        ShadowActivity shadow = shadowOf(choose);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(111, picker.requestCode);

        shadow.receiveResult(picker.intent, Activity.RESULT_CANCELED, new Intent());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(" You are not authenticated!", ShadowToast.getTextOfLatestToast());
        assertFalse(choose.isFinishing());
    }

    /** The sign-in link leads to log in; the terms link opens the terms page before login. */
    @Test
    public void theSignInAndTermsLinksOpenTheirScreens() {
        Activity choose = Robolectric.buildActivity(PreSignUpActivity.class).setup().get();
        choose.findViewById(R.id.terms_of_use).performClick();
        Intent terms = nextIntent();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("https://app.example/content/terms-of-use?isMoblieApp=true", terms.getStringExtra("url"));
        assertTrue(terms.getBooleanExtra("isPreLogin", false));
        assertFalse(choose.isFinishing());

        choose.findViewById(R.id.sign_in_tv).performClick();
        Intent login = nextIntent();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(choose.isFinishing());
    }
}
