package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * Reads the ARGB pixels of a box of a bitmap.
 */
interface PixelsExtractor {
    fun extractPixels(bitmap: Bitmap, rect: Rect): IntArray
}
