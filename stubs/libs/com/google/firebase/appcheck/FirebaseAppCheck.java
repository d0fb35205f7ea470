// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck, not served here): only the members this app calls; not the library's code.
package com.google.firebase.appcheck;

import com.google.firebase.FirebaseApp;

/**
 * Holds the provider factory installed for the default FirebaseApp. Like the library, getInstance()
 * fails with IllegalStateException while no default FirebaseApp is initialized. No tokens are
 * requested or attached to requests here.
 */
public class FirebaseAppCheck {

    private static FirebaseAppCheck instance;

    private AppCheckProviderFactory providerFactory;

    private FirebaseAppCheck() {
    }

    public static synchronized FirebaseAppCheck getInstance() {
        // Throws IllegalStateException when the default app has not been set up.
        FirebaseApp.getInstance();
        if (instance == null) {
            instance = new FirebaseAppCheck();
        }
        return instance;
    }

    public void installAppCheckProviderFactory(AppCheckProviderFactory factory) {
        if (factory == null) {
            throw new NullPointerException("factory");
        }
        this.providerFactory = factory;
    }
}
