/*
 * Declares the abstract native ad that providers subclass: they implement showing, moving and
 * resizing through ChangeBounds, closing, destroying and the validity check. When the SDK reports
 * display, show failure, click or close, they call the On... methods. Each of these forwards to
 * NotifyAdEvent of the provider held since construction, tagged NATIVE, and only the show error
 * carries a nonzero code.
 */
package com.solsatra.adsmanager;

/** Native ads, laid out in the template of JavaUtils.SetNativeSettings. */
public class Native
{
    /** A loaded native ad, as a provider hands it to the engine. Its events go back through the provider. */
    public static abstract class BaseNativeObject
    {
        private final BaseAdsProvider provider;

        public BaseNativeObject(BaseAdsProvider provider)
        {
            this.provider = provider;
        }

        public abstract void Show(String adsLocation, int x, int y, int width, int height, int sourceW, int sourceH, String layout, String skin, String fallback);

        public abstract void ChangeBounds(int x, int y, int width, int height, int xVisibleArea, int yVisibleArea);

        public abstract void Close();

        public abstract void Destroy();

        public abstract boolean IsValid();

        public void OnDisplay(String sdkLocation)
        {
            provider.NotifyAdEvent(BaseAdsProvider.NATIVE, BaseAdsProvider.EVENT_DISPLAY, 0, sdkLocation);
        }

        public void OnShowError(int errorCode, String sdkLocation)
        {
            provider.NotifyAdEvent(BaseAdsProvider.NATIVE, BaseAdsProvider.EVENT_SHOW_ERROR, errorCode, sdkLocation);
        }

        public void OnClick(String sdkLocation)
        {
            provider.NotifyAdEvent(BaseAdsProvider.NATIVE, BaseAdsProvider.EVENT_CLICK, 0, sdkLocation);
        }

        /**
         * Named OnClosed, unlike Interstitial's OnClose, so subclasses must call this exact name.
         */
        public void OnClosed(String sdkLocation)
        {
            provider.NotifyAdEvent(BaseAdsProvider.NATIVE, BaseAdsProvider.EVENT_CLOSE, 0, sdkLocation);
        }
    }
}
