/*
 * Singleton factory returning a new VolumeChangeContentObserver, typed as VolumeChange, on each
 * invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.device.VolumeChangeContentObserver

internal object VolumeChangeContentObserverFactory : () -> VolumeChange {
    override fun invoke(): VolumeChange = VolumeChangeContentObserver()
}
