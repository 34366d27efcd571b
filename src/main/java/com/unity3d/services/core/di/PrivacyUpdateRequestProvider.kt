/*
 * Builds GetPrivacyUpdateRequest on top of GetUniversalRequestForPayLoad, the type that
 * UniversalRequestForPayLoadProvider builds, so privacy requests reuse that payload path.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

/**
 * Provider for getting privacy update requests.
 */
internal class PrivacyUpdateRequestProvider(
    private val registry: ServicesRegistry,
) : () -> GetPrivacyUpdateRequest {
    override fun invoke(): GetPrivacyUpdateRequest {
        return GetPrivacyUpdateRequest(
            registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class))
        )
    }
}
