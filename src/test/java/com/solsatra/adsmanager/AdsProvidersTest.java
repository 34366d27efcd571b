/*
 * Calls the ad providers' Java methods the way the engine does and reads back the callbacks they
 * make through BaseAdsProvider. Each provider is created with a numeric id, and every
 * NativeOnConfigured and NativeOnAdEvent call carries that id first, so tests can tell providers
 * apart. Callbacks are posted to the main looper, so engineCalls idles it before reading the log
 * from mark. Banner and native ad views go into AdsManager's banner view group, which the game
 * start sets up.
 */
package com.solsatra.adsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftDYHM.R;

import engine.EngineCalls;
import engine.GameStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The engine's part: it creates providers, configures them, requests ads and shows what it holds. */
@RunWith(RobolectricTestRunner.class)
public class AdsProvidersTest {
    /**
     * Set once per test after the game starts. engineCalls reads from it without moving it, so a
     * test moves it itself to skip earlier calls.
     */
    private long mark;

    @Before
    public void startGame() {
        GameStart.startGame();
        mark = EngineCalls.mark();
    }

    private String engineCalls() {
        ShadowLooper.idleMainLooper();
        return EngineCalls.since(mark);
    }

    @Test
    public void eachProviderReportsItsConfiguration() {
        String[] none = new String[0];
        // Each provider gets its own id, so each NativeOnConfigured call below can be matched to
        // its provider.
        new AppLovin(1).Configure(none, none, true, false, false);
        new UnityAds(2).Configure("", none, none, true, false, false);
        new Vungle(3).Configure("app", none, none, false);
        new AdMob(4).Configure(none, none, none, false);
        new FAN(5).Configure(none, none, none, none);

        String calls = engineCalls();
        assertTrue(calls, calls.contains("BaseAdsProvider.NativeOnConfigured(1, true)"));
        assertTrue("no appID fails", calls.contains("BaseAdsProvider.NativeOnConfigured(2, false)"));
        assertTrue(calls, calls.contains("BaseAdsProvider.NativeOnConfigured(3, true)"));
        assertTrue(calls, calls.contains("BaseAdsProvider.NativeOnConfigured(4, true)"));
        assertTrue(calls, calls.contains("BaseAdsProvider.NativeOnConfigured(5, true)"));
    }

    @Test
    public void adMobRequestsAreNotPersonalizedWithoutConsent() {
        new AdMob(6).Configure(new String[0], new String[0], new String[0], false);
        // GetConsentBundle follows the latest Configure. Without consent it carries npa "1", and
        // with consent it has no npa key at all.
        assertEquals("1", AdMob.GetConsentBundle().getString("npa"));
        new AdMob(6).Configure(new String[0], new String[0], new String[0], true);
        assertNull(AdMob.GetConsentBundle().getString("npa"));
    }

    @Test
    public void requestsEndInNoFillAndShowingAnInvalidAdFails() {
        Vungle vungle = new Vungle(7);
        vungle.Configure("app", new String[]{"rewarded"}, new String[]{"interstitial"}, true);
        // Both requests fail here, and each failure event names its placement.
        vungle.RequestInterstitial();
        vungle.RequestIncentivized();
        String calls = engineCalls();
        // In these events the second number is 1 for interstitials and 3 for rewarded ads, beside
        // 0 for banners and 2 for natives in the tests below.
        assertTrue(calls, calls.contains("BaseAdsProvider.NativeOnAdEvent(7, 1, 8, 1, \"interstitial\")"));
        assertTrue(calls, calls.contains("BaseAdsProvider.NativeOnAdEvent(7, 3, 8, 1, \"rewarded\")"));
        // The failed placements went back to their pools, so they can be requested again.
        assertEquals("interstitial", vungle.interstitials.PopValidPlacement());
        assertEquals("rewarded", vungle.incentivized.PopValidPlacement());
        FAN fan = new FAN(8);
        fan.Configure(new String[]{"banner"}, new String[]{"interstitial"}, new String[]{"rewarded"}, new String[]{"native"});
        fan.RequestBanner();
        fan.RequestInterstitial();
        fan.RequestIncentivized();
        fan.RequestNative();
        calls = engineCalls();
        // FAN reports the rewarded failure with 1001 in the fourth place, where Vungle gave 1.
        assertTrue(calls, calls.contains("BaseAdsProvider.NativeOnAdEvent(8, 3, 8, 1001, \"rewarded\")"));
        // Every failed FAN placement, of all four types, is back in its pool.
        assertEquals("banner", fan.banners.PopValidPlacement());
        assertEquals("interstitial", fan.interstitials.PopValidPlacement());
        assertEquals("rewarded", fan.incentivized.PopValidPlacement());
        assertEquals("native", fan.natives.PopValidPlacement());

        // These ads were never loaded, so they are not valid and showing them fails.
        VungleInterstitial interstitial = new VungleInterstitial(vungle, "interstitial");
        VungleIncentivized rewarded = new VungleIncentivized(vungle, "rewarded");
        assertFalse(interstitial.IsValid());
        // Moves the mark past the request events, so only the show calls are read.
        mark = EngineCalls.mark();
        interstitial.Show("shop", "");
        rewarded.Show("sid", "tier", "uuid", "");
        calls = engineCalls();
        assertTrue(calls, calls.contains("BaseAdsProvider.NativeOnAdEvent(7, 1, 2, 1, \"interstitial\")"));
        assertTrue(calls, calls.contains("BaseAdsProvider.NativeOnAdEvent(7, 3, 2, 1, \"rewarded\")"));
        // A failed show also reports game audio as false.
        assertTrue(calls, calls.contains("BaseAdsProvider.NativeOnGameAudio(7, false)"));
    }

