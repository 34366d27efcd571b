/*
 * Wires dependencies into the SDK entry object, screens and activities by pulling each needed
 * object out of a DependencyContainer and passing it to the target's setter. INJECTORS maps each
 * supported class to a function object; that object casts the untyped target and forwards to the
 * matching inject method here, which does the get-and-set calls. Nothing here is mutable, so the
 * same injector objects serve every injection. The target must already exist when injected, and
 * its setters run in the written order, each right after its own container lookup.
 */
package io.didomi.sdk.core.injection.generated

import io.didomi.sdk.DependencyContainer

object InjectionMetadata {

    // Injectable class to the function that fills in its dependencies
    @JvmField
    val INJECTORS: Map<Class<*>, (Any, DependencyContainer) -> Unit> = mapOf(
        io.didomi.sdk.Didomi::class.java to DidomiInjector,
        io.didomi.sdk.notice.ctv.TVConsentNoticeFragment::class.java to TVConsentNoticeFragmentInjector,
        io.didomi.sdk.ConsentNoticeBottomFragment::class.java to ConsentNoticeBottomFragmentInjector,
        io.didomi.sdk.ConsentNoticePopupFragment::class.java to ConsentNoticePopupFragmentInjector,
        io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity::class.java to TVPreferencesDialogActivityInjector,
        io.didomi.sdk.TVPurposeCategoryFragment::class.java to TVPurposeCategoryFragmentInjector,
        io.didomi.sdk.TVPurposesFragment::class.java to TVPurposesFragmentInjector,
        io.didomi.sdk.AdditionalDataProcessingDetailFragment::class.java to AdditionalDataProcessingDetailFragmentInjector,
        io.didomi.sdk.PurposeCategoryFragment::class.java to PurposeCategoryFragmentInjector,
        io.didomi.sdk.PurposeDetailFragment::class.java to PurposeDetailFragmentInjector,
        io.didomi.sdk.PurposeVendorsFragment::class.java to PurposeVendorsFragmentInjector,
        io.didomi.sdk.PurposesFragment::class.java to PurposesFragmentInjector,
        io.didomi.sdk.SdkStorageDisclosureFragment::class.java to SdkStorageDisclosureFragmentInjector,
        io.didomi.sdk.ui.activity.JsonLayoutActivity::class.java to JsonLayoutActivityInjector,
        io.didomi.sdk.UserInfoFragment::class.java to UserInfoFragmentInjector,
        io.didomi.sdk.TVVendorsFragment::class.java to TVVendorsFragmentInjector,
        io.didomi.sdk.DeviceStorageDisclosureFragment::class.java to DeviceStorageDisclosureFragmentInjector,
        io.didomi.sdk.SelectedDisclosureContentFragment::class.java to SelectedDisclosureContentFragmentInjector,
        io.didomi.sdk.VendorDetailFragment::class.java to VendorDetailFragmentInjector,
        io.didomi.sdk.VendorsFragment::class.java to VendorsFragmentInjector,
        io.didomi.sdk.WebViewUIFragment::class.java to WebViewUIFragmentInjector
    )

