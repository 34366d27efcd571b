/*
 * Drives the static entry points of the IronSourceAds, UnityAdsManager and VungleAds modules with
 * no ad network answering, then checks the engine calls each module makes back. Each test starts
 * the game and notes a mark in the EngineCalls log. It then runs its calls, lets the main looper
 * run so posted callbacks happen, and searches the calls logged since the mark for exact call
 * strings.
 */
package com.solsatra.adsmanager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import engine.EngineCalls;
import engine.GameStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The engine's part for the static modules: it calls their static methods by name. */
@RunWith(RobolectricTestRunner.class)
public class StaticAdsModulesTest {
    /**
     * Position in the EngineCalls log taken just after the game starts, so calls made during
     * start-up are never searched.
     */
    private long mark;

    @Before
    public void startGame() {
        GameStart.startGame();
        mark = EngineCalls.mark();
    }

    private String engineCalls() {
        // Runs the tasks queued on the main looper first; events the modules post there would
        // otherwise not be in the log yet.
        ShadowLooper.idleMainLooper();
        return EngineCalls.since(mark);
    }

    @Test
    public void ironSourceSendsItsEvents() {
        IronSourceAds.Configure("appKey", "custom", true, true);
        IronSourceAds.LoadInterstitial("interstitial", "shop");
        assertFalse(IronSourceAds.CheckIncentivizedAdAvailable("rewarded"));
        IronSourceAds.ShowIncentivized("rewarded", "placement", "home");

        String calls = engineCalls();
        // Argument lists are matched as exact text, so any change in argument order, quoting or a
        // default such as the empty string fails these checks.
        assertTrue(calls, calls.contains("IronSourceAds.IronSourceNotifyEvent(0, \"\", 9, 0, 0, \"\", \"\")"));
        assertTrue(calls, calls.contains("IronSourceAds.ReportInternalError(1, 509)"));
        assertTrue(calls, calls.contains("IronSourceAds.IronSourceNotifyEvent(1, \"interstitial\", 2, 0, 0, \"\", \"shop\")"));
        assertTrue(calls, calls.contains("IronSourceAds.ReportInternalError(3, 509)"));
        assertTrue(calls, calls.contains("IronSourceAds.IronSourceNotifyEvent(3, \"rewarded\", 2, 0, 0, \"\", \"home\")"));
    }

    @Test
    public void unityAdsSendsItsEvents() {
        UnityAdsManager.Configure("game", "prefix", false, false, true);
        assertFalse(UnityAdsManager.CheckAdAvailable("video", 1));
        UnityAdsManager.ShowInterstitial("video", "shop");
        UnityAdsManager.ShowIncentivized("rewardedVideo", "home", "user");

        String calls = engineCalls();
        assertTrue(calls, calls.contains("UnityAdsManager.UnityAdsNotifyEvent(0, 9, 0, 0, \"\", \"\")"));
        assertTrue(calls, calls.contains("UnityAdsManager.UnityAdsNotifyEvent(1, 2, 0, 0, \"\", \"shop\")"));
        assertTrue(calls, calls.contains("UnityAdsManager.ReportInternalError(3, 11111)"));
        assertTrue(calls, calls.contains("UnityAdsManager.UnityAdsNotifyEvent(3, 2, 0, 0, \"\", \"home\")"));
    }

    @Test
    public void vungleSendsItsEvents() {
        VungleAds.Configure("app", "custom", true);
        // Runs whatever Configure queued on the main looper before LoadInterstitial is called; the
        // other two tests idle only once, at the end.
        ShadowLooper.idleMainLooper();
        VungleAds.LoadInterstitial("interstitial", "shop");
        assertFalse(VungleAds.CheckAdAvailable("rewarded"));
        VungleAds.ShowIncentivized("rewarded", "home", "uuid");

        String calls = engineCalls();
        // Vungle's events for the configure step and the rewarded ad carry a single space in the
        // sixth argument, not an empty string; the interstitial event carries an empty one.
        assertTrue(calls, calls.contains("VungleAds.VungleNotifyEvent(3, \"\", 9, 0, 0, \" \", \"\")"));
        assertTrue(calls, calls.contains("VungleAds.VungleNotifyEvent(1, \"interstitial\", 8, 0, 0, \"\", \"shop\")"));
        assertTrue(calls, calls.contains("VungleAds.VungleNotifyEvent(3, \"rewarded\", 2, 0, 0, \" \", \"home\")"));
    }
}
