/*
 * Builds AndroidGetClientInfo from the registry's unnamed session repository, mediation repository
 * and OmidManager. GetClientInfo is itself a dependency that the header bidding token and
 * initialization payload factories resolve by type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetClientInfo
import com.unity3d.ads.core.domain.GetClientInfo

internal class GetClientInfoFactory(private val registry: ServicesRegistry) : Function0<GetClientInfo> {
    override fun invoke(): GetClientInfo = AndroidGetClientInfo(
        registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
        registry.resolveService(ServiceKey("", MediationRepository::class)) as MediationRepository,
        registry.resolveService(ServiceKey("", OmidManager::class)) as OmidManager,
    )
}
