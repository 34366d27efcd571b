/*
 * Produces an AndroidGetAdDataRefreshRequest by resolving the universal-request payload helper and
 * the session, device-info and campaign repositories from the registry, each under the empty name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class GetAdDataRefreshRequestFactory(private val registry: ServicesRegistry) : Function0<GetAdDataRefreshRequest> {
    /**
     * Arguments are positional, so this list has to follow the constructor's parameter order. A
     * cast throws if a lookup returns null or a different type.
     */
    override fun invoke(): GetAdDataRefreshRequest = AndroidGetAdDataRefreshRequest(
        registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
        registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
        registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
        registry.resolveService(ServiceKey("", CampaignRepository::class)) as CampaignRepository,
    )
}
