/*
 * Returns a new CommonGetInitializationState that reads from the unnamed SessionRepository in the
 * registry. SetInitializationStateFactory builds its counterpart over the same key.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonGetInitializationState
import com.unity3d.ads.core.domain.GetInitializationState

internal class GetInitializationStateFactory(private val registry: ServicesRegistry) : Function0<GetInitializationState> {
    override fun invoke(): GetInitializationState = CommonGetInitializationState(
        registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
    )
}
