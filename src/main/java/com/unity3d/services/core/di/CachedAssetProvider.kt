/*
 * Builds a GetCachedAsset from the cache repository and the Context held in the registry. Both
 * lookups happen only when invoke runs, so both services must already be registered by then.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.GetCachedAsset

/**
 * Provider for retrieving cached assets.
 */
internal class CachedAssetProvider(
    private val registry: ServicesRegistry,
) : () -> GetCachedAsset {
    override fun invoke(): GetCachedAsset {
        return GetCachedAsset(
            registry.resolveService(ServiceKey("", CacheRepository::class)),
            registry.resolveService(ServiceKey("", Context::class)),
        )
    }
}
