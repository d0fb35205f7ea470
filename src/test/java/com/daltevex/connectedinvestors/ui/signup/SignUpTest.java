package com.daltevex.connectedinvestors.ui.signup;

import static com.daltevex.connectedinvestors.Screens.next;
import static com.daltevex.connectedinvestors.Screens.nextIntent;
import static com.daltevex.connectedinvestors.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.TestApp;
import com.daltevex.connectedinvestors.common.ContainerActivity;
import com.daltevex.connectedinvestors.common.SplashScreenActivity;
import com.daltevex.connectedinvestors.login.LoginActivity;
import com.daltevex.connectedinvestors.login.LoginActivityTest;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.signup.PreSignUpActivity;
import com.daltevex.connectedinvestors.ui.base.fragment.BaseFragment;
import com.daltevex.connectedinvestors.ui.signup.selectlocation.SelectLocationViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

import java.util.Collections;
import java.util.Locale;

/** The Kotlin sign-up (ui/signup, SignUpActivity and its nav graph) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /** A fresh e-mail sign-up from the login screen runs up to the phone screen, where the blanked check stops it. */
    @Test
    public void aFreshSignUpRunsUpToThePhoneScreen() {
        String email = "fresh-signup@example.com";
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.signup_link_tv).performClick();
        Activity choose = next();
        choose.findViewById(R.id.email_btn).performClick();
        FragmentActivity signUp = (FragmentActivity) next();
        at(signUp, R.id.signUpHomeFragment);

        type(signUp, R.id.first_name_input, "Dana");
        type(signUp, R.id.last_name_input, "Reyes");
        type(signUp, R.id.email_input, email);
        click(signUp, R.id.sign_up_button);
        at(signUp, R.id.selectLocationFragment);
        User user = Realm.getDefaultInstance().where(User.class).findFirst();
        assertEquals(email, user.getEmail());
        assertEquals(TestApp.DEVICE_ID, user.getDeviceId());
        assertFalse(user.getSignUpCompleted());
        assertTrue(TestApp.BACKEND.isTokenLive(user.getToken()));

        pick(signUp, "Aus", "Austin, TX");
        click(signUp, R.id.continue_button);
        at(signUp, R.id.leadsFeatureFragment);
        assertEquals("boberdoo_process", TestApp.BACKEND.registerStep(email));

        click(signUp, R.id.yes_button);
        at(signUp, R.id.propertyAddressFundingFragment);
        pick(signUp, "Maple", "1204 Maple Ridge Dr");
        click(signUp, R.id.yes_button);
        at(signUp, R.id.experienceFragment);
        assertEquals("additional_lead_info", TestApp.BACKEND.registerStep(email));

        click(signUp, R.id.advanced_button);
        at(signUp, R.id.phoneNumberInputFragment);
        assertEquals("phone_verification", TestApp.BACKEND.registerStep(email));

        type(signUp, R.id.phone_number_input, "5550100177");
        assertFalse(signUp.findViewById(R.id.continue_button).isEnabled());
        signUp.findViewById(R.id.continue_button).performClick();
        waitFor(() -> true);
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.error_label).getVisibility());
        assertEquals(signUp.getString(R.string.phone_number_is_not_valid), text(signUp, R.id.error_label));
        assertEquals(R.id.phoneNumberInputFragment, nav(signUp).getCurrentDestination().getId());
    }

    /**
     * A registration resumed after log in opens its step and runs on to the end: the lead info is sent,
     * the User is marked complete and the app restarts into the main screen. The phone screen's blanked
     * check can't pass, so the test goes on from the next screen as the phone screen would open it.
     */
    @Test
    public void aResumedSignUpRunsOnToTheMainScreen() {
        String email = "resumed-signup@example.com";
        String phone = "5550100188";
        TestApp.BACKEND.addUser(email, "a-long-password-8", "Lee", "Park");
        FragmentActivity signUp = resumedAt(email, "a-long-password-8", "additional_lead_info");
        at(signUp, R.id.experienceFragment);

        click(signUp, R.id.advanced_button);
        at(signUp, R.id.phoneNumberInputFragment);
        Bundle number = new Bundle();
        number.putString("phoneNumber", phone);
        nav(signUp).navigate(R.id.action_phoneNumberInputFragment_to_phoneNumberInputConfirmationFragment, number);
        at(signUp, R.id.phoneNumberInputConfirmationFragment);

        click(signUp, R.id.text_me_button);
        at(signUp, R.id.codeVerificationFragment);
        type(signUp, R.id.code_input, TestApp.BACKEND.lastCode(phone));
        click(signUp, R.id.continue_button);
        at(signUp, R.id.strategyFragment);

        click(signUp, R.id.fix_and_flip_checkbox);
        at(signUp, R.id.licensesListFragment);
        clickItem(signUp, R.id.licenses_list, 1);
        click(signUp, R.id.sign_up_licenses_list_continue_button);
        at(signUp, R.id.forumListFragment);

        clickItem(signUp, R.id.forum_list, 0);
        clickItem(signUp, R.id.forum_list, 1);
        click(signUp, R.id.sign_up_forum_list_continue_button);
        assertEquals(signUp.getString(R.string.select_3_forums_to_follow), ShadowToast.getTextOfLatestToast());
        clickItem(signUp, R.id.forum_list, 2);
        click(signUp, R.id.sign_up_forum_list_continue_button);

        Activity splash = next();
        assertTrue(splash instanceof SplashScreenActivity);
        assertTrue(signUp.isFinishing());
        assertTrue(Realm.getDefaultInstance().where(User.class).findFirst().getSignUpCompleted());
        assertNull(TestApp.BACKEND.registerStep(email));
        assertEquals(ContainerActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    /** Home: names over 50 characters and a bad e-mail show errors on the fields and send nothing; a taken e-mail stays, with a message. */
    @Test
    public void homeChecksTheNamesAndTheEmail() {
        String taken = "taken-signup@example.com";
        TestApp.BACKEND.addUser(taken, "a-long-password-9");
        FragmentActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        at(signUp, R.id.signUpHomeFragment);
        String fifty = "Abcdefghij" + "abcdefghij" + "abcdefghij" + "abcdefghij" + "abcdefghij";

        type(signUp, R.id.first_name_input, fifty + "k");
        type(signUp, R.id.last_name_input, "  ");
        type(signUp, R.id.email_input, "not-an-email");
        click(signUp, R.id.sign_up_button);
        assertEquals(signUp.getString(R.string.first_name_should_be_50_characters_or_less), error(signUp, R.id.first_name_input));
        assertEquals(signUp.getString(R.string.last_name_should_be_50_characters_or_less), error(signUp, R.id.last_name_input));
        assertEquals(signUp.getString(R.string.please_enter_correct_email), error(signUp, R.id.email_input));

        type(signUp, R.id.first_name_input, fifty);
        type(signUp, R.id.last_name_input, "Stone");
        type(signUp, R.id.email_input, taken);
        click(signUp, R.id.sign_up_button);
        long answered = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > answered);
        assertEquals(R.id.signUpHomeFragment, nav(signUp).getCurrentDestination().getId());
        assertNull(Realm.getDefaultInstance().where(User.class).findFirst());
        assertEquals("The email has already been taken.", ShadowToast.getTextOfLatestToast());

        type(signUp, R.id.email_input, "stone-signup@example.com");
        click(signUp, R.id.sign_up_button);
        at(signUp, R.id.selectLocationFragment);
        assertEquals(fifty, Realm.getDefaultInstance().where(User.class).findFirst().getFirstName());
    }

    /** Choose your area from the device's location; "no" to funding goes straight to experience. */
    @Test
    public void theDevicesLocationPicksTheAreaAndNoToFundingSkipsTheAddress() {
        String email = "located-signup@example.com";
        TestApp.BACKEND.addUser(email, "a-long-password-10");
        Application app = RuntimeEnvironment.getApplication();
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.5083);
        here.setLongitude(-97.6789);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
        Address address = new Address(Locale.ENGLISH);
        address.setLocality("Round Rock");
        shadowOf(new Geocoder(app)).setFromLocation(Collections.singletonList(address));

        FragmentActivity signUp = resumedAt(email, "a-long-password-10", "select_location");
        at(signUp, R.id.selectLocationFragment);
        waitFor(() -> signUp.findViewById(R.id.continue_button).isEnabled());
        SelectLocationViewModel area = selectLocation(signUp);
        assertEquals("Round Rock, TX", area.state().getValue().getLocation().getArea());
        click(signUp, R.id.continue_button);
        at(signUp, R.id.leadsFeatureFragment);

        click(signUp, R.id.no_button);
        at(signUp, R.id.experienceFragment);
        assertEquals("additional_lead_info", TestApp.BACKEND.registerStep(email));
    }

    /** A suggestion tapped after the dropdown has narrowed its list to the typed text is the area picked. */
    @Test
    public void aSuggestionTappedInTheNarrowedDropdownIsTheAreaPicked() {
        String email = "narrowed-signup@example.com";
        TestApp.BACKEND.addUser(email, "a-long-password-11");
        FragmentActivity signUp = resumedAt(email, "a-long-password-11", "select_location");
        at(signUp, R.id.selectLocationFragment);
        AutoCompleteTextView search = signUp.findViewById(R.id.search_location);
        search.requestFocus();
        search.setText("tx");
        waitFor(() -> search.getAdapter().getCount() > 3);
        // the dropdown filters what it shows by the text, as on the next keystroke before new results come
        ((Filterable) search.getAdapter()).getFilter().filter("Hou");
        waitFor(() -> search.getAdapter().getCount() == 1);
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        waitFor(() -> true);
        SelectLocationViewModel area = selectLocation(signUp);
        assertEquals("Houston, TX", area.state().getValue().getLocation().getArea());
    }

    /** Each registerStep the backend reports opens its own screen. */
    @Test
    public void eachRegisterStepOpensItsScreen() {
        String[][] steps = {
                {"property_address_funding", "propertyAddressFundingFragment"}, {"select_location", "selectLocationFragment"},
                {"investing_strategy", "strategyFragment"}, {"select_licenses", "licensesListFragment"},
                {"boberdoo_process", "leadsFeatureFragment"}, {"additional_lead_info", "experienceFragment"},
                {"phone_verification", "phoneNumberInputFragment"}, {"unknown_step", "signUpHomeFragment"}};
        for (String[] step : steps) {
            Intent resume = new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class)
                    .putExtra("registerStep", step[0]).putExtra("isFromLogin", true);
            FragmentActivity signUp = Robolectric.buildActivity(SignUpActivity.class, resume).setup().get();
            assertEquals(step[0], step[1], signUp.getResources().getResourceEntryName(nav(signUp).getCurrentDestination().getId()));
        }
    }

    /** The code: a wrong one shows the error; with no experience the right one goes straight to licenses. */
    @Test
    public void aWrongCodeShowsTheErrorAndNoExperienceSkipsTheStrategy() {
        String email = "code-signup@example.com";
        String phone = "5550100199";
        TestApp.BACKEND.addUser(email, "a-long-password-11");
        FragmentActivity signUp = resumedAt(email, "a-long-password-11", "phone_verification");
        at(signUp, R.id.phoneNumberInputFragment);
        Bundle number = new Bundle();
        number.putString("phoneNumber", phone);
        nav(signUp).navigate(R.id.action_phoneNumberInputFragment_to_phoneNumberInputConfirmationFragment, number);
        at(signUp, R.id.phoneNumberInputConfirmationFragment);
        click(signUp, R.id.call_me_button);
        at(signUp, R.id.codeVerificationFragment);
        assertTrue(TestApp.BACKEND.log().stream().anyMatch(line -> line.contains("CALL to +1" + phone)));

        String code = TestApp.BACKEND.lastCode(phone);
        type(signUp, R.id.code_input, code.equals("0000") ? "1111" : "0000");
        click(signUp, R.id.continue_button);
        waitFor(() -> signUp.findViewById(R.id.error_label).getVisibility() == View.VISIBLE);
        assertEquals(signUp.getString(R.string.verification_code_is_wrong), text(signUp, R.id.error_label));
        assertEquals(R.id.codeVerificationFragment, nav(signUp).getCurrentDestination().getId());

        type(signUp, R.id.code_input, code);
        click(signUp, R.id.continue_button);
        at(signUp, R.id.licensesListFragment);

        // a license ticked and unticked leaves none, not even "no license"
        clickItem(signUp, R.id.licenses_list, 1);
        clickItem(signUp, R.id.licenses_list, 1);
        click(signUp, R.id.sign_up_licenses_list_continue_button);
        assertEquals(signUp.getString(R.string.license_boarding_error), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.licensesListFragment, nav(signUp).getCurrentDestination().getId());
        assertEquals(signUp.getString(R.string.layouts_no_license), text(signUp, R.id.no_license_title));
        clickItem(signUp, R.id.licenses_list, 0);
        click(signUp, R.id.sign_up_licenses_list_continue_button);
        at(signUp, R.id.forumListFragment);
    }

    /** A picked address that is edited afterwards is no longer picked; skipping the property address goes on to experience. */
    @Test
    public void skippingThePropertyAddressGoesOnToExperience() {
        String email = "skip-signup@example.com";
        TestApp.BACKEND.addUser(email, "a-long-password-12");
        FragmentActivity signUp = resumedAt(email, "a-long-password-12", "property_address_funding");
        at(signUp, R.id.propertyAddressFundingFragment);
        assertFalse(signUp.findViewById(R.id.yes_button).isEnabled());
        pick(signUp, "Maple", "1204 Maple Ridge Dr");
        assertTrue(signUp.findViewById(R.id.yes_button).isEnabled());
        type(signUp, R.id.search_location, "1204 Maple");
        waitFor(() -> true);
        assertFalse(signUp.findViewById(R.id.yes_button).isEnabled());
        click(signUp, R.id.skip);
        at(signUp, R.id.experienceFragment);
        assertEquals("additional_lead_info", TestApp.BACKEND.registerStep(email));
    }

    /** Back leaves sign-up for the screen it came from: the sign-up choice, or log in for a resumed one. */
    @Test
    public void backLeavesSignUpForTheScreenItCameFrom() {
        Intent resume = new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class)
                .putExtra("registerStep", "boberdoo_process").putExtra("isFromLogin", true);
        FragmentActivity resumed = Robolectric.buildActivity(SignUpActivity.class, resume).setup().get();
        at(resumed, R.id.leadsFeatureFragment);
        resumed.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> true);
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(resumed.isFinishing());

        Activity choose = Robolectric.buildActivity(PreSignUpActivity.class).setup().get();
        choose.findViewById(R.id.email_btn).performClick();
        FragmentActivity fresh = (FragmentActivity) next();
        at(fresh, R.id.signUpHomeFragment);
        fresh.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> true);
        assertEquals(PreSignUpActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(fresh.isFinishing());
    }

    /** A resumed sign-up that is recreated (a rotation) keeps its step once, over the graph's start. */
    @Test
    public void aRecreatedResumedSignUpKeepsItsStepOnce() {
        Intent resume = new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class)
                .putExtra("registerStep", "boberdoo_process").putExtra("isFromLogin", true);
        ActivityController<SignUpActivity> controller = Robolectric.buildActivity(SignUpActivity.class, resume).setup();
        at(controller.get(), R.id.leadsFeatureFragment);
        controller.recreate();
        FragmentActivity recreated = controller.get();
        at(recreated, R.id.leadsFeatureFragment);
        assertEquals(nav(recreated).getGraph().getStartDestinationId(),
                nav(recreated).getPreviousBackStackEntry().getDestination().getId());
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in an account whose registration stopped at the step, and returns the sign-up that opens. */
    static FragmentActivity resumedAt(String email, String password, String registerStep) {
        TestApp.BACKEND.setRegisterStep(email, registerStep);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivityTest.logIn(login, email, password);
        return (FragmentActivity) next();
    }

    static SelectLocationViewModel selectLocation(FragmentActivity signUp) {
        Fragment screen = navHost(signUp).getChildFragmentManager().getPrimaryNavigationFragment();
        return new ViewModelProvider(screen, ((BaseFragment) screen).getViewModelFactory()).get(SelectLocationViewModel.class);
    }

    static CharSequence error(Activity screen, int id) {
        CharSequence error = ((EditText) screen.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static NavHostFragment navHost(FragmentActivity signUp) {
        return (NavHostFragment) signUp.getSupportFragmentManager().findFragmentById(R.id.nav_host_container);
    }

    static NavController nav(FragmentActivity signUp) {
        return navHost(signUp).getNavController();
    }

    static void at(FragmentActivity signUp, int destination) {
        waitFor(() -> nav(signUp).getCurrentDestination() != null && nav(signUp).getCurrentDestination().getId() == destination);
        waitFor(() -> true);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the view once it can be tapped (shown and enabled). */
    static void click(Activity screen, int id) {
        waitFor(() -> screen.findViewById(id) != null && screen.findViewById(id).isShown() && screen.findViewById(id).isEnabled());
        screen.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** Types into the search field and picks the suggestion starting with the choice, as the dropdown does. */
    static void pick(Activity screen, String typed, String choice) {
        AutoCompleteTextView search = screen.findViewById(R.id.search_location);
        search.requestFocus();
        search.setText(typed);
        int[] found = {-1};
        waitFor(() -> {
            ListAdapter adapter = search.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                if (String.valueOf(adapter.getItem(i)).startsWith(choice)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        search.setText(String.valueOf(search.getAdapter().getItem(found[0])));
        search.getOnItemClickListener().onItemClick(null, null, found[0], found[0]);
        waitFor(() -> true);
    }

    static void clickItem(Activity screen, int list, int position) {
        RecyclerView recycler = screen.findViewById(list);
        waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > position
                && recycler.findViewHolderForAdapterPosition(position) != null);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitFor(() -> true);
    }
}
