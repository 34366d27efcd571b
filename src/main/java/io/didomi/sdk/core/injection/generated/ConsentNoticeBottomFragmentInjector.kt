/*
 * Casts the target to ConsentNoticeBottomFragment, failing with ClassCastException for any other
 * type, then hands wiring to InjectionMetadata.
 */
package io.didomi.sdk.core.injection.generated

import io.didomi.sdk.DependencyContainer

internal object ConsentNoticeBottomFragmentInjector : (Any, DependencyContainer) -> Unit {
    override fun invoke(target: Any, container: DependencyContainer) {
        InjectionMetadata.injectConsentNoticeBottomFragment(target as io.didomi.sdk.ConsentNoticeBottomFragment, container)
    }
}
