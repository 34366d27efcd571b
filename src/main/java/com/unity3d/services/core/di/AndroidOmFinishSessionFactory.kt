/*
 * Creates the open measurement session-finishing action on each invoke. It is backed by the open
 * measurement repository and the diagnostic event sender, both resolved from the registry at call
 * time.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmFinishSession
import com.unity3d.ads.core.domain.om.OmFinishSession

internal class AndroidOmFinishSessionFactory(
    private val registry: ServicesRegistry
) : () -> OmFinishSession {
    override fun invoke(): OmFinishSession = AndroidOmFinishSession(
        registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)),
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class))
    )
}
