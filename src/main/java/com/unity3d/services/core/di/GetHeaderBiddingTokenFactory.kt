/*
 * Produces a CommonGetHeaderBiddingToken that wraps the BuildHeaderBiddingToken resolved from the
 * registry, which is the type that BuildHeaderBiddingTokenFactory assembles.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.BuildHeaderBiddingToken
import com.unity3d.ads.core.domain.CommonGetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetHeaderBiddingToken

internal class GetHeaderBiddingTokenFactory(private val registry: ServicesRegistry) : Function0<GetHeaderBiddingToken> {
    override fun invoke(): GetHeaderBiddingToken = CommonGetHeaderBiddingToken(
        registry.resolveService(ServiceKey("", BuildHeaderBiddingToken::class)) as BuildHeaderBiddingToken,
    )
}
