package com.draratix.android.sdk.powersavemode

import com.draratix.android.sdk.utility.DraraTixLog
import com.draratix.android.sdk.utility.WebViewEventJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Update [DefaultPowerSaveModeListener.isPowerSaveModeOn] flag based on the current system state.
 * Then, if there is a webview set, send an event to the webview based on the new value.
 */

internal class PowerSaveModeUpdateJob(
    private val listener: DefaultPowerSaveModeListener
) {
    /**
     * Runs the job.
     */
    fun run() {
        val currentIsPowerSaveModeOn = listener.powerManager.isPowerSaveMode

        DraraTixLog.d("PowerSaveModeListener", "isPowerSaveMode set to $currentIsPowerSaveModeOn")
        listener.isPowerSaveModeOn = currentIsPowerSaveModeOn

        // The webview is captured now. If none is set, no coroutine is launched.
        listener.webview?.let { webview ->
            listener.launch {
                // sendEvents is checked when the coroutine runs, not when run() is called.
                if (listener.sendEvents) {
                    DraraTixLog.d("PowerSaveModeListener", "sending hyprDevicePowerState event...")

                    if (listener.webview !== webview) return@launch

                    // Reads the listener's flag again, which another job may have changed after
                    // this one set it.
                    val event = if (listener.isPowerSaveModeOn) {
                        "low_power_mode_on"
                    } else {
                        "low_power_mode_off"
                    }

                    // WebView calls must be made on the main thread.
                    withContext(Dispatchers.Main) {
                        WebViewEventJob(webview, event).run()
                    }
                }
            }
        }
    }
}
