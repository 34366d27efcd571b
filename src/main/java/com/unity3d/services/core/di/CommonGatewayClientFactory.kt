/*
 * Assembles the gateway client. CommonGatewayClient is built from the HTTP client, the universal
 * response handler, the diagnostic event sender and the session repository. Each of these is
 * resolved from the registry when invoke runs, and the result is handed back only as the
 * GatewayClient interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.gatewayclient.CommonGatewayClient
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.network.core.HttpClient

internal class CommonGatewayClientFactory(
    private val registry: ServicesRegistry
) : () -> GatewayClient {
    override fun invoke(): GatewayClient = CommonGatewayClient(
        registry.resolveService(ServiceKey("", HttpClient::class)),
        registry.resolveService(ServiceKey("", HandleGatewayUniversalResponse::class)),
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
        registry.resolveService(ServiceKey("", SessionRepository::class))
    )
}
