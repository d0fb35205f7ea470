package com.daltevex.connectedinvestors;

import com.google.firebase.FirebaseApp;

import standin.backend.StandInBackend;

/**
 * The app as the tests run it: the backend stand-in listens on this machine and the app is pointed
 * at it, and Firebase is set up first, as its init provider does on a device before App.onCreate.
 */
public class TestApp extends App {

    public static final StandInBackend BACKEND = StandInBackend.start();

    @Override
    public void onCreate() {
        System.setProperty("ci.base_url", BACKEND.baseUrl());
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
