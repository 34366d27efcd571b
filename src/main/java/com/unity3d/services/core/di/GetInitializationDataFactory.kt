/*
 * Creates AndroidGetInitializationData from two registry lookups, the initialization request
 * payload and the universal-request shared data, both keyed by type with the empty name.
 * GetInitializationData is one of the inputs that BuildHeaderBiddingTokenFactory resolves.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetInitializationData
import com.unity3d.ads.core.domain.GetInitializationData
import com.unity3d.ads.core.domain.GetInitializationRequestPayload
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

internal class GetInitializationDataFactory(private val registry: ServicesRegistry) : Function0<GetInitializationData> {
    override fun invoke(): GetInitializationData = AndroidGetInitializationData(
        registry.resolveService(ServiceKey("", GetInitializationRequestPayload::class)) as GetInitializationRequestPayload,
        registry.resolveService(ServiceKey("", GetUniversalRequestSharedData::class)) as GetUniversalRequestSharedData,
    )
}
