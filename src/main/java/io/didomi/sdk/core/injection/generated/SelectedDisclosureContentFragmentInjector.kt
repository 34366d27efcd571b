/*
 * Adapts the untyped injector signature for SelectedDisclosureContentFragment: a failed cast
 * throws ClassCastException, otherwise InjectionMetadata sets its dependencies.
 */
package io.didomi.sdk.core.injection.generated

import io.didomi.sdk.DependencyContainer

internal object SelectedDisclosureContentFragmentInjector : (Any, DependencyContainer) -> Unit {
    override fun invoke(target: Any, container: DependencyContainer) {
        InjectionMetadata.injectSelectedDisclosureContentFragment(target as io.didomi.sdk.SelectedDisclosureContentFragment, container)
    }
}
