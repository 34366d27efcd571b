/*
 * Casts the target to PurposeDetailFragment, failing with ClassCastException for any other type,
 * then hands wiring to InjectionMetadata.
 */
package io.didomi.sdk.core.injection.generated

import io.didomi.sdk.DependencyContainer

internal object PurposeDetailFragmentInjector : (Any, DependencyContainer) -> Unit {
    override fun invoke(target: Any, container: DependencyContainer) {
        InjectionMetadata.injectPurposeDetailFragment(target as io.didomi.sdk.PurposeDetailFragment, container)
    }
}
