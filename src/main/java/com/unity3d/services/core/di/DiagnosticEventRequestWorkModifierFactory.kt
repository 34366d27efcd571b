/*
 * Builds the work modifier for diagnostic event requests from the session repository and the
 * lifecycle data source. Both are resolved from the registry when invoke runs, giving a new
 * modifier per call.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.work.DiagnosticEventRequestWorkModifier

internal class DiagnosticEventRequestWorkModifierFactory(
    private val registry: ServicesRegistry
) : () -> DiagnosticEventRequestWorkModifier {
    override fun invoke(): DiagnosticEventRequestWorkModifier = DiagnosticEventRequestWorkModifier(
        registry.resolveService(ServiceKey("", SessionRepository::class)),
        registry.resolveService(ServiceKey("", LifecycleDataSource::class))
    )
}
