/*
 * Casts the target to VendorDetailFragment, failing with ClassCastException for other types, then
 * delegates wiring to InjectionMetadata.
 */
package io.didomi.sdk.core.injection.generated

import io.didomi.sdk.DependencyContainer

internal object VendorDetailFragmentInjector : (Any, DependencyContainer) -> Unit {
    override fun invoke(target: Any, container: DependencyContainer) {
        InjectionMetadata.injectVendorDetailFragment(target as io.didomi.sdk.VendorDetailFragment, container)
    }
}
