/*
 * Casts the target to TVVendorsFragment, failing with ClassCastException for other types, then
 * delegates wiring to InjectionMetadata.
 */
package io.didomi.sdk.core.injection.generated

import io.didomi.sdk.DependencyContainer

internal object TVVendorsFragmentInjector : (Any, DependencyContainer) -> Unit {
    override fun invoke(target: Any, container: DependencyContainer) {
        InjectionMetadata.injectTVVendorsFragment(target as io.didomi.sdk.TVVendorsFragment, container)
    }
}
