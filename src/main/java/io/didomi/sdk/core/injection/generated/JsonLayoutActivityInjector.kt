/*
 * Casts the target to JsonLayoutActivity, failing with ClassCastException for any other type, then
 * hands wiring to InjectionMetadata.
 */
package io.didomi.sdk.core.injection.generated

import io.didomi.sdk.DependencyContainer

internal object JsonLayoutActivityInjector : (Any, DependencyContainer) -> Unit {
    override fun invoke(target: Any, container: DependencyContainer) {
        InjectionMetadata.injectJsonLayoutActivity(target as io.didomi.sdk.ui.activity.JsonLayoutActivity, container)
    }
}
