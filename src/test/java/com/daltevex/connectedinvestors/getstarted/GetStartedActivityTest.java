package com.daltevex.connectedinvestors.getstarted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.Screens;
import com.daltevex.connectedinvestors.TestApp;
import com.daltevex.connectedinvestors.common.ContainerActivity;
import com.daltevex.connectedinvestors.common.SplashScreenActivity;
import com.daltevex.connectedinvestors.leadform.LeadForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Onboarding: the page, the one-time congrats dialog, the way into the lead form. */
@RunWith(RobolectricTestRunner.class)
public class GetStartedActivityTest {


    @Test
    public void congratsOkIsRememberedAndSignUpOpensTheLeadForm() {
        Robolectric.buildActivity(SplashScreenActivity.class, Screens.launcher()).setup();
        Activity getStarted = Screens.next();
        assertTrue(getStarted instanceof GetStartedActivity);

        AlertDialog congrats = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(congrats.isShowing());
        congrats.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> !congrats.isShowing());

        // The page is shown, and the next start shows no dialog.
        assertTrue(((FragmentActivity) getStarted).getSupportFragmentManager().getFragments().stream()
                .anyMatch(page -> page instanceof GetStartedFragment && page.isVisible()));
        Activity again = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
        assertSame(congrats, ShadowDialog.getLatestDialog());
        assertFalse(Screens.visibleTexts(again).contains("Congrats, you are in!"));

        getStarted.findViewById(R.id.sign_up).performClick();
        Activity leadForm = Screens.next();
        assertTrue(leadForm instanceof LeadForm);
        assertTrue(getStarted.isFinishing());
    }

    @Test
    public void completedLeadFormGoesStraightToTheMainScreen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("lead_form_completed", true).commit();

        Robolectric.buildActivity(SplashScreenActivity.class, Screens.launcher()).setup();
        Activity getStarted = Screens.next();
        assertTrue(getStarted instanceof GetStartedActivity);
        assertTrue(getStarted.isFinishing());
        assertEquals(null, ShadowDialog.getLatestDialog());

        Activity main = Screens.next();
        assertTrue(main instanceof ContainerActivity);
    }
}
