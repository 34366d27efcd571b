/*
 * Casts the target to SdkStorageDisclosureFragment, failing with ClassCastException for any other
 * type, then hands wiring to InjectionMetadata.
 */
package io.didomi.sdk.core.injection.generated

import io.didomi.sdk.DependencyContainer

internal object SdkStorageDisclosureFragmentInjector : (Any, DependencyContainer) -> Unit {
    override fun invoke(target: Any, container: DependencyContainer) {
        InjectionMetadata.injectSdkStorageDisclosureFragment(target as io.didomi.sdk.SdkStorageDisclosureFragment, container)
    }
}
