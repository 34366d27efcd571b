/*
 * Supplies CommonGetIsFileCache with the unnamed CacheRepository and SendDiagnosticEvent from the
 * registry, the same pair the cache-file and clear-cache factories resolve. A cast throws if
 * either lookup yields null or another type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.CommonGetIsFileCache
import com.unity3d.ads.core.domain.GetIsFileCache
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class GetIsFileCacheFactory(private val registry: ServicesRegistry) : Function0<GetIsFileCache> {
    override fun invoke(): GetIsFileCache = CommonGetIsFileCache(
        registry.resolveService(ServiceKey("", CacheRepository::class)) as CacheRepository,
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
    )
}
