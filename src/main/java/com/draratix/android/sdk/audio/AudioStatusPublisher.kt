package com.draratix.android.sdk.audio

import com.draratix.android.sdk.core.js.JSEngine

/**
 *
 * Class for publishing audio events to the web bridge
 * **/
internal class AudioStatusPublisher(private val jsEngine: JSEngine) :
    SharedAudioManager {

    /**
     *
     * @param volume the volume state to be published
     */
    override fun onVolumeChanged(volume: VolumeState) {
        // Builds a JavaScript call, e.g. current 7, max 15, min 0 gives
        // "HYPRAudioStatusManager.onVolumeChange(0.46666667);".
        val payload = buildString {
            append("HYPRAudioStatusManager.onVolumeChange(")
            append(
                try {
                    volume.current.toFloat() / (volume.max - volume.min)
                } catch (e: ArithmeticException) {
                    0f
                }
            )
            append(");")
        }
        jsEngine.evaluate(payload)
    }
}
