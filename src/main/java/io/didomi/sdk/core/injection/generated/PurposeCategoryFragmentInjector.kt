/*
 * Casts the target to PurposeCategoryFragment, failing with ClassCastException for any other type,
 * then hands wiring to InjectionMetadata.
 */
package io.didomi.sdk.core.injection.generated

import io.didomi.sdk.DependencyContainer

internal object PurposeCategoryFragmentInjector : (Any, DependencyContainer) -> Unit {
    override fun invoke(target: Any, container: DependencyContainer) {
        InjectionMetadata.injectPurposeCategoryFragment(target as io.didomi.sdk.PurposeCategoryFragment, container)
    }
}
