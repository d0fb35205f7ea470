package com.daltevex.connectedinvestors.utils.image.imagecrop.util

import android.graphics.Bitmap

/**
 * Result of CropLayout.crop(): the part of the image inside the frame, or why there is none.
 */
interface OnCropListener {
    fun onSuccess(bitmap: Bitmap)
    fun onFailure(e: Exception)
}
