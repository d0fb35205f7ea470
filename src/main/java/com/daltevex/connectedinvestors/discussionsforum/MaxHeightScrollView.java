/*
 * A ScrollView whose height is capped at maxHeight pixels, read from the maxHeight XML attribute,
 * defaulting to 184 when absent. The one-argument constructor skips init, leaving maxHeight at 0.
 */
package com.daltevex.connectedinvestors.discussionsforum;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.daltevex.connectedinvestors.R;

public class MaxHeightScrollView extends ScrollView {

	private int maxHeight;

	public MaxHeightScrollView(Context context) {
		super(context);
	}

	public MaxHeightScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context, attrs);
	}

	public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context, attrs);
	}

	public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a=context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
			maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, 184);
			a.recycle();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's height spec is replaced by AT_MOST maxHeight, so the view may be shorter
		// than the cap but never taller, whatever the parent allows.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
