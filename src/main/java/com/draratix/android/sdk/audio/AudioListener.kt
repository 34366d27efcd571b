/*
 * Answers volume queries from the JavaScript engine, with which it registers itself on
 * construction. setActive starts or stops the shared VolumeObserver's watch of system settings,
 * getVolume reports the music level as a fraction of its maximum, and the other queries return
 * fixed answers.
 */
package com.draratix.android.sdk.audio

import android.media.AudioManager
import android.os.RemoteException
import android.provider.Settings
import com.draratix.android.sdk.core.js.JSEngine
import com.draratix.android.sdk.utility.DraraTixLog

internal class AudioListener(
    jsEngine: JSEngine,
    private val audioManager: AudioManagerImpl
): NativeAudioListener {

    init {
        jsEngine.addJavascriptInterface("HYPRNativeAudioListener", this)
    }

    /**
     * True registers the observer for Settings.System and its descendants, so setting changes
     * reach VolumeObserver.onChange; false unregisters it. Reading volumeObserver.value creates
     * the observer on first use.
     */
    override fun setActive(value: Boolean, opt_timeout: Long) {
        audioManager.apply {
            when (value) {
                true -> {
                    // Registers content observer to listen for volume change
                    applicationContext.contentResolver.registerContentObserver(
                        Settings.System.CONTENT_URI, true, volumeObserver.value
                    )
                }

                false -> {
                    // Unregisters content observer to stop detecting volume change
                    applicationContext.contentResolver.unregisterContentObserver(volumeObserver.value)
                }
            }
        }
    }

    /**
     * Divides current by max music volume; for example, 7 of 15 gives about 0.467. If the max
     * lookup throws RemoteException the divisor is 1, so the raw level is returned.
     */
    override fun getVolume(): Double {
        val audioManager = audioManager.volumeObserver.value
        return with(audioManager) {
            VolumeObserver.getCurrentVolume(
                audioManagerLazy.value
            ).toDouble() / try {
                audioManagerLazy.value.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            } catch (e: RemoteException) {
                DraraTixLog.e("DraraTixAudioManager", "There was an error getting stream's max volume.")
                1
            }
        }
    }

    override fun getAudioCategory(): String {
        return when (audioManager.volumeObserver.value::class) {
            else -> {
                "STREAM_MUSIC"
            }
        }
    }

    override fun getIsMuted(): Boolean {
        return when (audioManager.volumeObserver.value::class) {
            else -> {
                false
            }
        }
    }

    override fun startAudioSession(): String? {
        return null
    }
}
