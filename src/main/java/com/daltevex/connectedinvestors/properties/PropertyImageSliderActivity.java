/*
 * Shows a property's photos full screen in a swipeable pager with a circle indicator and a back
 * arrow. onCreate reads the photo URL list and the start index from the launching Intent extras
 * "photos" and "position". It binds a PhotoSliderAdapter to the pager and jumps to the start page.
 * The indicator dots are sized by photo count.
 */
package com.daltevex.connectedinvestors.properties;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.DisabledSwipeViewPager;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

/**
 * Activity which displays fullscreen mode photo page for property details screen.
 */
public class PropertyImageSliderActivity extends AppCompatActivity {

    private DisabledSwipeViewPager viewPager;
    PhotoSliderAdapter mPhotoSliderAdapter;
    private CirclePageIndicator circlePageIndicator;
    ImageView imageviewArrowBack;
    ArrayList<String> arrayUrlPhotoList;
    int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_image_slider);

        Intent i = getIntent();
        viewPager = (DisabledSwipeViewPager) findViewById(R.id.pager_slider);
        circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        imageviewArrowBack = (ImageView) findViewById(R.id.arrow_back_slider);
        arrayUrlPhotoList = i.getStringArrayListExtra("photos");

        // The start index defaults to 0 when the extra is absent. It is applied only after the
        // adapter is set, since the pager has no pages before that.
        mPosition = i.getIntExtra("position", 0);
        // Pass result arraylist to PhotoSliderAdapter Class
        mPhotoSliderAdapter = new PhotoSliderAdapter(this, arrayUrlPhotoList);
        // Binds the Adapter to the ViewPager
        viewPager.setAdapter(mPhotoSliderAdapter);
        // Set current item
        viewPager.setCurrentItem(mPosition);
        // Swiping between photos is turned on explicitly for this pager.
        viewPager.setEnableSwipe(true);

        // Binds the ViewPager to the CirclePageIndicator
        circlePageIndicator.setViewPager(viewPager);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int scrollingViewSize = arrayUrlPhotoList.size();

        float density = getResources().getDisplayMetrics().density;
        // More than 19 photos shrinks the dot radius to 3 dp, and 19 or fewer keep 6 dp. The
        // stroke is 2 dp either way, so at density 3.0 a 20-photo list gets 9 px radius dots with
        // 6 px strokes.
        if (scrollingViewSize > 19) {
            circlePageIndicator.setStrokeWidth(2 * density);
            circlePageIndicator.setRadius(3 * density);
        } else {
            circlePageIndicator.setStrokeWidth(2 * density);
            circlePageIndicator.setRadius(6 * density);
        }

        // The back arrow logs the action and then closes the activity.
        imageviewArrowBack.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("PropertyImageSliderActivity arrow back button clicked");
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The system back press is logged after the default back handling has run.
        CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " system back button pressed");
    }
}
