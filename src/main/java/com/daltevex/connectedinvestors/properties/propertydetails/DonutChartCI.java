package com.daltevex.connectedinvestors.properties.propertydetails;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.daltevex.connectedinvestors.R;

/**
 * A ring chart drawn from the top, clockwise, over a grey track.
 * CHART_INCOMPLETE_CIRCLE draws the fraction given by setPrDrawCircle (0.45 fills 45% of the
 * ring). CHART_FULL_CIRCLE draws the equity share of the market value, the rest of the ring being
 * the mortgage's grey.
 */
public class DonutChartCI extends View {

    public static final int CHART_INCOMPLETE_CIRCLE = 0;
    public static final int CHART_FULL_CIRCLE = 1;

    private static final int TRACK_COLOR = Color.parseColor("#e0e0e0");
    private static final int DEFAULT_CHART_COLOR = Color.parseColor("#84bc3d");
    /**
     * Ring thickness as a share of the view's smaller side.
     */
    private static final float STROKE_SHARE = 0.12f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint chartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();

    private int circeType = CHART_INCOMPLETE_CIRCLE;
    private float prDrawCircle;
    private int totalMortgage;
    private int totalEquity;
    private int marketValue;
    /**
     * Ring radius in px from the layout's radius attribute; 0 fits the ring to the view.
     */
    private float radius;

    public DonutChartCI(Context context) {
        super(context);
        init(context, null);
    }

    public DonutChartCI(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DonutChartCI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DonutChartCI);
            try {
                radius = a.getDimension(R.styleable.DonutChartCI_radius, 0f);
            } finally {
                a.recycle();
            }
        }
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(TRACK_COLOR);
        chartPaint.setStyle(Paint.Style.STROKE);
        chartPaint.setStrokeCap(Paint.Cap.BUTT);
        chartPaint.setColor(DEFAULT_CHART_COLOR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float side = Math.min(width, height);
        if (side <= 0) {
            return;
        }
        float stroke = Math.max(1f, side * STROKE_SHARE);
        float ringRadius = radius > 0 ? Math.min(radius, (side - stroke) / 2f) : (side - stroke) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        ringBounds.set(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius);
        trackPaint.setStrokeWidth(stroke);
        chartPaint.setStrokeWidth(stroke);

        canvas.drawArc(ringBounds, 0f, 360f, false, trackPaint);
        float sweep = 360f * clamp(circeType == CHART_FULL_CIRCLE ? equityShare() : prDrawCircle);
        if (sweep > 0f) {
            canvas.drawArc(ringBounds, -90f, sweep, false, chartPaint);
        }
    }

    /**
     * Equity over market value; without a market value, equity over equity plus mortgage.
     */
    private float equityShare() {
        if (marketValue > 0) {
            return (float) totalEquity / marketValue;
        }
        int total = totalEquity + totalMortgage;
        return total > 0 ? (float) totalEquity / total : 0f;
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    public void setCirceType(int circeType) {
        this.circeType = circeType;
        invalidate();
    }

    /**
     * The filled share of the ring for CHART_INCOMPLETE_CIRCLE, from 0 to 1.
     */
    public void setPrDrawCircle(float prDrawCircle) {
        this.prDrawCircle = prDrawCircle;
        invalidate();
    }

    public void setColorForChart(int color) {
        chartPaint.setColor(color);
        invalidate();
    }

    public void setTotalMortgage(int totalMortgage) {
        this.totalMortgage = totalMortgage;
        invalidate();
    }

    public void setTotalEquity(int totalEquity) {
        this.totalEquity = totalEquity;
        invalidate();
    }

    public void setMarketValue(int marketValue) {
        this.marketValue = marketValue;
        invalidate();
    }
}
