package com.daltevex.connectedinvestors;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.daltevex.connectedinvestors.common.utils.Utils;
import com.google.firebase.FirebaseApp;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;

import standin.backend.StandInBackend;

/**
 * The app as the tests run it, one fresh process per test: the backend stand-in listens on this
 * machine and the app is pointed at it; the device has an id; the manifest's install-time
 * permissions are granted, and the runtime ones the screens ask for, as a person would; Retrofit
 * answers on the main looper, as on a device; and Firebase is set up first, as its init provider
 * does on a device before App.onCreate.
 */
public class TestApp extends App {

    public static final StandInBackend BACKEND = StandInBackend.start();

    public static final String DEVICE_ID = "0123456789abcdef";

    @Override
    public void onCreate() {
        System.setProperty("ci.base_url", BACKEND.baseUrl());
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.HIDE_OVERLAY_WINDOWS, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        freshProcess();
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }

    /**
     * The JVM outlives each test's process: Picasso's singleton, the app's cached client and the
     * screen and logged-in flag that Utils keeps are dropped, and Retrofit, which finds no Android platform here, gets the main-looper executor it
     * uses on a device.
     */
    private static void freshProcess() {
        Utils.setLogged(false);
        Utils.setActivity(null);
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
            Field ciApi = App.class.getDeclaredField("ciApi");
            ciApi.setAccessible(true);
            ciApi.set(null, null);
            Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
            Field executor = Class.forName("retrofit2.Platform").getDeclaredField("callbackExecutor");
            Handler main = new Handler(Looper.getMainLooper());
            unsafe.putObjectVolatile(unsafe.staticFieldBase(executor), unsafe.staticFieldOffset(executor),
                    (Executor) main::post);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