    /**
     * Fills the Didomi instance with repositories, helpers, managers, the JavaScript engine and
     * two coroutine dispatchers. Each line fetches and then sets, so if one lookup throws, the
     * setters above it have already taken effect and those below are skipped.
     */
    fun injectDidomi(target: io.didomi.sdk.Didomi, container: DependencyContainer) {
        target.setApiEventsRepository(container.get(io.didomi.sdk.apiEvents.ApiEventsRepository::class.java))
        target.setMetricsApiEventsRepository(container.get(io.didomi.sdk.MetricsApiEventsRepository::class.java))
        target.setConfigurationRepository(container.get(io.didomi.sdk.ConfigurationRepository::class.java))
        target.setPurposesTranslationsRepository(container.get(io.didomi.sdk.PurposesTranslationsRepository::class.java))
        target.setConnectivityHelper(container.get(io.didomi.sdk.ConnectivityHelper::class.java))
        target.setConsentRepository(container.get(io.didomi.sdk.ConsentRepository::class.java))
        target.setContextHelper(container.get(io.didomi.sdk.ContextHelper::class.java))
        target.setGcmRepository(container.get(io.didomi.sdk.GcmRepository::class.java))
        target.setHttpRequestHelper(container.get(io.didomi.sdk.HttpRequestHelper::class.java))
        target.setLanguagesHelper(container.get(io.didomi.sdk.LanguagesHelper::class.java))
        target.setRemoteFilesHelper(container.get(io.didomi.sdk.RemoteFilesHelper::class.java))
        target.setResourcesHelper(container.get(io.didomi.sdk.ResourcesHelper::class.java))
        // This lookup is keyed by the Android SharedPreferences interface itself rather than by an
        // SDK class, so the container's binding for it is matched by that platform type.
        target.setSharedPreferences(container.get(android.content.SharedPreferences::class.java))
        target.setSyncManager(container.get(io.didomi.sdk.SyncManager::class.java))
        target.setMultiUserSyncManager(container.get(io.didomi.sdk.MultiUserSyncManager::class.java))
        target.setIabStorageRepository(container.get(io.didomi.sdk.IabStorageRepository::class.java))
        target.setUiStateRepository(container.get(io.didomi.sdk.UiStateRepository::class.java))
        target.setUiProvider(container.get(io.didomi.sdk.UiProvider::class.java))
        target.setUserChoicesInfoProvider(container.get(io.didomi.sdk.UserChoicesInfoProvider::class.java))
        target.setUserStatusRepository(container.get(io.didomi.sdk.UserStatusRepository::class.java))
        target.setUserRepository(container.get(io.didomi.sdk.UserRepository::class.java))
        target.setUserStorageRepository(container.get(io.didomi.sdk.UserStorageRepository::class.java))
        target.setVendorRepository(container.get(io.didomi.sdk.VendorRepository::class.java))
        target.setNavigationManager(container.get(io.didomi.sdk.NavigationManager::class.java))
        target.setDcsRepository(container.get(io.didomi.sdk.DcsRepository::class.java))
        target.setTokenRepository(container.get(io.didomi.sdk.TokenRepository::class.java))
        target.setJavaScriptEngine(container.get(io.didomi.sdk.JavaScriptEngine::class.java))
        // Both dispatcher lookups ask for the same CoroutineDispatcher type. The annotation class
        // passed as the second argument is the only thing that tells the I/O dispatcher apart from
        // the main one, so swapping the two qualifiers would swap the dispatchers.
        target.setIoDispatcher(container.getQualified(kotlinx.coroutines.CoroutineDispatcher::class.java, io.didomi.sdk.core.annotation.IoDispatcher::class.java))
        target.setMainDispatcher(container.getQualified(kotlinx.coroutines.CoroutineDispatcher::class.java, io.didomi.sdk.core.annotation.MainDispatcher::class.java))
    }

    /**
     * The TV consent notice needs only the UiProvider and NavigationManager. Unlike the phone
     * notice fragments below, it gets no EventsViewModel.
     */
    fun injectTVConsentNoticeFragment(target: io.didomi.sdk.notice.ctv.TVConsentNoticeFragment, container: DependencyContainer) {
        target.setUiProvider(container.get(io.didomi.sdk.UiProvider::class.java))
        target.setNavigationManager(container.get(io.didomi.sdk.NavigationManager::class.java))
    }

    /**
     * The bottom notice gets the same pair as the TV notice plus the EventsViewModel.
     */
    fun injectConsentNoticeBottomFragment(target: io.didomi.sdk.ConsentNoticeBottomFragment, container: DependencyContainer) {
        target.setUiProvider(container.get(io.didomi.sdk.UiProvider::class.java))
        target.setNavigationManager(container.get(io.didomi.sdk.NavigationManager::class.java))
        target.setEventsViewModel(container.get(io.didomi.sdk.EventsViewModel::class.java))
    }

    /**
     * Receives the same three objects as the bottom notice, but here the EventsViewModel is set
     * before the NavigationManager. Each setter has its own lookup, so the order matters only
     * where a lookup or setter has side effects.
     */
    fun injectConsentNoticePopupFragment(target: io.didomi.sdk.ConsentNoticePopupFragment, container: DependencyContainer) {
        target.setUiProvider(container.get(io.didomi.sdk.UiProvider::class.java))
        target.setEventsViewModel(container.get(io.didomi.sdk.EventsViewModel::class.java))
        target.setNavigationManager(container.get(io.didomi.sdk.NavigationManager::class.java))
    }

    /**
     * The TV preferences activity gets the same UiProvider and NavigationManager pair as the TV
     * consent notice.
     */
    fun injectTVPreferencesDialogActivity(target: io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity, container: DependencyContainer) {
        target.setUiProvider(container.get(io.didomi.sdk.UiProvider::class.java))
        target.setNavigationManager(container.get(io.didomi.sdk.NavigationManager::class.java))
    }

    /**
     * Like the other TV list screens below, this fragment receives only the UiProvider.
     */
    fun injectTVPurposeCategoryFragment(target: io.didomi.sdk.TVPurposeCategoryFragment, container: DependencyContainer) {
        target.setUiProvider(container.get(io.didomi.sdk.UiProvider::class.java))
    }

    fun injectTVPurposesFragment(target: io.didomi.sdk.TVPurposesFragment, container: DependencyContainer) {
        target.setUiProvider(container.get(io.didomi.sdk.UiProvider::class.java))
    }

