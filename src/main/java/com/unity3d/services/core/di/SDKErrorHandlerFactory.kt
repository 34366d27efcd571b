/*
 * Provides the SDK's coroutine exception handler. SDKErrorHandler is built from a dispatcher, the
 * alternative flow reader, the diagnostic event sender and the metrics sender, and is returned as
 * a plain CoroutineExceptionHandler.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.SDKErrorHandler
import com.unity3d.services.core.request.metrics.SDKMetricsSender
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler

internal class SDKErrorHandlerFactory(
    private val registry: ServicesRegistry
) : () -> CoroutineExceptionHandler {
    override fun invoke(): CoroutineExceptionHandler = SDKErrorHandler(
        registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)),
        registry.resolveService(ServiceKey("", AlternativeFlowReader::class)),
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
        registry.resolveService(ServiceKey("", SDKMetricsSender::class))
    )
}
