/*
 * Produces the check for whether open measurement is activated, exposed as IsOMActivated. It is
 * backed by the OpenMeasurementRepository taken from the registry when invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.om.CommonIsOMActivated
import com.unity3d.ads.core.domain.om.IsOMActivated

internal class CommonIsOMActivatedFactory(
    private val registry: ServicesRegistry
) : () -> IsOMActivated {
    override fun invoke(): IsOMActivated = CommonIsOMActivated(
        registry.resolveService(ServiceKey("", OpenMeasurementRepository::class))
    )
}