    /**
     * Gets the EventsViewModel and UiProvider, the pair shared by the storage disclosure, vendor
     * and purpose vendor screens.
     */
    fun injectAdditionalDataProcessingDetailFragment(target: io.didomi.sdk.AdditionalDataProcessingDetailFragment, container: DependencyContainer) {
        target.setEventsViewModel(container.get(io.didomi.sdk.EventsViewModel::class.java))
        target.setUiProvider(container.get(io.didomi.sdk.UiProvider::class.java))
    }

    /**
     * Receives only the EventsViewModel. The purpose detail, user info and selected disclosure
     * screens share this one-dependency shape and get no UiProvider.
     */
    fun injectPurposeCategoryFragment(target: io.didomi.sdk.PurposeCategoryFragment, container: DependencyContainer) {
        target.setEventsViewModel(container.get(io.didomi.sdk.EventsViewModel::class.java))
    }

    fun injectPurposeDetailFragment(target: io.didomi.sdk.PurposeDetailFragment, container: DependencyContainer) {
        target.setEventsViewModel(container.get(io.didomi.sdk.EventsViewModel::class.java))
    }

    fun injectPurposeVendorsFragment(target: io.didomi.sdk.PurposeVendorsFragment, container: DependencyContainer) {
        target.setEventsViewModel(container.get(io.didomi.sdk.EventsViewModel::class.java))
        target.setUiProvider(container.get(io.didomi.sdk.UiProvider::class.java))
    }

    /**
     * The purposes list pairs the EventsViewModel with the NavigationManager in place of the
     * UiProvider.
     */
    fun injectPurposesFragment(target: io.didomi.sdk.PurposesFragment, container: DependencyContainer) {
        target.setEventsViewModel(container.get(io.didomi.sdk.EventsViewModel::class.java))
        target.setNavigationManager(container.get(io.didomi.sdk.NavigationManager::class.java))
    }

    fun injectSdkStorageDisclosureFragment(target: io.didomi.sdk.SdkStorageDisclosureFragment, container: DependencyContainer) {
        target.setEventsViewModel(container.get(io.didomi.sdk.EventsViewModel::class.java))
        target.setUiProvider(container.get(io.didomi.sdk.UiProvider::class.java))
    }

    /**
     * Besides Didomi, this activity is the only target given the ConfigurationRepository and
     * LanguagesHelper, and it also receives the UiProvider.
     */
    fun injectJsonLayoutActivity(target: io.didomi.sdk.ui.activity.JsonLayoutActivity, container: DependencyContainer) {
        target.setConfigurationRepository(container.get(io.didomi.sdk.ConfigurationRepository::class.java))
        target.setLanguagesHelper(container.get(io.didomi.sdk.LanguagesHelper::class.java))
        target.setUiProvider(container.get(io.didomi.sdk.UiProvider::class.java))
    }

    fun injectUserInfoFragment(target: io.didomi.sdk.UserInfoFragment, container: DependencyContainer) {
        target.setEventsViewModel(container.get(io.didomi.sdk.EventsViewModel::class.java))
    }

    /**
     * The TV vendor list, like the other TV list screens, receives only the UiProvider.
     */
    fun injectTVVendorsFragment(target: io.didomi.sdk.TVVendorsFragment, container: DependencyContainer) {
        target.setUiProvider(container.get(io.didomi.sdk.UiProvider::class.java))
    }

    fun injectDeviceStorageDisclosureFragment(target: io.didomi.sdk.DeviceStorageDisclosureFragment, container: DependencyContainer) {
        target.setEventsViewModel(container.get(io.didomi.sdk.EventsViewModel::class.java))
        target.setUiProvider(container.get(io.didomi.sdk.UiProvider::class.java))
    }

    fun injectSelectedDisclosureContentFragment(target: io.didomi.sdk.SelectedDisclosureContentFragment, container: DependencyContainer) {
        target.setEventsViewModel(container.get(io.didomi.sdk.EventsViewModel::class.java))
    }

    fun injectVendorDetailFragment(target: io.didomi.sdk.VendorDetailFragment, container: DependencyContainer) {
        target.setEventsViewModel(container.get(io.didomi.sdk.EventsViewModel::class.java))
        target.setUiProvider(container.get(io.didomi.sdk.UiProvider::class.java))
    }

    fun injectVendorsFragment(target: io.didomi.sdk.VendorsFragment, container: DependencyContainer) {
        target.setEventsViewModel(container.get(io.didomi.sdk.EventsViewModel::class.java))
        target.setUiProvider(container.get(io.didomi.sdk.UiProvider::class.java))
    }

    /**
     * The web view screen sets the UiProvider first and the EventsViewModel second, which reverses
     * the order used by the vendor screens above.
     */
    fun injectWebViewUIFragment(target: io.didomi.sdk.WebViewUIFragment, container: DependencyContainer) {
        target.setUiProvider(container.get(io.didomi.sdk.UiProvider::class.java))
        target.setEventsViewModel(container.get(io.didomi.sdk.EventsViewModel::class.java))
    }
}
