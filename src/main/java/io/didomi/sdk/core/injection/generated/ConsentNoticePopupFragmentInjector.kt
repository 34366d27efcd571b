/*
 * Casts the target to ConsentNoticePopupFragment, failing with ClassCastException for any other
 * type, then hands wiring to InjectionMetadata.
 */
package io.didomi.sdk.core.injection.generated

import io.didomi.sdk.DependencyContainer

internal object ConsentNoticePopupFragmentInjector : (Any, DependencyContainer) -> Unit {
    override fun invoke(target: Any, container: DependencyContainer) {
        InjectionMetadata.injectConsentNoticePopupFragment(target as io.didomi.sdk.ConsentNoticePopupFragment, container)
    }
}
