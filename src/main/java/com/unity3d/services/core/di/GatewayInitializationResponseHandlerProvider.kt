/*
 * Assembles the Android handler for the gateway's initialization response. It draws four
 * dependencies from the registry when invoke is called: a transaction event manager, the trigger
 * for the initialization-completed request, the session repository and a coroutine scope. Nothing
 * is resolved at construction time, so the registry only has to hold these services by the time
 * invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidHandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Provider for the initialization response handler.
 */
internal class GatewayInitializationResponseHandlerProvider(
    private val registry: ServicesRegistry,
) : () -> HandleGatewayInitializationResponse {
    override fun invoke(): HandleGatewayInitializationResponse {
        // The CoroutineScope is looked up by the "init_scope" name, so a scope registered for
        // CoroutineScope under another name is never picked here. Arguments are positional and are
        // resolved left to right, so their order must match the constructor's parameters.
        return AndroidHandleGatewayInitializationResponse(
            registry.resolveService(ServiceKey("", TransactionEventManager::class)),
            registry.resolveService(
                ServiceKey("", TriggerInitializationCompletedRequest::class)
            ),
            registry.resolveService(ServiceKey("", SessionRepository::class)),
            registry.resolveService(ServiceKey("init_scope", CoroutineScope::class)),
        )
    }
}
