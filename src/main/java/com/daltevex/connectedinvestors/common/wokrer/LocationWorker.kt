/*
 * Reads the device's last known location, turns it into a city and state, and keeps a stored
 * GPSLocation record in Realm in step with it, as a WorkManager job. doWork asks the fused
 * location client for the last location. Its completion listener passes the result to
 * onNewLocation on a new thread, then removes the location callback. doWork also registers that
 * callback for high-accuracy updates and returns success straight away, without waiting for either
 * asynchronous step. onNewLocation saves the first city and state it finds, and when a later pair
 * differs it sends that pair to the server through BooleanProvider, storing it only after the
 * server reports success.
 */
package com.daltevex.connectedinvestors.common.wokrer

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.daltevex.connectedinvestors.model.realm.GPSLocation
import com.daltevex.connectedinvestors.model.realm.User
import com.daltevex.connectedinvestors.profile.BooleanProvider

import io.realm.Realm

import java.io.IOException
import java.util.Locale

class LocationWorker(private val mContext: Context, workerParams: WorkerParameters) : Worker(mContext, workerParams) {

    private var mLocation: Location? = null
    private val TAG = "LocationWorker"

    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private var mLocationCallback: LocationCallback? = null

    private val UPDATE_INTERVAL_IN_MILLISECONDS: Long = 10000
    /**
     * Derived from the update interval: 10000 / 2 = 5000 ms between the fastest accepted updates.
     */
    private val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2

    override fun doWork(): Result {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext)
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
            }
        }
        val mLocationRequest = LocationRequest()
        mLocationRequest.interval = UPDATE_INTERVAL_IN_MILLISECONDS
        mLocationRequest.fastestInterval = FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS
        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        try {
            mFusedLocationClient.lastLocation
                .addOnCompleteListener { task ->
                    if (task.isSuccessful && task.result != null) {
                        mLocation = task.result
                        // Geocoding and Realm writes block, so onNewLocation runs on its own
                        // thread rather than on the thread that delivers the task result.
                        Thread { onNewLocation(task.result) }.start()
                        Log.d(TAG, "Location : ${mLocation.toString()}")
                    } else {
                        Log.w(TAG, "Failed to get location.")
                    }
                    // Runs whether or not a location was obtained; the !! depends on doWork having
                    // set mLocationCallback before this listener can fire.
                    mFusedLocationClient.removeLocationUpdates(mLocationCallback!!)
                }
        } catch (unlikely: SecurityException) {
            Log.e(TAG, "Lost location permission. " + unlikely.message)
        }

        try {
            // A SecurityException here means location permission is not held; it is logged and the
            // worker still reports success.
            mFusedLocationClient
                .requestLocationUpdates(mLocationRequest, mLocationCallback!!,
                    null)
        } catch (unlikely: SecurityException) {
            Log.e(
                TAG, "Lost location permission. Could not request updates. " +
                        unlikely
            )
        }
        return Result.success()
    }

    private fun onNewLocation(location: Location?) {
        var token : String? = null
        var city : String? = null
        var state : String? = null
        if (location != null) {
            try {
                val geocoder = Geocoder(applicationContext, Locale.ENGLISH)
                // At most one address is asked for; its locality and adminArea can be null,
                // leaving city or state null.
                val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)
                if (!addresses.isEmpty()) {
                    city = addresses[0].locality
                    state = addresses[0].adminArea
                }
            } catch (e: IOException) {
                // When the geocoder fails, city and state stay null. This stops the change branch
                // below, but not the first local save.
                Log.e(TAG, e.message.toString())
            }

            // Only the first GPSLocation is read, and its city and state are copied into locals
            // before the instance is closed, because managed Realm objects cannot be read after
            // close.
            val gpsRealm = Realm.getDefaultInstance()
            val currentGPSLocation =
                gpsRealm.where(GPSLocation::class.java).findFirst()
            var currentGPSCity: String? = null
            var currentGPSState: String? = null

            currentGPSLocation?.let {
                currentGPSCity = it.city
                currentGPSState = it.state
            }
            gpsRealm.close()

            // Nothing stored yet: save the resolved location locally
            if (currentGPSCity == null && currentGPSState == null) {
                // The save also runs when city and state are still null after a failed lookup.
                Realm.getDefaultInstance().use {
                    it.executeTransaction { realm ->
                        realm.copyToRealmOrUpdate(GPSLocation(0, city, state))
                    }
                }
            }
            // Location changed: report it to the server and store it once accepted
            if (city != null && currentGPSCity != null && currentGPSState != null && state != null &&
                    (city != currentGPSCity || state != currentGPSState)
            ) {
                try {
                    // The !! turns a missing User into a NullPointerException. That exception is
                    // caught below and leaves token null, so no request is sent.
                    token = Realm.getDefaultInstance().use { it.where(User::class.java).findFirst()!!.token }
                } catch (npe: NullPointerException) {
                    Log.e(TAG, "NullPointerException ${npe.message}")
                }
                token?.let {
                    val booleanProvider = BooleanProvider(it)
                    booleanProvider.changeCurrentUserLocation(city, state)
                        .subscribe({ success ->
                            if (success) {
                                // For example, with Austin/Texas stored and Dallas/Texas found,
                                // the city differs and the request is sent. The stored pair
                                // changes only on success, so after a failure the old pair stays
                                // and the next run sends the new pair again.
                                Realm.getDefaultInstance().use {
                                    it.executeTransaction { realm ->
                                        realm.copyToRealmOrUpdate(GPSLocation(0, city, state))
                                    }
                                }
                            }
                        }, { throwable ->
                            Log.e(TAG, "ChangeCurrentUserLocation exception: $throwable")
                        })
                }
            }
        } else {
            Log.e(TAG, "onNewLocation. Location == null")
        }
    }
}
