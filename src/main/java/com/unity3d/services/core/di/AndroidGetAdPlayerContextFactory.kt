/*
 * Builds an AndroidGetAdPlayerContext on demand by looking up its device-info and session
 * repositories in the shared registry under unnamed keys.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdPlayerContext

internal class AndroidGetAdPlayerContextFactory(private val registry: ServicesRegistry) : Function0<AndroidGetAdPlayerContext> {
    /**
     * Arguments are positional, so their order has to match the constructor's parameter order.
     */
    override fun invoke(): AndroidGetAdPlayerContext = AndroidGetAdPlayerContext(
        registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
        registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
    )
}
