/*
 * Casts the target to TVConsentNoticeFragment, failing with ClassCastException for any other type,
 * then hands wiring to InjectionMetadata.
 */
package io.didomi.sdk.core.injection.generated

import io.didomi.sdk.DependencyContainer

internal object TVConsentNoticeFragmentInjector : (Any, DependencyContainer) -> Unit {
    override fun invoke(target: Any, container: DependencyContainer) {
        InjectionMetadata.injectTVConsentNoticeFragment(target as io.didomi.sdk.notice.ctv.TVConsentNoticeFragment, container)
    }
}
