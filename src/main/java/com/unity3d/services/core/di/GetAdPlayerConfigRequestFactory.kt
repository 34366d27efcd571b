/*
 * Creates an AndroidGetAdPlayerConfigRequest. Its only dependency, the universal-request payload
 * helper, is looked up in the registry by type under the empty name each time invoke is called.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class GetAdPlayerConfigRequestFactory(private val registry: ServicesRegistry) : Function0<GetAdPlayerConfigRequest> {
    override fun invoke(): GetAdPlayerConfigRequest = AndroidGetAdPlayerConfigRequest(
        registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
    )
}
