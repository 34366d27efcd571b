/*
 * Wires the SDK initialization task. InitializeSDK receives the dispatchers, the local config file
 * reader and one object per initialization state, all resolved from the registry at invoke time.
 * Several of these are themselves built by factories such as ConfigFileFromLocalStorageFactory and
 * InitializeStateConfigFactory, so the registry must be able to resolve them first.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import com.unity3d.services.core.domain.task.InitializeSDK
import com.unity3d.services.core.domain.task.InitializeStateComplete
import com.unity3d.services.core.domain.task.InitializeStateConfig
import com.unity3d.services.core.domain.task.InitializeStateCreate
import com.unity3d.services.core.domain.task.InitializeStateError
import com.unity3d.services.core.domain.task.InitializeStateLoadCache
import com.unity3d.services.core.domain.task.InitializeStateLoadWeb
import com.unity3d.services.core.domain.task.InitializeStateReset

internal class InitializeSDKFactory(
    private val registry: ServicesRegistry
) : () -> InitializeSDK {
    /**
     * The states are passed positionally in this order: reset, error, config, create, load cache,
     * load web, complete. The order must match the InitializeSDK constructor.
     */
    override fun invoke(): InitializeSDK = InitializeSDK(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)),
        registry.resolveService(ServiceKey("", ConfigFileFromLocalStorage::class)),
        registry.resolveService(ServiceKey("", InitializeStateReset::class)),
        registry.resolveService(ServiceKey("", InitializeStateError::class)),
        registry.resolveService(ServiceKey("", InitializeStateConfig::class)),
        registry.resolveService(ServiceKey("", InitializeStateCreate::class)),
        registry.resolveService(ServiceKey("", InitializeStateLoadCache::class)),
        registry.resolveService(ServiceKey("", InitializeStateLoadWeb::class)),
        registry.resolveService(ServiceKey("", InitializeStateComplete::class))
    )
}
