/*
 * Hands out a CommonGetAdObject backed by the unnamed AdRepository from the registry, and builds a
 * new wrapper on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.domain.CommonGetAdObject
import com.unity3d.ads.core.domain.GetAdObject

internal class GetAdObjectFactory(private val registry: ServicesRegistry) : Function0<GetAdObject> {
    override fun invoke(): GetAdObject = CommonGetAdObject(
        registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository,
    )
}
