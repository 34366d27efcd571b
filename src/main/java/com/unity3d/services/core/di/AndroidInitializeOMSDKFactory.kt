/*
 * Builds the open measurement SDK initializer whenever it is invoked. Its four dependencies
 * (Context, diagnostic sender, session and open measurement repositories) are looked up in the
 * shared ServicesRegistry at that moment.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidInitializeOMSDK
import com.unity3d.ads.core.domain.om.InitializeOMSDK

internal class AndroidInitializeOMSDKFactory(
    private val registry: ServicesRegistry
) : () -> InitializeOMSDK {
    /**
     * The arguments are positional, so their order must match the AndroidInitializeOMSDK
     * constructor. Each call returns a new instance.
     */
    override fun invoke(): InitializeOMSDK = AndroidInitializeOMSDK(
        registry.resolveService(ServiceKey("", Context::class)),
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
        registry.resolveService(ServiceKey("", SessionRepository::class)),
        registry.resolveService(ServiceKey("", OpenMeasurementRepository::class))
    )
}
