// Stand-in for BidMachine's rectangle helper: clips a box to a bitmap's bounds.
package io.bidmachine.util

import android.graphics.Bitmap
import android.graphics.Rect

object RectUtils {
    /** The part of [rect] that lies inside [bitmap], or null when none does. */
    fun cropToBitmap(bitmap: Bitmap, rect: Rect): Rect? {
        val cropped = Rect(rect)
        return if (cropped.intersect(0, 0, bitmap.width, bitmap.height)) cropped else null
    }
}
