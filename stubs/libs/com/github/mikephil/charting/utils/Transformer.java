// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served here): only the members this app calls; not the library's code.
package com.github.mikephil.charting.utils;

/**
 * Maps value pairs to pixels in the content area of a ViewPortHandler: the first value of each
 * pair runs left to right over [xChartMin, xChartMin + deltaX], the second bottom to top over
 * [yChartMin, yChartMin + deltaY].
 */
public class Transformer {

    protected final ViewPortHandler mViewPortHandler;
    private float xChartMin = 0f;
    private float deltaX = 1f;
    private float yChartMin = 0f;
    private float deltaY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        this.xChartMin = xChartMin;
        this.deltaX = deltaX == 0f ? 1f : deltaX;
        this.yChartMin = yChartMin;
        this.deltaY = deltaY == 0f ? 1f : deltaY;
    }

    /** Converts value pairs (x0, y0, x1, y1, ...) in place to pixel positions. */
    public void pointValuesToPixel(float[] pts) {
        float left = mViewPortHandler.contentLeft();
        float bottom = mViewPortHandler.contentBottom();
        float width = mViewPortHandler.contentWidth();
        float height = mViewPortHandler.contentHeight();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = left + (pts[i] - xChartMin) / deltaX * width;
            pts[i + 1] = bottom - (pts[i + 1] - yChartMin) / deltaY * height;
        }
    }
}
