/*
 * Produces the open measurement data getter, exposed as GetOmData. It is backed by the
 * OpenMeasurementRepository resolved from the registry on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.om.CommonGetOmData
import com.unity3d.ads.core.domain.om.GetOmData

internal class CommonGetOmDataFactory(
    private val registry: ServicesRegistry
) : () -> GetOmData {
    override fun invoke(): GetOmData = CommonGetOmData(
        registry.resolveService(ServiceKey("", OpenMeasurementRepository::class))
    )
}
