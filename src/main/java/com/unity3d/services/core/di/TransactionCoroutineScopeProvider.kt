/*
 * Yields the coroutine scope used for transactions. It resolves the dispatchers, the "sdk"
 * exception handler and the "public_job" Job, then passes them to the module's
 * transactionCoroutineScope. These are the same three inputs the token scope provider uses.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Provider for the transaction coroutine scope.
 */
internal class TransactionCoroutineScopeProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return moduleInstance.transactionCoroutineScope(
            registry.resolveService(ServiceKey("", ISDKDispatchers::class)),
            registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)),
            registry.resolveService(ServiceKey("public_job", Job::class))
        )
    }
}
