/*
 * Builds the common WebView bridge use case. It gives that use case the dispatcher registered
 * under the "default_dispatcher" name, resolved each time invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CommonGetWebViewBridgeUseCase
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Provider for the WebView bridge use case.
 */
internal class WebViewBridgeUseCaseProvider(
    private val registry: ServicesRegistry,
) : () -> GetWebViewBridgeUseCase {
    override fun invoke(): GetWebViewBridgeUseCase {
        return CommonGetWebViewBridgeUseCase(
            registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)),
        )
    }
}
