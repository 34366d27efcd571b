/*
 * Satisfies GetRequestPolicy with an AndroidGetAdRequestPolicy, built on each invoke over the
 * session repository looked up in the registry under an empty name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

internal class GetRequestPolicyFactory(private val registry: ServicesRegistry) : Function0<GetRequestPolicy> {
    override fun invoke(): GetRequestPolicy = AndroidGetAdRequestPolicy(
        registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
    )
}
