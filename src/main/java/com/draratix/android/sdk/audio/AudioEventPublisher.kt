/*
 * Forwards audio start and end callbacks, received after registering itself with the JavaScript
 * engine, to the presentation manager's audio listener. Each call is launched on the supplied
 * scope's context, and nothing is delivered when no listener is set.
 */
package com.draratix.android.sdk.audio

import com.draratix.android.sdk.core.PresentationManager
import com.draratix.android.sdk.core.js.JSEngine
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AudioEventPublisher(
    jsEngine: JSEngine,
    private val scope: CoroutineScope
): AudioEventHandler, CoroutineScope {

    init {
        jsEngine.addJavascriptInterface("HYPRAudioEventPublisherNative", this)
    }

    override fun onAudioStart() {
        launch { PresentationManager.audioAdListener?.onAdAudioStart() }
    }

    override fun onAudioEnd() {
        launch { PresentationManager.audioAdListener?.onAdAudioEnd() }
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
