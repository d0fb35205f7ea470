package com.daltevex.connectedinvestors.utils.image.imagecrop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout
import android.widget.ImageView
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.utils.image.imagecrop.util.OnCropListener
import java.io.IOException
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Shows an image under a square crop frame (CropOverlay). The user drags and pinches the image;
 * it always covers the frame. crop() hands the part inside the frame, in image pixels, to the
 * listeners.
 */
class CropLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView = ImageView(context).apply {
        id = R.id.crop_image_view
        scaleType = ImageView.ScaleType.MATRIX
    }
    private val overlay = CropOverlay(context).apply { id = R.id.crop_overlay }

    private val listeners = mutableListOf<OnCropListener>()
    private val frame = RectF()
    private val mImageMatrix = Matrix()
    private var bitmap: Bitmap? = null
    private var loadError: Exception? = null

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            mImageMatrix.postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
            applyMatrix()
            return true
        }
    })

    private val dragDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            mImageMatrix.postTranslate(-distanceX, -distanceY)
            applyMatrix()
            return true
        }
    })

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(overlay, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val a = context.obtainStyledAttributes(attrs, R.styleable.CropLayout, defStyleAttr, 0)
        try {
            overlay.backgroundAlpha = CropOverlay.readAlpha(a, R.styleable.CropLayout_crop_background_alpha)
            overlay.withBorder = a.getBoolean(R.styleable.CropLayout_crop_with_border, true)
        } finally {
            a.recycle()
        }
    }

    /**
     * Loads the image, scaled down to at most MAX_IMAGE_SIDE pixels and turned upright. A load
     * error is kept and reported by the next crop().
     */
    fun setUri(uri: Uri) {
        try {
            bitmap = decode(uri)
            loadError = null
        } catch (e: Exception) {
            bitmap = null
            loadError = e
        }
        imageView.setImageBitmap(bitmap)
        fitImage()
    }

    fun addOnCropListener(listener: OnCropListener) {
        listeners.add(listener)
    }

    fun crop() {
        val result = try {
            val source = bitmap ?: throw (loadError ?: IllegalStateException("No image to crop"))
            check(!frame.isEmpty) { "The crop frame has no size yet" }
            val inverse = Matrix()
            check(mImageMatrix.invert(inverse)) { "The image matrix cannot be inverted" }
            val area = RectF(frame)
            inverse.mapRect(area)
            val left = area.left.roundToInt().coerceIn(0, source.width - 1)
            val top = area.top.roundToInt().coerceIn(0, source.height - 1)
            val right = area.right.roundToInt().coerceIn(left + 1, source.width)
            val bottom = area.bottom.roundToInt().coerceIn(top + 1, source.height)
            Bitmap.createBitmap(source, left, top, right - left, bottom - top)
        } catch (e: Exception) {
            listeners.toList().forEach { it.onFailure(e) }
            return
        }
        listeners.toList().forEach { it.onSuccess(result) }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val side = min(w, h) * FRAME_FRACTION
        frame.set((w - side) / 2f, (h - side) / 2f, (w + side) / 2f, (h + side) / 2f)
        overlay.setFrame(frame)
        fitImage()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (bitmap == null) return super.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        dragDetector.onTouchEvent(event)
        return true
    }

    /**
     * Smallest scale that covers the frame, centred on it.
     */
    private fun fitImage() {
        val source = bitmap ?: return
        if (frame.isEmpty) return
        val scale = max(frame.width() / source.width, frame.height() / source.height)
        mImageMatrix.setScale(scale, scale)
        mImageMatrix.postTranslate(
            frame.centerX() - source.width * scale / 2f,
            frame.centerY() - source.height * scale / 2f
        )
        imageView.imageMatrix = mImageMatrix
    }

    /**
     * Keeps the image covering the frame and not zoomed past MAX_ZOOM, then shows the matrix.
     */
    private fun applyMatrix() {
        val source = bitmap ?: return
        if (frame.isEmpty) return
        val bounds = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        mImageMatrix.mapRect(bounds)
        val coverScale = max(frame.width() / bounds.width(), frame.height() / bounds.height())
        val fitScale = max(frame.width() / source.width, frame.height() / source.height)
        val zoomLimit = fitScale * MAX_ZOOM * source.width / bounds.width()
        val correction = if (coverScale > 1f) coverScale else min(1f, zoomLimit)
        if (correction != 1f) {
            mImageMatrix.postScale(correction, correction, frame.centerX(), frame.centerY())
            bounds.set(0f, 0f, source.width.toFloat(), source.height.toFloat())
            mImageMatrix.mapRect(bounds)
        }
        val dx = when {
            bounds.left > frame.left -> frame.left - bounds.left
            bounds.right < frame.right -> frame.right - bounds.right
            else -> 0f
        }
        val dy = when {
            bounds.top > frame.top -> frame.top - bounds.top
            bounds.bottom < frame.bottom -> frame.bottom - bounds.bottom
            else -> 0f
        }
        mImageMatrix.postTranslate(dx, dy)
        imageView.imageMatrix = mImageMatrix
    }

    private fun decode(uri: Uri): Bitmap {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw IOException("Not a readable image: $uri")
        var sampleSize = 1
        while (max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_IMAGE_SIDE) sampleSize *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        val decoded = resolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw IOException("Not a readable image: $uri")
        val degrees = rotationOf(uri)
        if (degrees == 0) return decoded
        val rotation = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, rotation, true)
    }

    /**
     * Camera photos are often stored sideways with an EXIF orientation; reading it from a stream
     * needs API 24.
     */
    private fun rotationOf(uri: Uri): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return 0
        return try {
            val orientation = context.contentResolver.openInputStream(uri).use { stream ->
                if (stream == null) ExifInterface.ORIENTATION_NORMAL
                else ExifInterface(stream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            }
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: IOException) {
            0
        }
    }

    companion object {
        private const val FRAME_FRACTION = 0.9f
        private const val MAX_IMAGE_SIDE = 2048
        private const val MAX_ZOOM = 8f
    }
}
