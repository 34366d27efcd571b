/*
 * Assembles AndroidGetInitializationRequestPayload from the client info helper and the session,
 * device-info and legacy user-consent repositories, each taken from the registry under the empty
 * name. GetInitializationDataFactory in turn resolves a GetInitializationRequestPayload, forming a
 * chain: client info feeds the request payload, which feeds the initialization data.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetInitializationRequestPayload
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetInitializationRequestPayload

internal class GetInitializationRequestPayloadFactory(private val registry: ServicesRegistry) : Function0<GetInitializationRequestPayload> {
    override fun invoke(): GetInitializationRequestPayload = AndroidGetInitializationRequestPayload(
        registry.resolveService(ServiceKey("", GetClientInfo::class)) as GetClientInfo,
        registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
        registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
        registry.resolveService(ServiceKey("", LegacyUserConsentRepository::class)) as LegacyUserConsentRepository,
    )
}
