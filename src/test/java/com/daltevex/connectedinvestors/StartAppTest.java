package com.daltevex.connectedinvestors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.daltevex.connectedinvestors.common.SplashScreenActivity;
import com.daltevex.connectedinvestors.getstarted.GetStartedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * The start command (README): the app launched as its host launches it, against the backend
 * stand-in; prints what the first screen shows and saves it as target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void theLauncherIntentOpensTheFirstScreen() throws Exception {
        Intent launch = Screens.launcher();
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());

        Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();
        Activity shown = Screens.next();

        List<String> texts = Screens.visibleTexts(shown);
        File png = new File("target/start/screen.png");
        Screens.screenshot(shown, png);
        System.out.println("[start] backend stand-in at " + TestApp.BACKEND.baseUrl());
        System.out.println("[start] screen: " + shown.getClass().getSimpleName());
        for (String text : texts) System.out.println("[start]   " + text.replace('\n', ' '));
        System.out.println("[start] screenshot: " + png.getAbsolutePath());

        assertTrue(shown instanceof GetStartedActivity);
        assertTrue(texts.contains("Congrats, you are in!"));
    }
}
