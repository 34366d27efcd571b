/*
 * Loads, shows, moves and hides the single IronSource banner. All its state is held in static
 * fields that both the static entry points and the SDK listener instance read. Every view change
 * is posted to AdsManager.mainViewGroup so that it runs on the UI thread. ShowBanner succeeds only
 * after a load has reported back through onBannerAdLoaded.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

/**
 * IronSource banner: one at a time, laid out in AdsManager.bannerViewGroup at the place that
 * JavaUtils.SetBannerPositionAndAnchor set. Its events are banner (0) events: 0 loaded, 1 view,
 * 2 error, 4 finished.
 */
class BannerIronSource implements BannerListener
{
    private static IronSourceBannerLayout banner;
    private static boolean loaded;
    private static String sdkLocation;
    private static String adsLocation;

    public static void LoadBanner(final String sdkLocation_, String adsLocation_)
    {
        // Stored before posting, so the load callbacks and a later HideBanner report these
        // locations.
        sdkLocation = sdkLocation_;
        adsLocation = adsLocation_;
        AdsManager.mainViewGroup.post(new Runnable()
        {
            public void run()
            {
                // Drops any earlier banner first, which also clears loaded until the new banner
                // reports back.
                DestroyBanner();
                banner = IronSource.createBanner(AdsManager.mainActivity, JavaUtils.isPhone ? ISBannerSize.BANNER : ISBannerSize.LARGE);
                banner.setBannerListener(new BannerIronSource());
                IronSource.loadBanner(banner, sdkLocation_);
            }
        });
    }

    /**
     * These parameters shadow the static fields, so the events sent here carry the locations
     * passed to ShowBanner, not the ones stored by LoadBanner.
     */
    public static void ShowBanner(final String sdkLocation, final String adsLocation)
    {
        AdsManager.mainViewGroup.post(new Runnable()
        {
            public void run()
            {
                if (banner == null || !loaded)
                {
                    JavaUtils.AdsManagerLogError("BannerIronSource.java", "ShowBanner", "no banner loaded");
                    IronSourceAds.NotifyEvent(0, sdkLocation, 2, adsLocation);
                    return;
                }
                // A view that still has a parent cannot be added again, so a repeated show first
                // detaches it.
                JavaUtils.RemoveViewFromParent(banner);
                AdsManager.bannerViewGroup.addView(banner, JavaUtils.bannerLayoutParams);
                IronSourceAds.NotifyEvent(0, sdkLocation, 1, adsLocation);
            }
        });
    }

    public static void ChangeBanner(int x, int y, int position)
    {
        // Updates the shared layout params at once, so a banner shown later uses them even when no
        // banner exists now.
        JavaUtils.SetBannerPositionAndAnchor(position, x, y);
        AdsManager.mainViewGroup.post(new Runnable()
        {
            public void run()
            {
                if (banner != null)
                    banner.setLayoutParams(JavaUtils.bannerLayoutParams);
            }
        });
    }

    public static void HideBanner()
    {
        AdsManager.mainViewGroup.post(new Runnable()
        {
            public void run()
            {
                // The finished event is sent only when there was a banner to remove.
                if (banner != null)
                {
                    DestroyBanner();
                    IronSourceAds.NotifyEvent(0, sdkLocation, 4, adsLocation);
                }
            }
        });
    }

    private static void DestroyBanner()
    {
        if (banner != null)
        {
            JavaUtils.RemoveViewFromParent(banner);
            IronSource.destroyBanner(banner);
            banner = null;
        }
        // Reset even when there is no banner, so ShowBanner refuses until a new load succeeds.
        loaded = false;
    }

    @Override
    public void onBannerAdLoaded()
    {
        loaded = true;
        IronSourceAds.NotifyEvent(0, sdkLocation, 0, adsLocation);
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError error)
    {
        JavaUtils.AdsManagerLogError("BannerIronSource.java", "onBannerAdLoadFailed", "IronSource load failed with code " + error.a() + ": " + error.b());
        IronSourceAds.ReportInternalError(0, error.a());
        // Logs error.a() and error.b(), passes error.a() to ReportInternalError under banner type
        // 0, then sends the error event through the seven-argument NotifyEvent with zeros and an
        // empty string. loaded stays false.
        IronSourceAds.NotifyEvent(0, sdkLocation, 2, 0, 0, "", adsLocation);
    }
}
