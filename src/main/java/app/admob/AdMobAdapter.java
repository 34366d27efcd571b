/*
 * Plugs the Google Mobile Ads SDK into the network-adapter framework. The adapter counts as
 * available only when the manifest holds an AdMob application ID and the Ad Manager classes can be
 * loaded. initialize starts the SDK, and createAd turns each supported format into a banner,
 * interstitial or rewarded ad object that does its own loading. getVersion reads the linked SDK's
 * version at runtime.
 */
package app.admob;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import app.network.AdNetworkAdapter;
import io.bidmachine.AdsFormat;
import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.ads.networks.gam.j_2;
import io.bidmachine.ads.networks.gam.s_2;
import io.bidmachine.utils.version.Version;

public class AdMobAdapter extends AdNetworkAdapter {

    public AdMobAdapter() {
        super(19, new Version(22, 0, 0));
    }

    /**
     * Catches Throwable rather than Exception, so a NoClassDefFoundError raised when the Ad
     * Manager classes are absent yields false instead of crashing.
     */
    private boolean isGamAvailable() {
        try {
            // Touches an Ad Manager SDK class to check that it is present
            int ignored = AdManagerAdView.a;
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Reads the application ID from the manifest meta-data. A missing meta-data bundle, a missing
     * or empty value, or any lookup exception such as an unknown package name all give false.
     */
    private boolean hasApplicationId(Context context) {
        try {
            String applicationId = null;
            BaseBundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData;
            if (metaData != null) {
                applicationId = metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
            }
            return !TextUtils.isEmpty(applicationId);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void initialize(Context context) {
        MobileAds.initialize(context);
    }

    @Override
    public boolean isAvailable(Context context) {
        // The && short-circuits, so the class probe runs only after an application ID is found.
        return hasApplicationId(context) && isGamAvailable();
    }

    @Override
    public InternalGAMAd createAd(j_2 adRequest, AdsFormat adsFormat, s_2 adUnitParams) {
        // Formats not listed fall through to return null, so callers must handle a null ad.
        // Example: Banner_728x90 maps to AdSize.LEADERBOARD, while Banner and Banner_320x50 share
        // AdSize.BANNER.
        switch (adsFormat) {
            case Banner_300x250:
                return new AdMobBannerAd(adRequest, adsFormat, adUnitParams, AdSize.MEDIUM_RECTANGLE);
            case Banner:
            case Banner_320x50:
                return new AdMobBannerAd(adRequest, adsFormat, adUnitParams, AdSize.BANNER);
            case Banner_728x90:
                return new AdMobBannerAd(adRequest, adsFormat, adUnitParams, AdSize.LEADERBOARD);
            case Interstitial:
            case InterstitialVideo:
            case InterstitialStatic:
                return new AdMobInterstitialAd(adRequest, adsFormat, adUnitParams);
            case Rewarded:
            case RewardedVideo:
            case RewardedStatic:
                return new AdMobRewardedAd(adRequest, adsFormat, adUnitParams);
        }
        return null;
    }

    @Override
    public Version getVersion() {
        VersionInfo versionInfo = MobileAds.getVersion();
        return new Version(
                versionInfo.getMajorVersion(),
                versionInfo.getMinorVersion(),
                versionInfo.getMicroVersion());
    }
}
