/*
 * Creates the config step of SDK initialization from the SDK dispatchers and an
 * InitializeStateConfigWithLoader. Building this step therefore also requires the registry to
 * resolve that loader-based state.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateConfig
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader

internal class InitializeStateConfigFactory(
    private val registry: ServicesRegistry
) : () -> InitializeStateConfig {
    override fun invoke(): InitializeStateConfig = InitializeStateConfig(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)),
        registry.resolveService(ServiceKey("", InitializeStateConfigWithLoader::class))
    )
}
