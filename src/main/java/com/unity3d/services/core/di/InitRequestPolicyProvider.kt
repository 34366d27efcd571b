/*
 * Builds the request policy used for initialization, backed by the session repository. Three
 * providers here return GetRequestPolicy, so registrations must tell them apart by name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

/**
 * Provider for getting initialization request policies.
 */
internal class InitRequestPolicyProvider(
    private val registry: ServicesRegistry,
) : () -> GetRequestPolicy {
    override fun invoke(): GetRequestPolicy {
        return GetInitRequestPolicy(
            registry.resolveService(ServiceKey("", SessionRepository::class))
        )
    }
}
