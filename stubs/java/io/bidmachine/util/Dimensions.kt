// Stand-in for BidMachine's dp-to-pixel helper: dp times the screen density, rounded.
package io.bidmachine.util

import android.content.Context
import kotlin.math.roundToInt

fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()
