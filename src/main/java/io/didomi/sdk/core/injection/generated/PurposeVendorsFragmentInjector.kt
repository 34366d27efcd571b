/*
 * Casts the target to PurposeVendorsFragment, failing with ClassCastException for any other type,
 * then hands wiring to InjectionMetadata.
 */
package io.didomi.sdk.core.injection.generated

import io.didomi.sdk.DependencyContainer

internal object PurposeVendorsFragmentInjector : (Any, DependencyContainer) -> Unit {
    override fun invoke(target: Any, container: DependencyContainer) {
        InjectionMetadata.injectPurposeVendorsFragment(target as io.didomi.sdk.PurposeVendorsFragment, container)
    }
}
