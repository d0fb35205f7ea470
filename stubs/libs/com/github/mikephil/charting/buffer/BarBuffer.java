// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served here): only the members this app calls; not the library's code.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Bar rectangles in value units, four floats per bar (left, top, right, bottom), for vertical bars:
 * each bar is barWidth wide around its x and spans from 0 to its y (scaled by phaseY).
 */
public class BarBuffer {

    public final float[] buffer;
    protected int index = 0;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected int mDataSetIndex = 0;
    protected boolean mInverted = false;
    protected float mBarWidth = 1f;

    public BarBuffer(int size) {
        buffer = new float[size];
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setDataSet(int index) {
        mDataSetIndex = index;
    }

    public void setInverted(boolean inverted) {
        mInverted = inverted;
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    /** Number of floats filled by the last feed(). */
    public int size() {
        return index;
    }

    protected void addBar(float left, float top, float right, float bottom) {
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    /** Number of bars to fill, as far as the x phase reaches and the buffer holds. */
    protected int barsToFeed(IBarDataSet data) {
        int count = (int) Math.ceil(data.getEntryCount() * phaseX);
        return Math.min(count, buffer.length / 4);
    }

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
                addBar(x - half, low, x + half, high);
            } else {
                addBar(x - half, high, x + half, low);
            }
        }
    }
}
