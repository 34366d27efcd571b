/*
 * Drives the combo custom interstitial and rewarded adapters, and the Solsatra adapter, as
 * mediation would, with listeners that only record their calls. Loads reach the engine through
 * ComboCustomAdapter. The engine's answers come back through that class's static methods, keyed by
 * ad type and instance id, and only an answer matching a pending load reaches a listener. The
 * Solsatra adapter posts results to the main looper, so tests idle it before reading calls. Each
 * test starts the game first to get a context.
 */
package com.ironsource.adapters.custom.combo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ironsource.adapters.solsatra.SolsatraAdapter;
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener;
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;

import engine.EngineCalls;
import engine.GameStart;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Mediation's part: it creates the adapters and calls them with a listener of its own. */
@RunWith(RobolectricTestRunner.class)
public class MediationAdaptersTest {
    /**
     * Filled by every listener a test creates, in call order. JUnit makes a new test object for
     * each test method, so the list starts empty each time.
     */
    private final List<String> calls = new ArrayList<>();
    private Context context;

    /** A mediation listener that records each call as "method[args]". */
    private <T> T listener(Class<T> type) {
        // A call with no arguments is recorded as its bare name, such as "onAdRewarded". Returning
        // null suits listener methods that return nothing.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            return null;
        }));
    }

    private static AdData instance(String instanceId) {
        // A null id leaves out the instance_id key, while an empty string gives the key with an
        // empty value. The tests below show that both count as no id.
        return new AdData(instanceId == null ? Collections.emptyMap() : Collections.singletonMap("instance_id", instanceId));
    }

    @Before
    public void startGame() {
        context = GameStart.startGame().get();
    }

    @Test
    public void comboInterstitialLoadsThroughTheEngine() {
        ComboCustomInterstitial interstitial = new ComboCustomInterstitial(new NetworkSettings());
        InterstitialAdListener listener = listener(InterstitialAdListener.class);
        // With no instance id the load fails at once with an internal error and code 1020.
        interstitial.loadAd(instance(null), context, listener);
        assertEquals(Arrays.asList("onAdLoadFailed[ADAPTER_ERROR_TYPE_INTERNAL, 1020, null]"), calls);

        // The mark limits the engine call log to calls made after this point.
        long mark = EngineCalls.mark();
        interstitial.loadAd(instance("i1"), context, listener);
        // Interstitial loads pass ad type 1 to the engine, and rewarded loads pass 2.
        assertTrue(EngineCalls.since(mark).contains("ComboCustomAdapter.nativeLoadAd(1, \"i1\")"));
        // Right after the load request, no ad is available yet.
        assertFalse(interstitial.isAdAvailable(instance("i1")));

        // The engine answers through the adapter's statics: only No_Ad_Available is a no-fill.
        ComboCustomAdapter.AdLoadFailed(Types.AdType.Interstitial, "i1", Types.AdLoadFailedReason.No_Ad_Available);
        // Any other reason for a known instance is an internal error with code 1039. A failure for
        // an instance with no pending load reaches no listener, so the list grows by only two
        // entries.
        ComboCustomAdapter.AdLoadFailed(Types.AdType.Interstitial, "i1", Types.AdLoadFailedReason.Network_Error);
        ComboCustomAdapter.AdLoadFailed(Types.AdType.Interstitial, "unknown", Types.AdLoadFailedReason.Network_Error);
        assertEquals(Arrays.asList("onAdLoadFailed[ADAPTER_ERROR_TYPE_INTERNAL, 1020, null]",
                "onAdLoadFailed[ADAPTER_ERROR_TYPE_NO_FILL, 1158, null]",
                "onAdLoadFailed[ADAPTER_ERROR_TYPE_INTERNAL, 1039, null]"), calls);
    }

    @Test
    public void comboRewardedVideoLoadsThroughTheEngineAndIsRewarded() {
        ComboCustomRewardedVideo rewarded = new ComboCustomRewardedVideo(new NetworkSettings());
        RewardedVideoAdListener listener = listener(RewardedVideoAdListener.class);
        rewarded.loadAd(instance(""), context, listener);
        assertEquals(Arrays.asList("onAdLoadFailed[ADAPTER_ERROR_TYPE_INTERNAL, 1020, null]"), calls);

        long mark = EngineCalls.mark();
        rewarded.loadAd(instance("r1"), context, listener);
        assertTrue(EngineCalls.since(mark).contains("ComboCustomAdapter.nativeLoadAd(2, \"r1\")"));
        ComboCustomAdapter.AdRewarded(Types.AdType.Incentivized, "r1");
        // A reward reported under the interstitial type for the same id reaches no listener, which
        // keeps the count at two.
        ComboCustomAdapter.AdRewarded(Types.AdType.Interstitial, "r1");
        assertEquals("onAdRewarded", calls.get(calls.size() - 1));
        assertEquals(2, calls.size());
    }

    @Test
    public void solsatraAdapterReportsGLAdsNoFillToMediation() throws Exception {
        SolsatraAdapter adapter = SolsatraAdapter.startAdapter("Solsatra");
        JSONObject config = new JSONObject().put("instanceIdValue", "s1");
        InterstitialSmashListener interstitial = listener(InterstitialSmashListener.class);
        adapter.initInterstitial("appKey", "user", config, interstitial);
        // The init result is posted to the main thread, and idling runs it before the load.
        ShadowLooper.idleMainLooper();
        adapter.loadInterstitial(config, interstitial);
        assertTrue(calls.toString(), calls.contains("onInterstitialInitSuccess"));
        assertTrue(calls.toString(), calls.get(calls.size() - 1).startsWith("onInterstitialAdLoadFailed[errorCode:509,"));

        calls.clear();
        adapter.initRewardedVideo("appKey", "user", config, listener(RewardedVideoSmashListener.class));
        // Initializing rewarded video starts a load by itself: without any load call from the
        // test, the first recorded call is already a 509 failure.
        ShadowLooper.idleMainLooper();
        // A failed load is reported twice: as a load failure, then as availability false.
        assertTrue(calls.toString(), calls.get(0).startsWith("onRewardedVideoLoadFailed[errorCode:509,"));
        assertEquals("onRewardedVideoAvailabilityChanged[false]", calls.get(1));
    }

    @Test
    public void solsatraAdapterRejectsAnInstanceWithoutId() {
        // With no instanceIdValue in the config, init fails with 508 at once, and no looper idle
        // is needed.
        SolsatraAdapter.startAdapter("Solsatra").initInterstitial("appKey", "user", new JSONObject(), listener(InterstitialSmashListener.class));
        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("onInterstitialInitFailed[errorCode:508,"));
    }
}
