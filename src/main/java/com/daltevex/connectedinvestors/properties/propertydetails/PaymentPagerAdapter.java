/*
 * Pager adapter that shows one page per entry in texts, inflated from payment_pager_item with the
 * text and image resource at the same position. instantiateItem inflates a page, attaches it to
 * the ViewPager and returns it as its key. destroyItem detaches that key, and isViewFromObject
 * matches page to key by identity.
 */
package com.daltevex.connectedinvestors.properties.propertydetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltevex.connectedinvestors.R;

public class PaymentPagerAdapter extends PagerAdapter {


    int[] images;
    LayoutInflater inflater;
    String[] texts;
    Context context;



    /**
     * images must hold at least as many entries as texts, since the page count comes from texts
     * and instantiateItem indexes both arrays by position.
     */
    public PaymentPagerAdapter(Context context, String[] texts, int[] images){
        this.context = context;
        this.texts = texts;
        this.images = images;
    }

    @Override
    public int getCount() {
        return texts.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast requires payment_pager_item's root to be a RelativeLayout, because that root is
        // the key instantiateItem returns.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.payment_pager_item, container, false);

        // Locate the TextView in payment_pager_item.xml
        TextView pageText = (TextView) itemView.findViewById(R.id.pager_text);
// Locate the ImageView in payment_pager_item.xml
        ImageView pageIcon = (ImageView) itemView.findViewById(R.id.pager_icon);

        // Capture position and set to the TextView
        pageText.setText(texts[position]);
        // Capture position and set to the ImageView
        pageIcon.setImageResource(images[position]);

        // Add payment_pager_item.xml to ViewPager
        ((ViewPager) container).addView(itemView);

        return itemView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove payment_pager_item.xml from ViewPager
        ((ViewPager) container).removeView((RelativeLayout) object);

    }



}
