/*
 * Connects the Google Ad Manager SDK to the generic NetworkAdapter layer. It reports the network
 * as usable only when the manifest declares an ad-manager application id and the SDK classes can
 * be loaded. It starts the SDK, reports the SDK's own version, and maps each ad format to a
 * banner, interstitial or rewarded ad object built from the mediator and request parameters.
 */
package adnetwork.gam;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.AdsFormat;
import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.ads.networks.gam.j_2;
import io.bidmachine.ads.networks.gam.s_2;
import io.bidmachine.utils.version.Version;

import network.NetworkAdapter;

public class GamAdapter extends NetworkAdapter {
    public GamAdapter() {
        super(19, new Version(21, 0, 0));
    }

    // Touching a static member of AdManagerAdView checks that the GAM SDK class is present
    private boolean isGamSdkPresent() {
        try {
            int field = AdManagerAdView.a;
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    private boolean hasApplicationId(Context context) {
        try {
            // 128 is PackageManager.GET_META_DATA; without that flag the application info comes
            // back with no metaData bundle.
            BaseBundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            // A missing bundle, a missing key or an empty value all count as no application id.
            return bundle != null && !TextUtils.isEmpty(bundle.getString("com.google.android.gms.ads.APPLICATION_ID"));
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override // network.NetworkAdapter
    public void initialize(Context context) {
        MobileAds.initialize(context);
    }

    @Override // network.NetworkAdapter
    public boolean isAvailable(Context context) {
        // The manifest check runs first, so the SDK class is only touched when an application id
        // exists.
        return hasApplicationId(context) && isGamSdkPresent();
    }

    @Override // network.NetworkAdapter
    public InternalGAMAd createAd(j_2 mediator, AdsFormat adsFormat, s_2 adRequestParams2) {
        // The plain Banner format is treated like Banner_320x50 and gets the standard BANNER size.
        switch (adsFormat) {
            case Banner:
            case Banner_320x50:
                return new GamBannerAd(mediator, adsFormat, adRequestParams2, AdSize.BANNER);
            case Banner_300x250:
                return new GamBannerAd(mediator, adsFormat, adRequestParams2, AdSize.MEDIUM_RECTANGLE);
            case Banner_728x90:
                return new GamBannerAd(mediator, adsFormat, adRequestParams2, AdSize.LEADERBOARD);
            case Interstitial:
            case InterstitialStatic:
            case InterstitialVideo:
                return new GamInterstitialAd(mediator, adsFormat, adRequestParams2);
            case Rewarded:
            case RewardedStatic:
            case RewardedVideo:
                return new GamRewardedAd(mediator, adsFormat, adRequestParams2);
            default:
                // Formats with no mapping get null rather than an exception.
                return null;
        }
    }

    @Override // network.NetworkAdapter
    public Version getVersion() {
        // Unlike the fixed version passed to the superclass, this reads the version of the SDK
        // that is actually linked.
        VersionInfo versionInfo = MobileAds.getVersion();
        return new Version(versionInfo.getMajorVersion(), versionInfo.getMinorVersion(), versionInfo.getMicroVersion());
    }
}
