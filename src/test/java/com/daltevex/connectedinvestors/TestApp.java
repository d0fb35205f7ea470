package com.daltevex.connectedinvestors;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.Settings;

import com.google.firebase.FirebaseApp;

import standin.backend.StandInBackend;

/**
 * The app as the tests run it: the backend stand-in listens on this machine and the app is pointed
 * at it, the device has an id, the manifest's install-time permissions are granted, and Firebase is
 * set up first, as its init provider does on a device before App.onCreate.
 */
public class TestApp extends App {

    public static final StandInBackend BACKEND = StandInBackend.start();

    public static final String DEVICE_ID = "0123456789abcdef";

    @Override
    public void onCreate() {
        System.setProperty("ci.base_url", BACKEND.baseUrl());
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.HIDE_OVERLAY_WINDOWS);
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
