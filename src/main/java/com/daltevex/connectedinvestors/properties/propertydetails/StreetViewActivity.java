/*
 * Full-screen Street View panorama for one location, with a toolbar titled with the street name.
 * onCreate reads the street, latitude and longitude from the launching intent, then asks for the
 * panorama asynchronously. The ready callback moves the panorama to those coordinates. The
 * toolbar's up arrow finishes the activity, and a system back press is logged after the default
 * handling.
 */
package com.daltevex.connectedinvestors.properties.propertydetails;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;

public class StreetViewActivity extends AppCompatActivity implements OnStreetViewPanoramaReadyCallback {

    private Toolbar toolbar;

    private String streetName;
    private float latitude;
    private float longitude;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_street_view);

        toolbar = (Toolbar) findViewById(R.id.street_view_toolbar_actionbar);

        StreetViewPanoramaFragment streetViewPanoramaFragment =
                (StreetViewPanoramaFragment) getFragmentManager()
                        .findFragmentById(R.id.streetviewpanorama);

        // Without a "street" extra, the toolbar title is the literal fallback below.
        if (getIntent().hasExtra("street"))
            streetName = getIntent().getStringExtra("street");
        else
            streetName = "Test Title";

        // Coordinates arrive as float extras and default to 0, so missing extras put the panorama
        // at latitude 0, longitude 0. They are read before the async request, so the ready
        // callback sees them.
        latitude = getIntent().getFloatExtra("latitude", 0f);
        longitude = getIntent().getFloatExtra("longitude", 0f);

        streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);

        initToolbar();
    }

    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
        LatLng coord = new LatLng(latitude, longitude);
        panorama.setPosition(coord);
    }

    private void initToolbar() {
        toolbar.setPadding(0, 0, 19, 0);
        toolbar.setTitle(streetName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_green_48px);

        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CrashlyticsLogger.INSTANCE.logUserAction(this.getClass().getSimpleName() + " system back button pressed");
    }
}
