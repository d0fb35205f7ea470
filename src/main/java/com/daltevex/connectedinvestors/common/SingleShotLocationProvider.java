/*
 * Obtains one location fix for a caller and returns it through LocationCallback as a
 * GPSCoordinates pair of floats. requestSingleUpdate first asks for fine-location permission if it
 * is missing. It then answers at once from the network provider's last known location when one
 * exists. Otherwise it registers a listener on the network provider that reports the first fix and
 * unregisters itself. When the network provider is off, the callback gets coordinates whose fields
 * are both null, and a SecurityException from the location calls is logged and shown as a toast
 * instead of being rethrown.
 */
package com.daltevex.connectedinvestors.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.daltevex.connectedinvestors.common.utils.Utils;

public class SingleShotLocationProvider {
    private final static String TAG = "SingleShotLocationProvider";
    /**
     * Held statically, so each call that reaches the listener branch replaces this reference; an
     * earlier listener stays registered until it receives its own fix.
     */
    private static LocationListener locationListener;

    public static class GPSCoordinates {
        /**
         * Both fields start at -1, but every constructor overwrites them. Only the Float
         * constructor can leave them null, which is how the disabled-provider case reports no
         * location.
         */
        public Float latitude = -1.0f;
        public Float longitude = -1.0f;

        /**
         * Narrows the doubles from Location to float, which keeps roughly seven significant
         * digits, so coordinate precision beyond that is lost.
         */
        public GPSCoordinates(double theLatitude, double theLongitude) {
            longitude = (float) theLongitude;
            latitude = (float) theLatitude;
        }

        public GPSCoordinates(Float theLatitude, Float theLongitude) {
            longitude = theLongitude;
            latitude = theLatitude;
        }


    }

    public interface LocationCallback {
        void onNewLocationAvailable(GPSCoordinates location);
    }

    public static void requestSingleUpdate(final Context context,
                                           final SingleShotLocationProvider.LocationCallback callback) throws SecurityException {
        try {
            final LocationManager locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            boolean isNetworkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // requestPermissions only shows the system prompt and returns at once, so the lookup
            // below runs without waiting for the answer. If permission is still missing, the
            // location calls can throw SecurityException, which the outer catch handles. A null
            // from Utils.getActivity() ends in the NullPointerException logged here.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                try {
                    ActivityCompat
                            .requestPermissions(Utils.getActivity(),
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } catch (java.lang.NullPointerException e) {
                    Log.e(TAG, "NullPointerException: " + e);
                }
            }

            final Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setCostAllowed(false);

            // Only the network provider is consulted. A cached fix is delivered synchronously,
            // before this method returns, and no listener is registered in that case.
            Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (lastKnownLocation != null) {
                callback.onNewLocationAvailable(new GPSCoordinates(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()));
            } else {


                locationListener = new LocationListener() {

                    @Override
                    public void onLocationChanged(Location location) {
                        callback.onNewLocationAvailable(new GPSCoordinates(location.getLatitude(), location.getLongitude()));
                        //Remove it here, otherwise you may receive multiple callbacks
                        locationManager.removeUpdates(this);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {

                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                };


                if (isNetworkEnabled) {
                    locationManager.removeUpdates(locationListener);
                    // minTime 0 and minDistance 0 ask for updates as soon as they are available.
                    // The listener removes itself after the first one, so the caller gets one
                    // callback per registration.
                    locationManager
                            .requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,
                                    locationListener);
                } else {
                    // The null, null arguments select the Float constructor, so the caller must
                    // check latitude and longitude for null before unboxing them.
                    callback.onNewLocationAvailable(new SingleShotLocationProvider.GPSCoordinates(null, null));

                }
            }
        } catch (SecurityException e) {
            Log.e(TAG, "SecurityException" + e);
            try {
                Toast.makeText(Utils.getActivity(), "Please, provide permission to retrieve location", Toast.LENGTH_SHORT).show();
            } catch (java.lang.NullPointerException npe) {
                Log.e(TAG, "NullPointerException " + npe);
            }
        }
    }
}
