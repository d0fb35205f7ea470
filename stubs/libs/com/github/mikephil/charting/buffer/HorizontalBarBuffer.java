// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served here): only the members this app calls; not the library's code.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Bar rectangles for horizontal bars: the value runs horizontally (left and right are y values,
 * from 0 to y scaled by phaseY) and the bar is barWidth high around its x (top = x + half width).
 */
public class HorizontalBarBuffer extends BarBuffer {

    public HorizontalBarBuffer(int size) {
        super(size);
    }

    @Override
    public void feed(IBarDataSet data) {
        index = 0;
        float half = mBarWidth / 2f;
        int count = barsToFeed(data);
        for (int i = 0; i < count; i++) {
            BarEntry e = data.getEntryForIndex(i);
            float x = e.getX();
            float y = e.getY();
            float high = Math.max(y, 0f) * phaseY;
            float low = Math.min(y, 0f) * phaseY;
            if (mInverted) {
                addBar(high, x + half, low, x - half);
            } else {
                addBar(low, x + half, high, x - half);
            }
        }
    }
}
