/*
 * Holds the base for the banner ads that providers hand to the engine. Subclasses supply showing,
 * moving, closing and the validity check, while the shared On* methods turn ad events into calls
 * on the owning provider.
 */
package com.solsatra.adsmanager;

/** Banner ads. */
public class Banner
{
    /** A loaded banner, as a provider hands it to the engine. Its events go back through the provider. */
    public static abstract class BaseBannerObject
    {
        /**
         * Set once at construction; every event of this banner goes through it to the engine
         * counterpart.
         */
        private final BaseAdsProvider provider;

        public BaseBannerObject(BaseAdsProvider provider)
        {
            this.provider = provider;
        }

        public abstract void Show(int position, int anchor, int anchorOffset, String params, String bannerBGColor);

        public abstract void Move(int position, int anchor, int anchorOffset);

        public abstract void Close();

        public abstract void Destroy();

        public abstract boolean IsValid();

        public void OnDisplay(String sdkLocation)
        {
            // Events other than show errors pass 0 as the error code. For example,
            // OnDisplay("top") sends banner type 0, event 1, code 0 and "top"; only OnShowError
            // forwards a real code.
            provider.NotifyAdEvent(BaseAdsProvider.BANNER, BaseAdsProvider.EVENT_DISPLAY, 0, sdkLocation);
        }

        public void OnShowError(int errorCode, String sdkLocation)
        {
            provider.NotifyAdEvent(BaseAdsProvider.BANNER, BaseAdsProvider.EVENT_SHOW_ERROR, errorCode, sdkLocation);
        }

        public void OnClick(String sdkLocation)
        {
            provider.NotifyAdEvent(BaseAdsProvider.BANNER, BaseAdsProvider.EVENT_CLICK, 0, sdkLocation);
        }

        public void OnClosed(String sdkLocation)
        {
            provider.NotifyAdEvent(BaseAdsProvider.BANNER, BaseAdsProvider.EVENT_CLOSE, 0, sdkLocation);
        }

        public void OnRefreshed(String sdkLocation)
        {
            provider.NotifyAdEvent(BaseAdsProvider.BANNER, BaseAdsProvider.EVENT_REFRESHED, 0, sdkLocation);
        }
    }
}
