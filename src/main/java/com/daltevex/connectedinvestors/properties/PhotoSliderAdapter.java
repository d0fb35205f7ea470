/*
 * Feeds a ViewPager with one zoomable photo page per URL in the given list. Each page is inflated
 * when the pager asks for it in instantiateItem. Picasso fills it with a rounded, center-cropped
 * image sized from the screen width. The page is then added to the container and returned as its
 * own key, which isViewFromObject matches by identity and destroyItem removes.
 */
package com.daltevex.connectedinvestors.properties;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.propertiesswipe.RoundedTransformation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PhotoSliderAdapter extends PagerAdapter {

    private Activity activity;
    private ArrayList<String> photos;

    public PhotoSliderAdapter(Activity activity, ArrayList<String> photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        // Page count follows the list size, and the list is used as given, so it must be non-null.
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PhotoView photoView = (PhotoView) inflater.inflate(R.layout.item_photo, container, false);

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        // Target width is the full screen width in pixels less 48 px, so a 1080 px screen gives
        // 1032 px. Height is 225 dp converted to pixels, so density 2.0 gives 450 px.
        int smallImageWidth = width - 48;
        int smallImageHeight = (int) (activity.getResources().getDisplayMetrics().density * 225);

        Picasso.get().load(photos.get(position))
                .transform(new RoundedTransformation(16, 0))
                .resize(smallImageWidth, smallImageHeight)
                .centerCrop()
                .into(photoView);

        // Add the photo page to the ViewPager
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove the photo page from the ViewPager
        container.removeView((View) object);
    }
}
