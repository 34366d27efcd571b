/*
 * Builds the Android use case that wraps a payload into a universal request. It depends only on
 * GetUniversalRequestSharedData, which UniversalRequestSharedDataProvider builds.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

/**
 * Provider for getting universal request payloads.
 */
internal class UniversalRequestForPayLoadProvider(
    private val registry: ServicesRegistry,
) : () -> GetUniversalRequestForPayLoad {
    override fun invoke(): GetUniversalRequestForPayLoad {
        return AndroidGetUniversalRequestForPayLoad(
            registry.resolveService(ServiceKey("", GetUniversalRequestSharedData::class)),
        )
    }
}
