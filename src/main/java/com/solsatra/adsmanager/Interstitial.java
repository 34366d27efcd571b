/*
 * Declares the abstract interstitial that providers subclass: they implement Show, Close, Destroy
 * and IsValid, and call the On... methods when the SDK reports display, show failure, click or
 * close. Each of those hands the event to NotifyAdEvent of the provider fixed at construction,
 * tagged INTERSTITIAL with the matching event constant, along with the SDK placement id.
 */
package com.solsatra.adsmanager;

/** Interstitial ads. */
public class Interstitial
{
    /** A loaded interstitial, as a provider hands it to the engine. Its events go back through the provider. */
    public static abstract class BaseInterstitialObject
    {
        /**
         * Set once in the constructor; if it is null, every On... method throws
         * NullPointerException.
         */
        private final BaseAdsProvider provider;

        public BaseInterstitialObject(BaseAdsProvider provider)
        {
            this.provider = provider;
        }

        public abstract void Show(String adsLocation, String customData);

        public abstract void Close();

        public abstract void Destroy();

        public abstract boolean IsValid();

        public void OnDisplay(String sdkLocation)
        {
            provider.NotifyAdEvent(BaseAdsProvider.INTERSTITIAL, BaseAdsProvider.EVENT_DISPLAY, 0, sdkLocation);
        }

        public void OnShowError(int errorCode, String sdkLocation)
        {
            // Only this event passes a real code; the other three send 0 in that slot.
            provider.NotifyAdEvent(BaseAdsProvider.INTERSTITIAL, BaseAdsProvider.EVENT_SHOW_ERROR, errorCode, sdkLocation);
        }

        public void OnClick(String sdkLocation)
        {
            provider.NotifyAdEvent(BaseAdsProvider.INTERSTITIAL, BaseAdsProvider.EVENT_CLICK, 0, sdkLocation);
        }

        public void OnClose(String sdkLocation)
        {
            provider.NotifyAdEvent(BaseAdsProvider.INTERSTITIAL, BaseAdsProvider.EVENT_CLOSE, 0, sdkLocation);
        }
    }
}
