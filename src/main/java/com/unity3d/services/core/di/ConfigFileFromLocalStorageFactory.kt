/*
 * Creates the task that reads the config file from local storage. It receives the SDK dispatchers
 * resolved from the registry each time invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage

internal class ConfigFileFromLocalStorageFactory(
    private val registry: ServicesRegistry
) : () -> ConfigFileFromLocalStorage {
    override fun invoke(): ConfigFileFromLocalStorage = ConfigFileFromLocalStorage(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class))
    )
}