    @Test
    public void bannerIsPlacedInTheBannerGroupAndCloseRemovesIt() {
        FAN fan = new FAN(9);
        fan.Configure(new String[0], new String[0], new String[0], new String[0]);
        FANBanner banner = new FANBanner(fan, "banner");
        // The banner is added on the main thread, so it appears only after idling. The checks
        // below show it placed at the bottom centre with a 20 pixel bottom margin.
        banner.Show(1, 1, 20, "", "");
        ShadowLooper.idleMainLooper();

        // The banner is the newest child of the banner group.
        View view = AdsManager.bannerViewGroup.getChildAt(AdsManager.bannerViewGroup.getChildCount() - 1);
        assertTrue(view instanceof com.facebook.ads.AdView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_HORIZONTAL]);
        assertEquals(20, params.bottomMargin);

        // Close removes the view, reports two events, and returns the placement to the pool.
        banner.Close();
        String calls = engineCalls();
        assertNull(view.getParent());
        assertTrue(calls, calls.contains("BaseAdsProvider.NativeOnAdEvent(9, 0, 1, 0, \"banner\")"));
        assertTrue(calls, calls.contains("BaseAdsProvider.NativeOnAdEvent(9, 0, 4, 0, \"banner\")"));
        assertEquals("banner", fan.banners.PopValidPlacement());
    }

    @Test
    public void nativeAdIsLaidOutInItsTemplateAndItsCloseButtonRemovesIt() {
        FAN fan = new FAN(10);
        fan.Configure(new String[0], new String[0], new String[0], new String[0]);
        FANNative nativeAd = new FANNative(fan, "native");
        // The layout takes width 300, height 200 and margins 10 and 20 from the third to sixth
        // arguments, and its views come from the "native" template.
        nativeAd.Show("home", 10, 20, 300, 200, 1920, 1080, "native", "", "");
        ShadowLooper.idleMainLooper();

        // JavaUtils keeps the shown native ad's views in statics, and the ad view's parent is the
        // template layout.
        ViewGroup layout = (ViewGroup) JavaUtils.nativeAdView.getParent();
        assertSame(AdsManager.bannerViewGroup, layout.getParent());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        assertEquals(300, params.width);
        assertEquals(200, params.height);
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
        assertNotNull(JavaUtils.nativeAdTitle);
        assertTrue(JavaUtils.nativeMediaView instanceof com.facebook.ads.MediaView);
        assertSame(layout, JavaUtils.closeAdButton.getParent());
        assertEquals(R.id.native_ad_close, JavaUtils.closeAdButton.getId());

        // Clicking close removes the whole layout and reports two events, as a banner close does.
        JavaUtils.closeAdButton.performClick();
        String calls = engineCalls();
        assertNull(layout.getParent());
        assertTrue(calls, calls.contains("BaseAdsProvider.NativeOnAdEvent(10, 2, 1, 0, \"native\")"));
        assertTrue(calls, calls.contains("BaseAdsProvider.NativeOnAdEvent(10, 2, 4, 0, \"native\")"));
    }

    @Test
    public void nativeAdWithAnUnknownTemplateReportsAShowError() {
        FAN fan = new FAN(11);
        fan.Configure(new String[0], new String[0], new String[0], new String[0]);
        // The template name "missing" matches no template, so the show fails with -1 in the fourth
        // place.
        new FANNative(fan, "native").Show("home", 0, 0, 300, 200, 1920, 1080, "missing", "", "");
        assertTrue(engineCalls().contains("BaseAdsProvider.NativeOnAdEvent(11, 2, 2, -1, \"native\")"));
    }

    @Test
    public void reloadingTheStaticNativeAdLeavesTheNewAdHideable() {
        // LoadNative works on static state, so the second load meets whatever the first load left.
        NativeAdMob.LoadNative("unit", "home");
        ShadowLooper.idleMainLooper();
        // Setting adLayout before the second load gives that load an existing layout to replace.
        NativeAdMob.adLayout = new RelativeLayout(AdsManager.mainActivity);
        NativeAdMob.LoadNative("unit", "home");
        ShadowLooper.idleMainLooper();

        RelativeLayout shown = new RelativeLayout(AdsManager.mainActivity);
        AdsManager.mainViewGroup.addView(shown);
        // HideNative acts on whatever adLayout holds when it runs, so the view added to
        // mainViewGroup must lose its parent.
        NativeAdMob.adLayout = shown;
        NativeAdMob.HideNative();
        ShadowLooper.idleMainLooper();
        assertNull(shown.getParent());
    }
}
