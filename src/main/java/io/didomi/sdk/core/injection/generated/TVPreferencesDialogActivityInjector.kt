/*
 * Adapts the untyped injector signature for TVPreferencesDialogActivity: a failed cast throws
 * ClassCastException, otherwise InjectionMetadata sets its dependencies.
 */
package io.didomi.sdk.core.injection.generated

import io.didomi.sdk.DependencyContainer

internal object TVPreferencesDialogActivityInjector : (Any, DependencyContainer) -> Unit {
    override fun invoke(target: Any, container: DependencyContainer) {
        InjectionMetadata.injectTVPreferencesDialogActivity(target as io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity, container)
    }
}
