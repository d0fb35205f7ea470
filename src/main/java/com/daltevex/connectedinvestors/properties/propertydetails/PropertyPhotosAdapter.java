/*
 * Pager adapter that shows one photo per URL in photos, each loaded by Picasso into an item_photo
 * ImageView sized to the screen width and a fixed height. Each page's view is its own key. Tapping
 * a page logs the tap, then opens PropertyImageSliderActivity with the whole list and the tapped
 * position.
 */
package com.daltevex.connectedinvestors.properties.propertydetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.properties.PropertyImageSliderActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PropertyPhotosAdapter extends PagerAdapter {
    private Activity activity;
    private List<String> photos;

    public PropertyPhotosAdapter(Activity activity, List<String> photos) {
        this.activity = activity;
        this.photos = photos;

    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ImageView imageView = (ImageView) inflater.inflate(R.layout.item_photo, container, false);


        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        // 225 dp in pixels: at density 3.0 this is 675, which the resize below truncates to int.
        float heightPx = (activity.getResources().getDisplayMetrics().density * 225);


        // centerCrop after resize fills the whole width-by-height box, cropping whichever
        // dimension overflows.
        Picasso.get().load(photos.get(position))
                .resize(width, (int) heightPx).centerCrop()
                .into(imageView);
        container.addView(imageView);

        imageView.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("PropertyPhotosAdapter imageView clicked");

            if (photos != null) {
                startPropertiesImgSlider(position, photos);
            }
        });

        return imageView;
    }

    private void startPropertiesImgSlider(int position, List<String> photos) {
        Intent intent = new Intent(activity, PropertyImageSliderActivity.class);
        intent.putExtra("position", position);
        // The cast requires the list given to the constructor to be an ArrayList; any other List
        // implementation throws ClassCastException here.
        intent.putStringArrayListExtra("photos", (ArrayList<String>) photos);
        activity.startActivity(intent);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
