/*
 * A LinearLayoutManager whose smoothScrollToPosition runs its own LinearSmoothScroller with a
 * fixed speed. The speed comes from MILLISECONDS_PER_INCH and the screen density, and the target
 * direction comes from the manager's own scroll vector.
 */
package com.daltevex.connectedinvestors.dialogs.ui;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothLinearLayoutManager extends LinearLayoutManager {
    /**
     * Milliseconds to scroll one inch; a larger value gives a slower scroll.
     */
    private static final float MILLISECONDS_PER_INCH = 50f;
    private Context mContext;

    public SmoothLinearLayoutManager(Context context) {
        super(context);
        mContext = context;
    }

    public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mContext = context;
    }

    public SmoothLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        // startSmoothScroll below stops any smooth scroller already running, so the scroller this
        // call starts is replaced by the one built here.
        super.smoothScrollToPosition(recyclerView, state, position);
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(mContext) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The scroll heads toward the target position along the list's orientation.
                return SmoothLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 420 dpi this is 50 / 420, about 0.119 ms, so 1000
                // pixels take about 119 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }

        };
        linearSmoothScroller.setTargetPosition(position);
        // The target position has to be set before the scroller starts.
        startSmoothScroll(linearSmoothScroller);
    }

}
