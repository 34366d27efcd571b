package com.solsatra.adsmanager;

/** Incentivized (rewarded) ads. */
public class Incentivized
{
    /** A loaded rewarded ad, as a provider hands it to the engine. Its events go back through the provider. */
    public static abstract class BaseIncentivizedObject
    {
        private final BaseAdsProvider provider;

        public BaseIncentivizedObject(BaseAdsProvider provider)
        {
            this.provider = provider;
        }

        public abstract void Show(String adsLocation, String customId, String uuid, String payload);

        public abstract void Close();

        public abstract void Destroy();

        public abstract boolean IsValid();

        public void OnDisplay(String sdkLocation)
        {
            provider.NotifyAdEvent(BaseAdsProvider.INCENTIVIZED, BaseAdsProvider.EVENT_DISPLAY, 0, sdkLocation);
        }

        public void OnShowError(int errorCode, String sdkLocation)
        {
            provider.NotifyAdEvent(BaseAdsProvider.INCENTIVIZED, BaseAdsProvider.EVENT_SHOW_ERROR, errorCode, sdkLocation);
        }

        public void OnClick(String sdkLocation)
        {
            provider.NotifyAdEvent(BaseAdsProvider.INCENTIVIZED, BaseAdsProvider.EVENT_CLICK, 0, sdkLocation);
        }

        public void OnClose(String sdkLocation)
        {
            provider.NotifyAdEvent(BaseAdsProvider.INCENTIVIZED, BaseAdsProvider.EVENT_CLOSE, 0, sdkLocation);
        }

        /** reward names what was earned (or the view's uuid); granted is false when it was not. */
        public void OnReward(String reward, boolean granted, String sdkLocation)
        {
            provider.NotifyReward(reward, granted, sdkLocation);
        }
    }
}
