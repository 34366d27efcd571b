/*
 * Assembles the signal providers used for bid tokens. A factory singleton builds a
 * CompositeSignalProvider over a fixed list of twelve providers, each wired to a service or the
 * context pulled from ServiceLocator modules at the moment createProviders runs. Because the
 * lookups happen inside createProviders, ServiceLocator must be ready before the first call.
 */
package com.moloco.sdk.internal.services.bidtoken.providers;

import com.moloco.sdk.internal.ilrd.IlrdLogger;
import com.moloco.sdk.internal.services.bidtoken.PrivacyService;
import com.moloco.sdk.publisher.privacy.InternalMolocoPrivacySettingsImpl;

import kotlin.collections.CollectionsKt;

public interface BidTokenProviders extends SignalProvider {

    /**
     * Interface constant that aliases the factory singleton, so callers can reach it as
     * BidTokenProviders.instance.
     */
    BidTokenProviderFactory instance = BidTokenProviderFactory.instance;

    final class BidTokenProviderFactory {

        public static final BidTokenProviderFactory instance = new BidTokenProviderFactory();

        /**
         * Passed as a method reference to IlrdSignalProvider, so the logger lookup is deferred
         * until that provider invokes the function rather than done while the list is built.
         */
        public static final IlrdLogger getIlrdLogger() {
            return com.moloco.sdk.service_locator.ServiceLocator.IlrdModule.INSTANCE.getIlrdService().getLogger();
        }

        /**
         * Each call builds a new composite with new provider instances, passed in the order
         * listed.
         */
        public final BidTokenProviders createProviders() {
            // For StorageSignalProvider, mask 6 sets bits 2 and 4, so the second and third
            // constructor arguments take their defaults and the null placeholders beside them are
            // not used as values.
            return new CompositeSignalProvider(CollectionsKt.listOf(
                    new SdkInfoSignalProvider(),
                    new PrivacySignalProvider(new PrivacyService(new InternalMolocoPrivacySettingsImpl(com.moloco.sdk.service_locator.ServiceLocator.INSTANCE.getContext()))),
                    new MemorySignalProvider(com.moloco.sdk.service_locator.ServiceLocator.SystemModule.INSTANCE.getActivityManager()),
                    new AppContextSignalProvider(com.moloco.sdk.service_locator.ServiceLocator.INSTANCE.getContext()),
                    new AppInfoSignalProvider(com.moloco.sdk.service_locator.ServiceLocator.AppModule.INSTANCE.getAppInfoService()),
                    new NetworkSignalProvider(com.moloco.sdk.service_locator.ServiceLocator.DeviceModule.INSTANCE.getNetworkInfoService()),
                    new BatterySignalProvider(com.moloco.sdk.service_locator.ServiceLocator.SystemModule.INSTANCE.getBatteryInfoService()),
                    new ScreenSignalProvider(com.moloco.sdk.service_locator.ServiceLocator.DeviceModule.INSTANCE.getScreenInfoService(), com.moloco.sdk.service_locator.ServiceLocator.DeviceModule.INSTANCE.getDeviceInfoService()),
                    new AudioSignalProvider(com.moloco.sdk.service_locator.ServiceLocator.DeviceModule.INSTANCE.getAudioService()),
                    new TimeSignalProvider(com.moloco.sdk.service_locator.ServiceLocator.DeviceModule.INSTANCE.getTimeService()),
                    new IlrdSignalProvider(BidTokenProviderFactory::getIlrdLogger),
                    new StorageSignalProvider(com.moloco.sdk.service_locator.ServiceLocator.INSTANCE.getContext(), null, null, 6, null)));
        }
    }
}
