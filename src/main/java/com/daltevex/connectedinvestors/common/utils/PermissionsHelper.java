package com.daltevex.connectedinvestors.common.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks in one system dialog for the runtime permissions a screen needs. Permissions already
 * granted, and install-time ones such as INTERNET, are not asked again.
 */
public class PermissionsHelper {

    private static final String TAG = "PermissionsHelper";
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    /**
     * Returns true when every permission is already granted; otherwise requests the missing ones.
     * The answer arrives in the activity's onRequestPermissionsResult with
     * REQUEST_ID_MULTIPLE_PERMISSIONS.
     */
    public boolean checkAndRequestPermissions(Activity activity, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        return false;
    }

    /**
     * Logs each permission the user refused in answer to checkAndRequestPermissions; the screens
     * go on without the features that need it. Answers to other requests are ignored.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_ID_MULTIPLE_PERMISSIONS) {
            return;
        }
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // false after "don't ask again": the user can then only grant it in Settings.
                boolean canAskAgain = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                Log.w(TAG, "Permission denied: " + permissions[i] + ", can ask again: " + canAskAgain);
            }
        }
    }
}
