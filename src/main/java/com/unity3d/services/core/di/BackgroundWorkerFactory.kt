/*
 * Builds a new BackgroundWorker on each invoke, around the Android Context resolved from the
 * registry.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.domain.work.BackgroundWorker

internal class BackgroundWorkerFactory(
    private val registry: ServicesRegistry
) : () -> BackgroundWorker {
    override fun invoke(): BackgroundWorker = BackgroundWorker(
        registry.resolveService(ServiceKey("", Context::class))
    )
}
