/*
 * Casts the target to PurposesFragment, failing with ClassCastException for other types, then
 * delegates wiring to InjectionMetadata.
 */
package io.didomi.sdk.core.injection.generated

import io.didomi.sdk.DependencyContainer

internal object PurposesFragmentInjector : (Any, DependencyContainer) -> Unit {
    override fun invoke(target: Any, container: DependencyContainer) {
        InjectionMetadata.injectPurposesFragment(target as io.didomi.sdk.PurposesFragment, container)
    }
}
