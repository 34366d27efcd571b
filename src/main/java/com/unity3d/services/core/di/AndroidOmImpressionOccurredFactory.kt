/*
 * Creates the open measurement impression-occurred action. It is built from the open measurement
 * repository and the diagnostic event sender, both resolved from the registry when invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmImpressionOccurred
import com.unity3d.ads.core.domain.om.OmImpressionOccurred

internal class AndroidOmImpressionOccurredFactory(
    private val registry: ServicesRegistry
) : () -> OmImpressionOccurred {
    /**
     * A new action object is constructed on every call.
     */
    override fun invoke(): OmImpressionOccurred = AndroidOmImpressionOccurred(
        registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)),
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class))
    )
}
