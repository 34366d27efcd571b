/*
 * Adapts the untyped injector signature for DeviceStorageDisclosureFragment: a failed cast throws
 * ClassCastException, otherwise InjectionMetadata sets its dependencies.
 */
package io.didomi.sdk.core.injection.generated

import io.didomi.sdk.DependencyContainer

internal object DeviceStorageDisclosureFragmentInjector : (Any, DependencyContainer) -> Unit {
    override fun invoke(target: Any, container: DependencyContainer) {
        InjectionMetadata.injectDeviceStorageDisclosureFragment(target as io.didomi.sdk.DeviceStorageDisclosureFragment, container)
    }
}
