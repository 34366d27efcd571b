/*
 * Casts the target to UserInfoFragment, failing with ClassCastException for other types, then
 * delegates wiring to InjectionMetadata.
 */
package io.didomi.sdk.core.injection.generated

import io.didomi.sdk.DependencyContainer

internal object UserInfoFragmentInjector : (Any, DependencyContainer) -> Unit {
    override fun invoke(target: Any, container: DependencyContainer) {
        InjectionMetadata.injectUserInfoFragment(target as io.didomi.sdk.UserInfoFragment, container)
    }
}
