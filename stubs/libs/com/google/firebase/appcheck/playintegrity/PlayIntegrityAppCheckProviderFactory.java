// Stand-in for Firebase App Check Play Integrity (com.google.firebase:firebase-appcheck-playintegrity, not served here): only the members this app calls; not the library's code.
package com.google.firebase.appcheck.playintegrity;

import com.google.firebase.appcheck.AppCheckProviderFactory;

/** Factory for the Play Integrity provider; a single shared instance, as in the library. */
public class PlayIntegrityAppCheckProviderFactory implements AppCheckProviderFactory {

    private static final PlayIntegrityAppCheckProviderFactory instance =
            new PlayIntegrityAppCheckProviderFactory();

    public static PlayIntegrityAppCheckProviderFactory getInstance() {
        return instance;
    }
}
