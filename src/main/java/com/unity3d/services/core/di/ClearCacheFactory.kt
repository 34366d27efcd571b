/*
 * Creates a CommonClearCache wired to the same two unnamed registry entries the cache-file factory
 * uses: the cache repository and the diagnostic event sender.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.CommonClearCache
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class ClearCacheFactory(private val registry: ServicesRegistry) : Function0<ClearCache> {
    override fun invoke(): ClearCache = CommonClearCache(
        registry.resolveService(ServiceKey("", CacheRepository::class)) as CacheRepository,
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
    )
}
