/*
 * Builds the Android handler for the gateway's universal response from two services looked up in
 * the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidHandleGatewayUniversalResponse
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse

/**
 * Provider for the universal response handler.
 */
internal class GatewayUniversalResponseHandlerProvider(private val registry: ServicesRegistry) :
    () -> HandleGatewayUniversalResponse {
    /**
     * The session and device-info repositories are resolved on each call and passed positionally
     * in this order.
     */
    override fun invoke(): HandleGatewayUniversalResponse =
        AndroidHandleGatewayUniversalResponse(
            registry.resolveService(ServiceKey("", SessionRepository::class)),
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)),
        )
}
