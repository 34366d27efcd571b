/*
 * Builds a new filter for the system's power save mode change broadcast on each call.
 */
package com.draratix.android.sdk.powersavemode

import android.content.IntentFilter
import android.os.PowerManager

object PowerSaveIntentFilterProvider : () -> IntentFilter {
    override fun invoke() = IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
}
