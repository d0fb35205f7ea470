// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck, not served here): only the members this app calls; not the library's code.
package com.google.firebase.appcheck;

/** Type of the factories accepted by FirebaseAppCheck.installAppCheckProviderFactory. */
public interface AppCheckProviderFactory {
}
