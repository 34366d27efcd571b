/*
 * Builds the universal request event sender from the GatewayClient and the gateway event response
 * handler. Both are resolved from the registry whenever invoke runs, and each call yields a new
 * sender.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse
import com.unity3d.ads.core.domain.events.UniversalRequestEventSender
import com.unity3d.ads.gatewayclient.GatewayClient

internal class UniversalRequestEventSenderFactory(
    private val registry: ServicesRegistry
) : () -> UniversalRequestEventSender {
    override fun invoke(): UniversalRequestEventSender = UniversalRequestEventSender(
        registry.resolveService(ServiceKey("", GatewayClient::class)),
        registry.resolveService(ServiceKey("", HandleGatewayEventResponse::class))
    )
}
