/*
 * Wires the Android Bold SDK initialization use case from fifteen services looked up in the
 * registry. These cover dispatching, Open Measurement setup, building the initialization request
 * and its request policy, clearing the cache, handling the gateway response, the gateway client,
 * session, events, diagnostics, storage, configuration reading and SDK properties. Every
 * dependency is resolved when invoke is called, so all of them must be registered before the first
 * call.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidInitializeBoldSDK
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.configuration.ConfigurationReader
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Provider for the Bold SDK initialization use case.
 */
internal class InitializeBoldSDKProvider(
    private val registry: ServicesRegistry,
) : () -> InitializeBoldSDK {
    /**
     * Two lookups use names rather than the plain class key. The dispatcher is taken as
     * "default_dispatcher" and the request policy as "init_req", which picks one GetRequestPolicy
     * among the several registered.
     */
    override fun invoke(): InitializeBoldSDK {
        // Kotlin evaluates these arguments left to right, so resolution follows the listed order.
        // Because binding is positional, any reordering or insertion must mirror the
        // AndroidInitializeBoldSDK constructor exactly.
        return AndroidInitializeBoldSDK(
            registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)),
            registry.resolveService(ServiceKey("", InitializeOMSDK::class)),
            registry.resolveService(ServiceKey("", GetInitializationRequest::class)),
            registry.resolveService(ServiceKey("init_req", GetRequestPolicy::class)),
            registry.resolveService(ServiceKey("", ClearCache::class)),
            registry.resolveService(
                ServiceKey("", HandleGatewayInitializationResponse::class)
            ),
            registry.resolveService(ServiceKey("", GatewayClient::class)),
            registry.resolveService(ServiceKey("", SessionRepository::class)),
            registry.resolveService(ServiceKey("", EventObservers::class)),
            registry.resolveService(ServiceKey("", TriggerInitializeListener::class)),
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
            registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)),
            registry.resolveService(ServiceKey("", StorageManager::class)),
            registry.resolveService(ServiceKey("", ConfigurationReader::class)),
            registry.resolveService(ServiceKey("", SDKPropertiesManager::class))
        )
    }
}
