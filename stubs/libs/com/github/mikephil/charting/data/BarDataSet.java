// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served here): only the members this app calls; not the library's code.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/** Bars from a list of entries; colors repeat when there are more bars than colors. */
public class BarDataSet implements IBarDataSet {

    protected List<Integer> mColors;
    protected List<BarEntry> mValues;
    private final String mLabel;
    private final YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private final int mBarBorderColor = Color.BLACK;
    private final float mBarBorderWidth = 0.0f;
    private boolean mDrawValues = true;
    private IValueFormatter mValueFormatter;

    public BarDataSet(List<BarEntry> yVals, String label) {
        mValues = yVals == null ? new ArrayList<>() : yVals;
        mLabel = label;
        mColors = new ArrayList<>();
        mColors.add(Color.rgb(140, 234, 255));
    }

    public void setColors(int... colors) {
        List<Integer> list = new ArrayList<>();
        for (int color : colors) {
            list.add(color);
        }
        mColors = list;
    }

    @Override
    public List<Integer> getColors() {
        return mColors;
    }

    @Override
    public int getColor() {
        return mColors.get(0);
    }

    @Override
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return mValues.get(index);
    }

    @Override
    public int getBarBorderColor() {
        return mBarBorderColor;
    }

    @Override
    public float getBarBorderWidth() {
        return mBarBorderWidth;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    @Override
    public void setValueFormatter(IValueFormatter f) {
        mValueFormatter = f;
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return mValueFormatter;
    }
}
