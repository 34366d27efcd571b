/*
 * Casts the target to VendorsFragment, failing with ClassCastException for other types, then
 * delegates wiring to InjectionMetadata.
 */
package io.didomi.sdk.core.injection.generated

import io.didomi.sdk.DependencyContainer

internal object VendorsFragmentInjector : (Any, DependencyContainer) -> Unit {
    override fun invoke(target: Any, container: DependencyContainer) {
        InjectionMetadata.injectVendorsFragment(target as io.didomi.sdk.VendorsFragment, container)
    }
}
