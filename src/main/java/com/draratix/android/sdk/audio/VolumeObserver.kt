/*
 * Watches system setting changes and reports the current music volume to its owning
 * AudioManagerImpl as a VolumeState reusing the maximum captured at construction. Changes at least
 * throttleMillis apart are sent at once on the dispatcher, while changes arriving inside that
 * window collapse into one delayed report from a restartable debounce job.
 */
package com.draratix.android.sdk.audio

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.RemoteException
import androidx.core.content.ContextCompat
import com.draratix.android.sdk.utility.DraraTixLog
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *
 * Observes system volume changes.
 * @param owner The parent AudioManager that owns the VolumeObserver instance.
 * @param context The Application context.
 * @param scope The CoroutineScope used to launch new coroutines.
 * @param dispatcher The CoroutineDispatcher used for listener events.
 * @param handler Handler for the content observer.
 */
internal class VolumeObserver(
    private val owner: AudioManagerImpl,
    private val context: Context,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    handler: Handler
): ContentObserver(handler) {

    companion object {
        /**
         *
         * @param audioManager the system audio manager.
         * @return the current media volume.
         */
        fun getCurrentVolume(audioManager: AudioManager): Int {
            return try {
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            } catch (e: RemoteException) {
                DraraTixLog.e("DraraTixAudioManager", "There was an error getting the current volume.")
                0
            }
        }
    }

    /**
     * Time of the last immediate report; starting at 0 lets the first change pass the throttle.
     */
    private val lastChangeTime = AtomicLong(0)
    private var debounceJob: Job? = null
    private val throttleMillis = 150L
    /**
     * The 200 ms debounce outlasts the 150 ms throttle: after a report at 0, a change at 100
     * reports at 300, past the window's end at 150.
     */
    private val debounceMillis = throttleMillis + 50L

    val audioManagerLazy: Lazy<AudioManager> = lazy {
        ContextCompat.getSystemService(context, AudioManager::class.java)!!
    }

    /**
     * Captured once at construction; max falls back to 1 if the lookup throws RemoteException.
     */
    val volumeSnapshot = VolumeState(
        getCurrentVolume(audioManagerLazy.value),
        try {
            audioManagerLazy.value.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        } catch (e: RemoteException) {
            DraraTixLog.e("DraraTixAudioManager", "There was an error getting stream's max volume.")
            1
        }
    )

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        val now = System.currentTimeMillis()
        // Changes at 1000, 1050 and 1120 give one immediate report for 1000; the later two each
        // schedule a debounce, leaving one report near 1320.
        if (now - lastChangeTime.get() >= throttleMillis) {
            lastChangeTime.set(now)
            scope.launch(dispatcher) {
                DraraTixLog.d("DraraTixAudioManager", "Volume change processed via throttle")
                owner.onVolumeChanged(
                    VolumeState(getCurrentVolume(audioManagerLazy.value), volumeSnapshot.max, volumeSnapshot.min)
                )
            }
        } else {
            DraraTixLog.d("DraraTixAudioManager", "Volume change ignored by throttle, scheduling debounce")
            // Cancelling the pending job keeps only the newest suppressed change.
            debounceJob?.cancel()
            debounceJob = scope.launch(dispatcher) {
                delay(debounceMillis)
                DraraTixLog.d("DraraTixAudioManager", "Volume change processed via debounce")
                owner.onVolumeChanged(
                    VolumeState(getCurrentVolume(audioManagerLazy.value), volumeSnapshot.max, volumeSnapshot.min)
                )
            }
        }
    }


}
