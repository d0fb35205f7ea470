// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck, not served here): only the members this app calls; not the library's code.
package com.google.firebase.appcheck;

/** An App Check token; this stand-in never issues one. */
public abstract class AppCheckToken {

    public abstract String getToken();
}
