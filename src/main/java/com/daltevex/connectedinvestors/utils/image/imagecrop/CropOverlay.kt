package com.daltevex.connectedinvestors.utils.image.imagecrop

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.daltevex.connectedinvestors.R
import kotlin.math.roundToInt

/**
 * Darkens everything outside the crop frame and, with crop_with_border, outlines the frame. It
 * draws only; touches pass through to the image below.
 */
class CropOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val frame = RectF()
    private val shade = Path()
    private val shadePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
    }

    var backgroundAlpha: Float = DEFAULT_BACKGROUND_ALPHA
        set(value) {
            field = value.coerceIn(0f, 1f)
            shadePaint.color = Color.argb((field * 255).roundToInt(), 0, 0, 0)
            invalidate()
        }

    var withBorder: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CropOverlay, defStyleAttr, 0)
        try {
            backgroundAlpha = readAlpha(a, R.styleable.CropOverlay_crop_background_alpha)
            withBorder = a.getBoolean(R.styleable.CropOverlay_crop_with_border, true)
        } finally {
            a.recycle()
        }
    }

    /**
     * The frame in this view's coordinates.
     */
    fun setFrame(rect: RectF) {
        frame.set(rect)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (frame.isEmpty) return
        shade.reset()
        shade.fillType = Path.FillType.EVEN_ODD
        shade.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        shade.addRect(frame, Path.Direction.CW)
        canvas.drawPath(shade, shadePaint)
        if (withBorder) canvas.drawRect(frame, borderPaint)
    }

    companion object {
        const val DEFAULT_BACKGROUND_ALPHA = 0.6f

        /**
         * crop_background_alpha may be written as a float (0.6) or a fraction (60%).
         */
        fun readAlpha(a: TypedArray, index: Int): Float {
            val value = a.peekValue(index) ?: return DEFAULT_BACKGROUND_ALPHA
            return if (value.type == TypedValue.TYPE_FRACTION) a.getFraction(index, 1, 1, DEFAULT_BACKGROUND_ALPHA)
            else a.getFloat(index, DEFAULT_BACKGROUND_ALPHA)
        }
    }
}
