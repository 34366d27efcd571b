/*
 * Builds the Android use case that reads OpenGL renderer information, giving it the session
 * repository resolved from the registry on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetOpenGLRendererInfo
import com.unity3d.ads.core.domain.GetOpenGLRendererInfo

/**
 * Provider for getting OpenGL renderer information.
 */
internal class OpenGLRendererInfoProvider(
    private val registry: ServicesRegistry,
) : () -> GetOpenGLRendererInfo {
    override fun invoke(): GetOpenGLRendererInfo {
        return AndroidGetOpenGLRendererInfo(
            registry.resolveService(ServiceKey("", SessionRepository::class))
        )
    }
}
