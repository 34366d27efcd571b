/*
 * Builds a new AndroidGetInitializationCompletedRequest each time it is invoked, taking both of
 * its dependencies from the shared ServicesRegistry, so both services must already be registered
 * when the factory runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.AndroidGetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import kotlin.jvm.functions.Function0

internal class InitializationCompletedRequestFactory(private val registry: ServicesRegistry) : Function0<GetInitializationCompletedRequest> {
    override fun invoke(): GetInitializationCompletedRequest {
        // Each lookup is keyed by the service class, and the result is cast with as, so a
        // registered object of another type fails here with ClassCastException.
        return AndroidGetInitializationCompletedRequest(
            registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository
        )
    }
}
