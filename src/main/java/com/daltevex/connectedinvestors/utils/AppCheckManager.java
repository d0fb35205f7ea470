package com.daltevex.connectedinvestors.utils;

import android.content.Context;
import android.util.Log;

import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory;

/**
 * App Check Manager
 * Manages Firebase App Check initialization and token handling
 */
public class AppCheckManager {
    private static final String TAG = "AppCheckManager";
    
    /**
     * Initialize Firebase App Check with the Play Integrity provider.
     * 
     * @param context Application context
     */
    public static void initialize(Context context) {
        // Any failure is logged and swallowed, so startup continues without an App Check provider
        // installed.
        try {
            FirebaseAppCheck firebaseAppCheck = FirebaseAppCheck.getInstance();
            
            Log.d(TAG, "Initializing App Check with Play Integrity Provider for release build");
            // Installs the Play Integrity provider on every call, with no check of the build type.
            firebaseAppCheck.installAppCheckProviderFactory(
                PlayIntegrityAppCheckProviderFactory.getInstance()
            );

            Log.i(TAG, "Firebase App Check initialized successfully");
            
        } catch (Exception e) {
            Log.e(TAG, "Error initializing Firebase App Check", e);
        }
    }
    
    /**
     * Does nothing; the token is not requested.
     */
    public static void getAppCheckToken() {
    }
    
    /**
     * Handle successful App Check token retrieval
     */
    private static void onAppCheckTokenReceived(AppCheckToken token) {
        Log.d(TAG, "App Check Token: " + token.getToken());
    }
    
    /**
     * Handle App Check token retrieval failure
     */
    private static void onAppCheckTokenFailed(Exception e) {
        Log.e(TAG, "Failed to get App Check token", e);
    }
}
