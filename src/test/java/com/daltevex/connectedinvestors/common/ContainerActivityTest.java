package com.daltevex.connectedinvestors.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.daltevex.connectedinvestors.BuildConfig;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.Screens;
import com.daltevex.connectedinvestors.TestApp;
import com.daltevex.connectedinvestors.iframes.CalculatorFragment;
import com.daltevex.connectedinvestors.iframes.FreeSearchFragment;
import com.daltevex.connectedinvestors.iframes.PrivateLendersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen: Free search first, each bottom tab opens its page with its icon selected. */
@RunWith(RobolectricTestRunner.class)
public class ContainerActivityTest {


    @Test
    public void eachBottomTabOpensItsPageWithItsIconSelected() {
        // The way a finished lead form reaches the main screen: launcher → onboarding → main screen.
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("lead_form_completed", true).commit();
        Robolectric.buildActivity(SplashScreenActivity.class, Screens.launcher()).setup();
        Screens.next();
        Activity main = Screens.next();
        assertTrue(main instanceof ContainerActivity);

        assertShows(main, FreeSearchFragment.class, BuildConfig.PIN_URL, R.drawable.search_filled);

        main.findViewById(R.id.nav_calculator_container).performClick();
        assertShows(main, CalculatorFragment.class, BuildConfig.APPS_URL, R.drawable.calc_filled);

        main.findViewById(R.id.nav_private_lenders_container).performClick();
        assertShows(main, PrivateLendersFragment.class, BuildConfig.URL + "/content/lenderdirectory", R.drawable.money_filled);

        main.findViewById(R.id.nav_free_search_container).performClick();
        assertShows(main, FreeSearchFragment.class, BuildConfig.PIN_URL, R.drawable.search_filled);
    }

    @Test
    public void aRecreatedScreenKeepsItsTabAndBackOnTheFirstPageLeaves() {
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class).setup();
        controller.get().findViewById(R.id.nav_calculator_container).performClick();
        assertShows(controller.get(), CalculatorFragment.class, BuildConfig.APPS_URL, R.drawable.calc_filled);

        ContainerActivity main = controller.recreate().get();
        assertShows(main, CalculatorFragment.class, BuildConfig.APPS_URL, R.drawable.calc_filled);

        main.getOnBackPressedDispatcher().onBackPressed();
        assertShows(main, FreeSearchFragment.class, BuildConfig.PIN_URL, R.drawable.search_filled);
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static void assertShows(Activity main, Class<? extends Fragment> page, String url, int selectedIcon) {
        Screens.waitFor(() -> page.isInstance(shown(main)) && shown(main).getView() != null);
        WebView webView = shown(main).getView().findViewById(R.id.webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        int[][] icons = {
                {R.id.nav_calculator_icon, R.drawable.calc, R.drawable.calc_filled},
                {R.id.nav_free_search_icon, R.drawable.search, R.drawable.search_filled},
                {R.id.nav_private_lenders_icon, R.drawable.money, R.drawable.money_filled}};
        for (int[] icon : icons) {
            ImageView view = main.findViewById(icon[0]);
            int expected = icon[2] == selectedIcon ? icon[2] : icon[1];
            assertEquals(main.getResources().getResourceEntryName(icon[0]),
                    main.getResources().getResourceEntryName(expected),
                    main.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId()));
        }
    }

    private static Fragment shown(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.secondary_fragments_container);
    }
}
