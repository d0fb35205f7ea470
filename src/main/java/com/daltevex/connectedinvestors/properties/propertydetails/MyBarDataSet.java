package com.daltevex.connectedinvestors.properties.propertydetails;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Bar colors are chosen by each entry's value rather than by its index, so exactly three colors
 * must be set before drawing.
 */
public class MyBarDataSet extends BarDataSet {
    public MyBarDataSet(List<BarEntry> yVals, String label) {
        super(yVals,label);
    }

    // Picks the bar color according to its value
    @Override
    public int getColor(int index) {
        // Negative values take the first color. Values above 10 take the third.
        if(getEntryForIndex(index).getY() < 4) // less than 4 uses the first color
            return mColors.get(0);
        else if(getEntryForIndex(index).getY() < 7) // less than 7 uses the second color
            return mColors.get(1);
        else if(getEntryForIndex(index).getY() <= 10)
            return mColors.get(2);
        else // otherwise the third color as well
            return mColors.get(2);
    }
}
