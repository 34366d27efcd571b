/*
 * Creates the completion step of SDK initialization. It receives the SDK dispatchers resolved from
 * the registry each time invoke is called.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateComplete

internal class InitializeStateCompleteFactory(
    private val registry: ServicesRegistry
) : () -> InitializeStateComplete {
    override fun invoke(): InitializeStateComplete = InitializeStateComplete(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class))
    )
}
