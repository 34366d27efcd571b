/*
 * Supplies the legacy config store data source, exposed as ByteStringDataSource. It wraps the
 * StorageManager that the registry resolves when invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidLegacyConfigStoreDataSource
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.manager.StorageManager

internal class AndroidLegacyConfigStoreDataSourceFactory(
    private val registry: ServicesRegistry
) : () -> ByteStringDataSource {
    /**
     * Every call builds a separate data source over that StorageManager.
     */
    override fun invoke(): ByteStringDataSource = AndroidLegacyConfigStoreDataSource(
        registry.resolveService(ServiceKey("", StorageManager::class))
    )
}
