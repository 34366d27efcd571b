/*
 * Casts the target to WebViewUIFragment, failing with ClassCastException for other types, then
 * delegates wiring to InjectionMetadata.
 */
package io.didomi.sdk.core.injection.generated

import io.didomi.sdk.DependencyContainer

internal object WebViewUIFragmentInjector : (Any, DependencyContainer) -> Unit {
    override fun invoke(target: Any, container: DependencyContainer) {
        InjectionMetadata.injectWebViewUIFragment(target as io.didomi.sdk.WebViewUIFragment, container)
    }
}
