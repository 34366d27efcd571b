/*
 * Casts the target to TVPurposeCategoryFragment, failing with ClassCastException for any other
 * type, then hands wiring to InjectionMetadata.
 */
package io.didomi.sdk.core.injection.generated

import io.didomi.sdk.DependencyContainer

internal object TVPurposeCategoryFragmentInjector : (Any, DependencyContainer) -> Unit {
    override fun invoke(target: Any, container: DependencyContainer) {
        InjectionMetadata.injectTVPurposeCategoryFragment(target as io.didomi.sdk.TVPurposeCategoryFragment, container)
    }
}
