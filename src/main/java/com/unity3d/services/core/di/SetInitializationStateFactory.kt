/*
 * Returns a new CommonSetInitializationState over the registry's unnamed SessionRepository, the
 * same key that its reading counterpart in GetInitializationStateFactory resolves.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonSetInitializationState
import com.unity3d.ads.core.domain.SetInitializationState

internal class SetInitializationStateFactory(private val registry: ServicesRegistry) : Function0<SetInitializationState> {
    override fun invoke(): SetInitializationState = CommonSetInitializationState(
        registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
    )
}
