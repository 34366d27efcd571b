/*
 * Builds the Android use case that gathers data shared by universal requests. It combines a
 * timestamps source, the session and device-info repositories, the limited session token use case
 * and the developer consent repository. Two of these are use cases that other providers in this
 * package build, so those providers sit beneath this one in the chain.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetUniversalRequestSharedData
import com.unity3d.ads.core.domain.GetLimitedSessionToken
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

/**
 * Provider for getting universal request shared data.
 */
internal class UniversalRequestSharedDataProvider(
    private val registry: ServicesRegistry,
) : () -> GetUniversalRequestSharedData {
    override fun invoke(): GetUniversalRequestSharedData {
        // Resolution runs left to right in the listed order, and arguments bind by position. New
        // dependencies must therefore be inserted where the AndroidGetUniversalRequestSharedData
        // constructor expects them.
        return AndroidGetUniversalRequestSharedData(
            registry.resolveService(ServiceKey("", GetSharedDataTimestamps::class)),
            registry.resolveService(ServiceKey("", SessionRepository::class)),
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)),
            registry.resolveService(ServiceKey("", GetLimitedSessionToken::class)),
            registry.resolveService(ServiceKey("", DeveloperConsentRepository::class)),
        )
    }
}
