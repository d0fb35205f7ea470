/*
 * Shows one property on a full-screen map. onCreate reads the title and coordinates from the
 * launching intent, sets up the toolbar and asks the MapView for its map. Once the map is ready,
 * the camera moves to the point and a cluster manager displays a single marker there. MapView has
 * no lifecycle of its own, so the activity's lifecycle callbacks are forwarded to it. Its state is
 * saved in a nested bundle under a fixed key.
 */
package com.daltevex.connectedinvestors.properties.propertydetails;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.maps.clusterview.ClusterViewGenerator;
import com.daltevex.connectedinvestors.maps.markerclustering.ClusterManager;
import com.daltevex.connectedinvestors.model.realm.PropertyMarker;

import java.util.Arrays;

public class MapViewActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.OnConnectionFailedListener {

    private MapView mapView;
    /**
     * Key of the nested bundle holding MapView state; onCreate and onSaveInstanceState both use
     * it.
     */
    private static final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";
    private Toolbar toolbar;
    private String markerTitle;
    private float latitude;
    private float longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapview);
        toolbar = findViewById(R.id.map_view_toolbar_actionbar);
        mapView = findViewById(R.id.map);
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
        }
        // The bundle is null on a fresh start; a restored bundle lets the map resume its saved
        // state.
        mapView.onCreate(mapViewBundle);
        // onMapReady later reads markerTitle, latitude and longitude, which are filled in below.
        mapView.getMapAsync(this);
        if (getIntent().hasExtra("markerTitle")) {
            markerTitle = getIntent().getStringExtra("markerTitle");
        } else {
            markerTitle = "Test Title";
        }
        // Missing coordinates default to 0, which places the map at latitude 0, longitude 0.
        latitude = getIntent().getFloatExtra("latitude", 0);
        longitude = getIntent().getFloatExtra("longitude", 0);
        initToolbar();
    }

    private void initToolbar() {
        toolbar.setPadding(0, 0, 19, 0);
        toolbar.setTitle(markerTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_green_48px);
        // The navigation icon closes the activity.
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Centres the camera on the intent's point at zoom level 14.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 14));
        ClusterManager<PropertyMarker> mClusterManager = new ClusterManager<>(this, googleMap);
        mClusterManager.setIconGenerator(new ClusterViewGenerator(this).iconGenerator);
        // The cluster manager listens for camera idle, so it re-clusters after the camera stops
        // moving.
        googleMap.setOnCameraIdleListener(mClusterManager);
        // The float coordinates are widened to Double for the single marker.
        mClusterManager.setItems(Arrays.asList(new PropertyMarker(1, Double.valueOf(latitude), Double.valueOf(longitude), markerTitle, "discussion")));
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reuses an existing nested bundle, or creates and registers one, before MapView writes
        // into it, so onCreate can read it back under the same key.
        Bundle mapViewBundle = outState.getBundle(MAPVIEW_BUNDLE_KEY);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle);
        }

        mapView.onSaveInstanceState(mapViewBundle);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logs each system back press after the default handling has run.
        CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " system back button pressed");
    }

}
