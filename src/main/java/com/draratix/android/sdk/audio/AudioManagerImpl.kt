package com.draratix.android.sdk.audio

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.draratix.android.sdk.core.js.JSEngine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 *
 * Monitors audio status changes (e.g. volume changes) and propagates events to the [SharedAudioManager].
 * @param applicationContext The Application context.
 * @param scope The CoroutineScope used to launch new coroutines.
 * @param sharedAudioManager The SharedAudioManager implementation used to process
 * volume change event.
 */
@Suppress("ContextCastToActivity")
internal class AudioManagerImpl(
    val applicationContext: Context,
    private val scope: CoroutineScope,
    private val sharedAudioManager: SharedAudioManager,
    jsEngine: JSEngine
): SharedAudioManager {

    private val dispatcher: CoroutineDispatcher = Dispatchers.Default

    /**
     * AudioListener must not touch volumeObserver in its constructor, because this block runs
     * before that property is assigned.
     */
    init {
        AudioListener(jsEngine, this)
    }

    /**
     * The observer is created on first access. Its onChange runs on the main looper, and the
     * resulting reports are sent on Dispatchers.Default.
     */
    val volumeObserver = lazy {
        VolumeObserver(
            this,
            applicationContext,
            scope,
            dispatcher,
            Handler(Looper.getMainLooper())
        )
    }

    override fun onVolumeChanged(volume: VolumeState) {
        sharedAudioManager.onVolumeChanged(volume)
    }
}
