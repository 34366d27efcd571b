/*
 * Builds the fallback "other" request policy from the session repository. It returns the same
 * GetRequestPolicy type as its two sibling policy providers.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetOtherRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

/**
 * Provider for getting other request policies.
 */
internal class OtherRequestPolicyProvider(
    private val registry: ServicesRegistry
): () -> GetRequestPolicy {
    override fun invoke(): GetRequestPolicy {
        return GetOtherRequestPolicy(
            registry.resolveService(ServiceKey("", SessionRepository::class))
        )
    }
}
