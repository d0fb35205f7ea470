package com.daltevex.connectedinvestors.leadform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.Screens;
import com.daltevex.connectedinvestors.TestApp;
import com.daltevex.connectedinvestors.common.ContainerActivity;
import com.daltevex.connectedinvestors.common.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** The lead form, step by step as its navigation graph runs, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LeadFormTest {


    @Test
    public void leadFormFromOnboardingToTheMainScreen() {
        Intent launch = Screens.launcher();
        Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();
        Screens.next().findViewById(R.id.sign_up).performClick();
        Activity form = Screens.next();
        assertTrue(form instanceof LeadForm);

        String email = "lead.job@example.com";
        fillStep1(form, "Dana", "Reyes", email);
        waitAt(form, R.id.step3Fragment);

        form.findViewById(R.id.yes_button).performClick();
        waitAt(form, R.id.step2Fragment);
        search(form, "Aus");
        pick(form, "Austin, TX");
        Screens.waitFor(() -> form.findViewById(R.id.continue_button).isEnabled());
        form.findViewById(R.id.continue_button).performClick();
        waitAt(form, R.id.step7Fragment);

        search(form, "Maple");
        pick(form, "1204 Maple Ridge Dr");
        Screens.waitFor(() -> form.findViewById(R.id.yes_button).isEnabled());
        form.findViewById(R.id.yes_button).performClick();
        idle(600);
        waitAt(form, R.id.step8Fragment);

        form.findViewById(R.id.beginner_button).performClick();
        waitAt(form, R.id.step4Fragment);
        String phone = "5125550101";
        ((EditText) form.findViewById(R.id.phone_number_input)).setText(phone);
        form.findViewById(R.id.continue_button).performClick();
        waitAt(form, R.id.step5Fragment);

        form.findViewById(R.id.text_me_button).performClick();
        waitAt(form, R.id.step6Fragment);
        // "Resend Code" has a second text sent by the same method; its new code is the one entered.
        form.findViewById(R.id.resend_label).performClick();
        Screens.waitFor(() -> TestApp.BACKEND.log().stream().filter(line -> line.startsWith("SMS to +1" + phone)).count() == 2
                && form.findViewById(R.id.code_input).isEnabled());
        ((EditText) form.findViewById(R.id.code_input)).setText(TestApp.BACKEND.lastCode(phone));
        form.findViewById(R.id.continue_button).performClick();

        Intent next = nextScreen();
        assertEquals(ContainerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(leadFormCompleted());
        // What the steps gathered reached the backend with the code, and the lead was passed on.
        assertTrue(TestApp.BACKEND.sentLeads().contains(email));
        assertTrue(TestApp.BACKEND.log().stream().anyMatch(line -> line.startsWith("LEAD passed on to lenders: Dana Reyes <" + email
                + ">, +1" + phone + ", areas [101], property 1204 Maple Ridge Dr") && line.endsWith("experience new")));
    }

    @Test
    public void step1RefusesEmptyTooLongAndMalformedInput() {
        Activity form = Robolectric.buildActivity(LeadForm.class).setup().get();

        fillStep1(form, "", " ", "");
        assertEquals("First name is required", error(form, R.id.first_name_input));
        assertEquals("Last name is required", error(form, R.id.last_name_input));
        assertEquals("Email is required", error(form, R.id.email_input));

        fillStep1(form, "A".repeat(51), "B".repeat(50), "dana.reyes@");
        assertEquals(form.getString(R.string.first_name_should_be_50_characters_or_less), error(form, R.id.first_name_input));
        assertNull(error(form, R.id.last_name_input));
        assertEquals(form.getString(R.string.please_enter_correct_email), error(form, R.id.email_input));

        idle(100);
        assertEquals(R.id.step1Fragment, nav(form).getCurrentDestination().getId());
    }

    @Test
    public void sayingNoToLendersCompletesTheForm() {
        Activity form = Robolectric.buildActivity(LeadForm.class).setup().get();
        fillStep1(form, "Noel", "Park", "lead.no@example.com");
        waitAt(form, R.id.step3Fragment);

        form.findViewById(R.id.no_button).performClick();

        Intent next = nextScreen();
        assertEquals(ContainerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(leadFormCompleted());
        assertTrue(form.isFinishing());
        assertTrue(TestApp.BACKEND.log().stream().anyMatch(line -> line.endsWith(" registered: lead.no@example.com")));
    }

    @Test
    public void searchesStartAtThreeCharactersAndThePropertyCanBeSkipped() {
        Activity form = Robolectric.buildActivity(LeadForm.class).setup().get();
        nav(form).navigate(R.id.step2Fragment);
        waitAt(form, R.id.step2Fragment);

        search(form, "Au");
        idle(1000);
        assertEquals(0, searchField(form).getAdapter().getCount());
        assertFalse(form.findViewById(R.id.continue_button).isEnabled());

        search(form, "Orl");
        pick(form, "Orlando, FL");
        Screens.waitFor(() -> form.findViewById(R.id.continue_button).isEnabled());
        form.findViewById(R.id.continue_button).performClick();
        waitAt(form, R.id.step7Fragment);
        assertEquals(List.of(109), LeadFormDataManager.INSTANCE.getCurrentData().getAreasId());
        assertEquals("Orlando", LeadFormDataManager.INSTANCE.getCurrentData().getCity());

        form.findViewById(R.id.skip).performClick();
        waitAt(form, R.id.step8Fragment);
        assertNull(LeadFormDataManager.INSTANCE.getCurrentData().getPropertyId());
        assertEquals("", LeadFormDataManager.INSTANCE.getCurrentData().getAddressLine1());
    }

    @Test
    public void wrongPhoneNumbersAndCodesAreRefused() {
        // What steps 1, 2, 7 and 8 gather, as they leave it.
        LeadFormDataManager.INSTANCE.updateBasicInfo("Kim", "Lowe", "lead.codes@example.com", TestApp.DEVICE_ID);
        LeadFormDataManager.INSTANCE.updateLocationInfo(List.of(103), "Dallas", "TX", "75201");
        LeadFormDataManager.INSTANCE.updatePropertyInfo(null, "");
        LeadFormDataManager.INSTANCE.updateExperienceLevel("advanced");
        Activity form = Robolectric.buildActivity(LeadForm.class).setup().get();
        nav(form).navigate(R.id.step4Fragment);
        waitAt(form, R.id.step4Fragment);
        EditText phoneInput = form.findViewById(R.id.phone_number_input);
        TextView phoneError = form.findViewById(R.id.error_label);

        for (String wrong : new String[]{"512555010", "+1 512 555 0102", "51255501023"}) {
            phoneInput.setText(wrong);
            assertFalse(wrong, form.findViewById(R.id.continue_button).isEnabled());
            phoneInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
            idle(0);
            assertEquals(wrong, View.VISIBLE, phoneError.getVisibility());
            assertEquals("Please, enter valid number", phoneError.getText().toString());
            assertEquals(R.id.step4Fragment, nav(form).getCurrentDestination().getId());
        }

        String phone = "(512) 555-0102";
        phoneInput.setText(phone);
        form.findViewById(R.id.continue_button).performClick();
        waitAt(form, R.id.step5Fragment);
        form.findViewById(R.id.call_me_button).performClick();
        waitAt(form, R.id.step6Fragment);
        // The back arrow returns to the method choice once, and the screen stays there.
        form.findViewById(R.id.toolbar_icon).performClick();
        waitAt(form, R.id.step5Fragment);
        idle(100);
        assertEquals(R.id.step5Fragment, nav(form).getCurrentDestination().getId());
        form.findViewById(R.id.call_me_button).performClick();
        waitAt(form, R.id.step6Fragment);

        EditText codeInput = form.findViewById(R.id.code_input);
        TextView codeError = form.findViewById(R.id.error_label);
        codeInput.setText("12345");
        assertFalse(form.findViewById(R.id.continue_button).isEnabled());
        codeInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(View.VISIBLE, codeError.getVisibility());

        String code = TestApp.BACKEND.lastCode(phone);
        String wrongCode = String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000);
        codeInput.setText(wrongCode);
        form.findViewById(R.id.continue_button).performClick();
        Screens.waitFor(() -> codeError.getVisibility() == View.VISIBLE
                && codeError.getText().toString().equals("Verification failed. Please try again."));
        assertEquals(R.id.step6Fragment, nav(form).getCurrentDestination().getId());
        assertFalse(leadFormCompleted());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The right code, sent with the keyboard's Done key, verifies as the Continue button does.
        codeInput.setText(code);
        codeInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(ContainerActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(leadFormCompleted());
        assertTrue(TestApp.BACKEND.sentLeads().contains("lead.codes@example.com"));
    }

    // ------------------------------------------------------------------ helpers

    private static void fillStep1(Activity form, String first, String last, String email) {
        ((EditText) form.findViewById(R.id.first_name_input)).setText(first);
        ((EditText) form.findViewById(R.id.last_name_input)).setText(last);
        ((EditText) form.findViewById(R.id.email_input)).setText(email);
        form.findViewById(R.id.sign_up_button).performClick();
        idle(0);
    }

    private static String error(Activity form, int id) {
        CharSequence error = ((EditText) form.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    private static AutoCompleteTextView searchField(Activity form) {
        return form.findViewById(R.id.search_location);
    }

    /** Types into the step's search field as a person does (the field has focus) and lets the debounce pass. */
    private static void search(Activity form, String text) {
        AutoCompleteTextView field = searchField(form);
        field.requestFocus();
        field.setText(text);
        idle(800);
    }

    /** Waits for the suggestion and picks it from the drop-down. */
    private static void pick(Activity form, String suggestion) {
        AutoCompleteTextView field = searchField(form);
        int[] position = {-1};
        Screens.waitFor(() -> {
            for (int i = 0; i < field.getAdapter().getCount(); i++) {
                if (String.valueOf(field.getAdapter().getItem(i)).startsWith(suggestion)) {
                    position[0] = i;
                    return true;
                }
            }
            return false;
        });
        // A tap on the row, as the drop-down list delivers it.
        if (!field.isPopupShowing()) field.showDropDown();
        idle(0);
        ListView list = ((ListPopupWindow) ReflectionHelpers.getField(field, "mPopup")).getListView();
        View row = list.getAdapter().getView(position[0], null, list);
        list.performItemClick(row, position[0], list.getAdapter().getItemId(position[0]));
        idle(0);
    }

    /** The next screen the app opens; the system's location permission request (step 2) is no screen of the app. */
    private static Intent nextScreen() {
        Intent next;
        do {
            next = Screens.nextIntent();
        } while (next.getComponent() == null);
        return next;
    }

    private static NavController nav(Activity form) {
        return ((NavHostFragment) ((FragmentActivity) form).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    private static void waitAt(Activity form, int destination) {
        Screens.waitFor(() -> nav(form).getCurrentDestination() != null && nav(form).getCurrentDestination().getId() == destination);
        idle(0);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static boolean leadFormCompleted() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)
                .getBoolean("lead_form_completed", false);
    }
}
