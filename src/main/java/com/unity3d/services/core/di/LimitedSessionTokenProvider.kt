/*
 * Builds the Android use case that produces limited session tokens from the device-info, session
 * and mediation repositories. UniversalRequestSharedDataProvider in turn resolves
 * GetLimitedSessionToken.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetLimitedSessionToken
import com.unity3d.ads.core.domain.GetLimitedSessionToken

/**
 * Provider for getting limited session tokens.
 */
internal class LimitedSessionTokenProvider(
    private val registry: ServicesRegistry,
) : () -> GetLimitedSessionToken {
    override fun invoke(): GetLimitedSessionToken {
        // The three repositories are resolved left to right and passed positionally, so their
        // order must match the constructor.
        return AndroidGetLimitedSessionToken(
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)),
            registry.resolveService(ServiceKey("", SessionRepository::class)),
            registry.resolveService(ServiceKey("", MediationRepository::class))
        )
    }
}
