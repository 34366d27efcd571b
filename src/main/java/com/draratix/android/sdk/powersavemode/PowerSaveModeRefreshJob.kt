package com.draratix.android.sdk.powersavemode

import com.draratix.android.sdk.utility.DraraTixLog

/**
 * Update [DefaultPowerSaveModeListener.isPowerSaveModeOn] flag based on the current system state.
 */

internal class PowerSaveModeRefreshJob(
    private val listener: DefaultPowerSaveModeListener
) {
    /**
     * Runs the job.
     */
    fun run() {
        // Only refreshes the flag. Unlike PowerSaveModeUpdateJob, it sends no event to the
        // webview.
        val currentIsPowerSaveModeOn = listener.powerManager.isPowerSaveMode

        DraraTixLog.d("PowerSaveModeListener", "isPowerSaveMode set to $currentIsPowerSaveModeOn")
        listener.isPowerSaveModeOn = currentIsPowerSaveModeOn
    }
}
