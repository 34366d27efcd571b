/*
 * Casts the target to TVPurposesFragment, failing with ClassCastException for other types, then
 * delegates wiring to InjectionMetadata.
 */
package io.didomi.sdk.core.injection.generated

import io.didomi.sdk.DependencyContainer

internal object TVPurposesFragmentInjector : (Any, DependencyContainer) -> Unit {
    override fun invoke(target: Any, container: DependencyContainer) {
        InjectionMetadata.injectTVPurposesFragment(target as io.didomi.sdk.TVPurposesFragment, container)
    }
}
