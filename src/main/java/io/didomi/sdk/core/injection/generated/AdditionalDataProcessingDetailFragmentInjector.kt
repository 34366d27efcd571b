/*
 * Adapts the untyped injector signature for AdditionalDataProcessingDetailFragment by casting the
 * target, throwing ClassCastException otherwise, then delegating to InjectionMetadata.
 */
package io.didomi.sdk.core.injection.generated

import io.didomi.sdk.DependencyContainer

internal object AdditionalDataProcessingDetailFragmentInjector : (Any, DependencyContainer) -> Unit {
    override fun invoke(target: Any, container: DependencyContainer) {
        InjectionMetadata.injectAdditionalDataProcessingDetailFragment(target as io.didomi.sdk.AdditionalDataProcessingDetailFragment, container)
    }
}
