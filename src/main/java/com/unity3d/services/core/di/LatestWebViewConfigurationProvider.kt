/*
 * Builds GetLatestWebViewConfiguration on top of the WebView configuration data source, which is
 * resolved from the registry when invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration

/**
 * Provider for getting WebView configuration.
 */
internal class LatestWebViewConfigurationProvider(
    private val registry: ServicesRegistry,
) : () -> GetLatestWebViewConfiguration {
    override fun invoke(): GetLatestWebViewConfiguration {
        return GetLatestWebViewConfiguration(
            registry.resolveService(ServiceKey("", WebviewConfigurationDataSource::class))
        )
    }
}
