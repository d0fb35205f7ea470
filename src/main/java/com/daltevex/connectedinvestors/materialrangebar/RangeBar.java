package com.daltevex.connectedinvestors.materialrangebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.daltevex.connectedinvestors.R;

/**
 * A horizontal bar with two thumbs that pick a range of ticks. Tick i stands for the value
 * tickStart + i * tickInterval. The layout sets the ticks with mrb_tickStart, mrb_tickEnd and
 * mrb_tickInterval; without them the bar runs from 0 to 1000 in steps of 1, the price filter's
 * range in thousands. Colours and thicknesses come from mrb_rangeBarColor, mrb_connectingLineColor,
 * mrb_thumbColor, mrb_barWeight, mrb_connectingLineWeight and mrb_thumbSize.
 */
public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onTouchStarted(RangeBar rangeBar);

        /**
         * Called whenever a thumb lands on another tick, by touch or by setRangePinsByIndices.
         */
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);

        void onTouchEnded(RangeBar rangeBar);
    }

    private static final float DEFAULT_TICK_START = 0f;
    private static final float DEFAULT_TICK_END = 1000f;
    private static final float DEFAULT_TICK_INTERVAL = 1f;

    private float tickStart;
    private float tickEnd;
    private float tickInterval;
    private int tickCount;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint connectingLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float thumbRadius;

    private int leftIndex;
    private int rightIndex;

    private static final int NO_THUMB = 0;
    private static final int LEFT_THUMB = 1;
    private static final int RIGHT_THUMB = 2;
    private int pressedThumb = NO_THUMB;

    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        super(context);
        init(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        float density = context.getResources().getDisplayMetrics().density;
        float barWeight = 2 * density;
        float connectingLineWeight = 4 * density;
        float thumbSize = 14 * density;
        int barColor = Color.LTGRAY;
        int accent = resolveAccentColor(context);
        int connectingLineColor = accent;
        int thumbColor = accent;
        tickStart = DEFAULT_TICK_START;
        tickEnd = DEFAULT_TICK_END;
        tickInterval = DEFAULT_TICK_INTERVAL;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeBar);
            try {
                tickStart = a.getFloat(R.styleable.RangeBar_mrb_tickStart, tickStart);
                tickEnd = a.getFloat(R.styleable.RangeBar_mrb_tickEnd, tickEnd);
                tickInterval = a.getFloat(R.styleable.RangeBar_mrb_tickInterval, tickInterval);
                barWeight = a.getDimension(R.styleable.RangeBar_mrb_barWeight, barWeight);
                connectingLineWeight = a.getDimension(R.styleable.RangeBar_mrb_connectingLineWeight, connectingLineWeight);
                thumbSize = a.getDimension(R.styleable.RangeBar_mrb_thumbSize, thumbSize);
                barColor = a.getColor(R.styleable.RangeBar_mrb_rangeBarColor, barColor);
                connectingLineColor = a.getColor(R.styleable.RangeBar_mrb_connectingLineColor, connectingLineColor);
                thumbColor = a.getColor(R.styleable.RangeBar_mrb_thumbColor, thumbColor);
            } finally {
                a.recycle();
            }
        }
        if (tickInterval <= 0 || tickEnd <= tickStart) {
            tickStart = DEFAULT_TICK_START;
            tickEnd = DEFAULT_TICK_END;
            tickInterval = DEFAULT_TICK_INTERVAL;
        }
        tickCount = (int) ((tickEnd - tickStart) / tickInterval) + 1;
        leftIndex = 0;
        rightIndex = tickCount - 1;

        barPaint.setColor(barColor);
        barPaint.setStrokeWidth(barWeight);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        connectingLinePaint.setColor(connectingLineColor);
        connectingLinePaint.setStrokeWidth(connectingLineWeight);
        connectingLinePaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(thumbColor);
        thumbRadius = thumbSize / 2f;
    }

    private static int resolveAccentColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return Color.DKGRAY;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Moves both thumbs to these ticks and tells the listener.
     *
     * @throws IllegalArgumentException when an index is outside the ticks or left is past right
     */
    public void setRangePinsByIndices(int leftPinIndex, int rightPinIndex) {
        if (leftPinIndex < 0 || rightPinIndex >= tickCount || leftPinIndex > rightPinIndex) {
            throw new IllegalArgumentException("Pin index left " + leftPinIndex + ", right " + rightPinIndex
                    + " is out of bounds. Check that it is greater than the minimum (0) and less than the maximum ("
                    + (tickCount - 1) + "), and that left is not greater than right.");
        }
        leftIndex = leftPinIndex;
        rightIndex = rightPinIndex;
        invalidate();
        notifyRangeChanged();
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    private void notifyRangeChanged() {
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, pinValue(leftIndex), pinValue(rightIndex));
        }
    }

    /**
     * The tick's value as text, without a decimal part when it is whole: "250", "2.5".
     */
    private String pinValue(int index) {
        float value = tickStart + index * tickInterval;
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = (int) Math.ceil(thumbRadius * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    private float barLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xForIndex(int index) {
        if (tickCount <= 1) {
            return barLeft();
        }
        return barLeft() + (barRight() - barLeft()) * index / (tickCount - 1);
    }

    private int indexForX(float x) {
        float width = barRight() - barLeft();
        if (width <= 0 || tickCount <= 1) {
            return 0;
        }
        float share = (x - barLeft()) / width;
        int index = Math.round(share * (tickCount - 1));
        return Math.max(0, Math.min(tickCount - 1, index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float leftX = xForIndex(leftIndex);
        float rightX = xForIndex(rightIndex);
        canvas.drawLine(barLeft(), y, barRight(), y, barPaint);
        canvas.drawLine(leftX, y, rightX, y, connectingLinePaint);
        canvas.drawCircle(leftX, y, thumbRadius, thumbPaint);
        canvas.drawCircle(rightX, y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = nearestThumb(x);
                if (getParent() != null) {
                    // A scrolling parent must not take the drag away from the thumb.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onTouchStarted(this);
                }
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveThumb(x);
                pressedThumb = NO_THUMB;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (listener != null) {
                    listener.onTouchEnded(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The thumb closer to x. When both sit on one tick, the side of the touch decides, so they
     * can be pulled apart either way.
     */
    private int nearestThumb(float x) {
        float leftDistance = Math.abs(x - xForIndex(leftIndex));
        float rightDistance = Math.abs(x - xForIndex(rightIndex));
        if (leftIndex == rightIndex) {
            return x < xForIndex(leftIndex) ? LEFT_THUMB : RIGHT_THUMB;
        }
        return leftDistance <= rightDistance ? LEFT_THUMB : RIGHT_THUMB;
    }

    private void moveThumb(float x) {
        if (pressedThumb == NO_THUMB) {
            return;
        }
        int index = indexForX(x);
        int newLeft = leftIndex;
        int newRight = rightIndex;
        // A thumb stops at the other one; they do not cross.
        if (pressedThumb == LEFT_THUMB) {
            newLeft = Math.min(index, rightIndex);
        } else {
            newRight = Math.max(index, leftIndex);
        }
        if (newLeft != leftIndex || newRight != rightIndex) {
            leftIndex = newLeft;
            rightIndex = newRight;
            invalidate();
            notifyRangeChanged();
        }
    }
}
