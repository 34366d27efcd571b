/*
 * Supplies a CommonCacheFile built from the registry's unnamed CacheRepository and
 * SendDiagnosticEvent entries, resolved each time invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.CacheFile
import com.unity3d.ads.core.domain.CommonCacheFile
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class CacheFileFactory(private val registry: ServicesRegistry) : Function0<CacheFile> {
    /**
     * The casts fail at runtime if a lookup yields null or another type.
     */
    override fun invoke(): CacheFile = CommonCacheFile(
        registry.resolveService(ServiceKey("", CacheRepository::class)) as CacheRepository,
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
    )
}
