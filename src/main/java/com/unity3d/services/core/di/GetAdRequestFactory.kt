/*
 * Wires up AndroidGetAdRequest from six registry entries: the universal-request payload helper;
 * the session, device-info, campaign and TCF repositories; and the webview configuration data
 * source. All keys use the empty name, so each lookup selects by type alone.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TcfRepository
import com.unity3d.ads.core.domain.AndroidGetAdRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class GetAdRequestFactory(private val registry: ServicesRegistry) : Function0<GetAdRequest> {
    /**
     * The first four arguments match the ad data refresh factory's order. The webview
     * configuration source and TCF repository follow in that order, and the list must stay aligned
     * with the constructor.
     */
    override fun invoke(): GetAdRequest = AndroidGetAdRequest(
        registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
        registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
        registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
        registry.resolveService(ServiceKey("", CampaignRepository::class)) as CampaignRepository,
        registry.resolveService(ServiceKey("", WebviewConfigurationDataSource::class)) as WebviewConfigurationDataSource,
        registry.resolveService(ServiceKey("", TcfRepository::class)) as TcfRepository,
    )
}
