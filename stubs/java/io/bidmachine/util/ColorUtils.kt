// Stand-in for BidMachine's colour helper: the mean colour of an array of ARGB pixels.
package io.bidmachine.util

import android.graphics.Color

object ColorUtils {
    /**
     * Averages each channel over every [sampleStep]-th pixel. Without [hasAlpha] the pixels count
     * as opaque.
     */
    fun calculateMeanColor(colorArray: IntArray, hasAlpha: Boolean, sampleStep: Int): Int {
        var a = 0L
        var r = 0L
        var g = 0L
        var b = 0L
        var count = 0
        for (i in colorArray.indices step maxOf(sampleStep, 1)) {
            val color = colorArray[i]
            a += if (hasAlpha) Color.alpha(color) else 255
            r += Color.red(color)
            g += Color.green(color)
            b += Color.blue(color)
            count++
        }
        if (count == 0) return Color.TRANSPARENT
        return Color.argb((a / count).toInt(), (r / count).toInt(), (g / count).toInt(), (b / count).toInt())
    }
}
