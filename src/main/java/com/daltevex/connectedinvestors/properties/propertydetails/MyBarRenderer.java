/*
 * Draws each bar of a horizontal MPAndroidChart bar chart as a rounded rectangle, overriding only
 * drawDataSet. It fills the buffer for the data set's index, maps the buffer to pixels through the
 * axis Transformer, then draws bar by bar with the parent's viewport culling and per-bar colors.
 */
package com.daltevex.connectedinvestors.properties.propertydetails;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.HorizontalBarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MyBarRenderer extends HorizontalBarChartRenderer {

    public MyBarRenderer(BarDataProvider chart, ChartAnimator animator,
                         ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawDataSet(Canvas canvas, IBarDataSet dataSet, int index) {

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));

        final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;

        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();

        // initialize the buffer
        BarBuffer buffer = mBarBuffers[index];
        // The phases, inversion and bar width must be set before feed, because feed computes each
        // bar's corners from them.
        buffer.setPhases(phaseX, phaseY);
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());

        buffer.feed(dataSet);

        // Converts the value-space corners in the buffer to screen pixels in place.
        trans.pointValuesToPixel(buffer.buffer);

        final boolean isSingleColor = dataSet.getColors().size() == 1;

        if (isSingleColor) {
            mRenderPaint.setColor(dataSet.getColor());
        }

        // Each bar takes four floats: left, top, right and bottom. Once a bar's bottom edge is
        // above the content top, the loop stops. A bar whose top is below the content bottom is
        // skipped.
        for (int j = 0; j < buffer.size(); j += 4) {

            if (!mViewPortHandler.isInBoundsTop(buffer.buffer[j + 3]))
                break;

            if (!mViewPortHandler.isInBoundsBottom(buffer.buffer[j + 1]))
                continue;

            if (!isSingleColor) {
                // Set the color for the currently drawn value. If the index
                // is out of bounds, reuse colors.
                mRenderPaint.setColor(dataSet.getColor(j / 4));
            }

            //----------------------- DRAWING ROUND BAR ------------------------

            canvas.drawRoundRect(new RectF(buffer.buffer[j], buffer.buffer[j + 1] + 10, buffer.buffer[j + 2], buffer.buffer[j + 3] - 10),
                    20, 20, mRenderPaint);

            // The fill above and this border use the same rect. Top and bottom are pulled in by 10
            // raw pixels and corners get a 20-pixel radius, so a bar from y 100 to 160 is drawn
            // from 110 to 150: 40 pixels tall, with fully rounded ends.
            if (drawBorder) {
                canvas.drawRoundRect(new RectF(buffer.buffer[j], buffer.buffer[j + 1] + 10, buffer.buffer[j + 2], buffer.buffer[j + 3] - 10),
                        20, 20, mBarBorderPaint);
            }
        }
    }
}
