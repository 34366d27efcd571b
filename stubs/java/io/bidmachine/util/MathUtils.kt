// Stand-in for BidMachine's math helper: linear interpolation.
package io.bidmachine.util

object MathUtils {
    /** The value at [t] between [start] (t = 0) and [end] (t = 1). */
    fun lerp(start: Int, end: Int, t: Float): Float = start + (end - start) * t
}
