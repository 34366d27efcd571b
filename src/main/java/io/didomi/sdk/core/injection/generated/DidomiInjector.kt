/*
 * Casts the target to Didomi, failing with ClassCastException otherwise, and delegates all its
 * wiring to InjectionMetadata.
 */
package io.didomi.sdk.core.injection.generated

import io.didomi.sdk.DependencyContainer

internal object DidomiInjector : (Any, DependencyContainer) -> Unit {
    override fun invoke(target: Any, container: DependencyContainer) {
        InjectionMetadata.injectDidomi(target as io.didomi.sdk.Didomi, container)
    }
}
