/*
 * Creates the open measurement session-start action from the open measurement repository and the
 * diagnostic event sender, both resolved at invoke time.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmInteraction
import com.unity3d.ads.core.domain.om.AndroidOmStartSession

internal class AndroidOmStartSessionFactory(
    private val registry: ServicesRegistry
) : () -> AndroidOmInteraction {
    /**
     * Callers receive it through the general AndroidOmInteraction type, not a start-specific
     * interface.
     */
    override fun invoke(): AndroidOmInteraction = AndroidOmStartSession(
        registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)),
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class))
    )
}
