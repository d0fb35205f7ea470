// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served here): only the members this app calls; not the library's code.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.HorizontalBarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A plain horizontal bar chart: x positions run bottom to top, values left to right. onDraw lets
 * the renderer draw the bars, then writes the value labels after the bars and the x-axis labels on
 * the left. There is no touch handling, animation, grid, description or legend drawing.
 */
public class HorizontalBarChart extends View implements BarDataProvider {

    private BarData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final ChartAnimator mAnimator = new ChartAnimator();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    private DataRenderer mRenderer;
    private boolean mFitBars = false;
    private boolean mTouchEnabled = true;
    private boolean mScaleEnabled = true;
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLabelSpace = Utils.convertDpToPixel(4f);

    public HorizontalBarChart(Context context) {
        super(context);
        init();
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mRenderer = new HorizontalBarChartRenderer(this, mAnimator, mViewPortHandler);
        mValuePaint.setColor(Color.rgb(63, 63, 63));
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));
        mAxisLabelPaint.setColor(Color.BLACK);
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
        mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setRenderer(DataRenderer renderer) {
        if (renderer != null) {
            mRenderer = renderer;
            if (mData != null) {
                mRenderer.initBuffers();
            }
        }
    }

    /** Recorded only: this stand-in has no pinch zoom. */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** Recorded only: this stand-in handles no touches. */
    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** With fit bars, an x range taken from the data reaches half a bar past the outer bars. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        if (mData != null) {
            notifyDataSetChanged();
        }
    }

    public void setData(BarData data) {
        mData = data;
        if (data != null && mRenderer != null) {
            mRenderer.initBuffers();
        }
        notifyDataSetChanged();
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    @Override
    public boolean isInverted(YAxis.AxisDependency axis) {
        return false;
    }

    /** Recomputes the axis ranges from the data and the content area. */
    public void notifyDataSetChanged() {
        if (mData == null || mData.getEntryCount() == 0) {
            return;
        }
        float xMin = mData.getXMin();
        float xMax = mData.getXMax();
        if (mFitBars) {
            xMin -= mData.getBarWidth() / 2f;
            xMax += mData.getBarWidth() / 2f;
        }
        mXAxis.calculate(xMin, xMax);
        // Bars grow from zero, so the value range always includes it.
        float yMin = Math.min(0f, mData.getYMin());
        float yMax = Math.max(0f, mData.getYMax());
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
        calculateOffsets();
    }

    private void calculateOffsets() {
        float left = 0f;
        float right = 0f;
        if (mData != null && mXAxis.isEnabled()) {
            for (float x : axisLabelPositions()) {
                left = Math.max(left, mAxisLabelPaint.measureText(axisLabel(x)));
            }
            if (left > 0f) {
                left += 2 * mLabelSpace;
            }
        }
        if (mData != null) {
            for (int i = 0; i < mData.getDataSetCount(); i++) {
                IBarDataSet set = mData.getDataSetByIndex(i);
                if (!set.isDrawValuesEnabled()) {
                    continue;
                }
                for (int j = 0; j < set.getEntryCount(); j++) {
                    right = Math.max(right, mValuePaint.measureText(valueLabel(set, set.getEntryForIndex(j), i)));
                }
            }
            if (right > 0f) {
                right += 2 * mLabelSpace;
            }
        }
        mViewPortHandler.restrainViewPort(left, 0f, right, 0f);
        prepareTransformers();
    }

    private void prepareTransformers() {
        float xRange = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        mLeftAxisTransformer.prepareMatrixValuePx(mAxisLeft.getAxisMinimum(),
                mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum(), xRange, mXAxis.getAxisMinimum());
        mRightAxisTransformer.prepareMatrixValuePx(mAxisRight.getAxisMinimum(),
                mAxisRight.getAxisMaximum() - mAxisRight.getAxisMinimum(), xRange, mXAxis.getAxisMinimum());
    }

    private float[] axisLabelPositions() {
        float step = mXAxis.isGranularityEnabled() && mXAxis.getGranularity() > 0f ? mXAxis.getGranularity() : 1f;
        int first = (int) Math.ceil(mXAxis.getAxisMinimum() / step);
        int last = (int) Math.floor(mXAxis.getAxisMaximum() / step);
        if (last < first) {
            return new float[0];
        }
        float[] positions = new float[last - first + 1];
        for (int i = first; i <= last; i++) {
            positions[i - first] = i * step;
        }
        return positions;
    }

    private String axisLabel(float x) {
        IAxisValueFormatter formatter = mXAxis.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(x, mXAxis) : String.valueOf(Math.round(x));
    }

    private String valueLabel(IBarDataSet set, BarEntry entry, int dataSetIndex) {
        IValueFormatter formatter = set.getValueFormatter();
        return formatter != null
                ? formatter.getFormattedValue(entry.getY(), entry, dataSetIndex, mViewPortHandler)
                : String.valueOf(entry.getY());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        calculateOffsets();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        mRenderer.drawData(canvas);

        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            Transformer trans = getTransformer(set.getAxisDependency());
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry entry = set.getEntryForIndex(j);
                float[] pt = {Math.max(0f, entry.getY()) * mAnimator.getPhaseY(), entry.getX()};
                trans.pointValuesToPixel(pt);
                String label = valueLabel(set, entry, i);
                canvas.drawText(label, pt[0] + mLabelSpace,
                        pt[1] + (mValuePaint.descent() - mValuePaint.ascent()) / 2f - mValuePaint.descent(), mValuePaint);
            }
        }

        if (mXAxis.isEnabled()) {
            for (float x : axisLabelPositions()) {
                float[] pt = {mAxisLeft.getAxisMinimum(), x};
                mLeftAxisTransformer.pointValuesToPixel(pt);
                canvas.drawText(axisLabel(x), mViewPortHandler.contentLeft() - mLabelSpace,
                        pt[1] + (mAxisLabelPaint.descent() - mAxisLabelPaint.ascent()) / 2f - mAxisLabelPaint.descent(),
                        mAxisLabelPaint);
            }
        }
    }
}
