/*
 * Checks how GetInstallReferrer answers the engine: with the referrer cached under rsend_referrer
 * in the referrer preferences if there is one, otherwise by creating the referrer client when its
 * argument is true. setUp starts the game and clears the static s_referrerClient, so each test
 * begins with no client.
 */
package com.solsatra.olplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import engine.EngineCalls;
import engine.GameStart;

@RunWith(RobolectricTestRunner.class)
public class OLPInstallReferrerTest {
    @Before
    public void setUp() {
        GameStart.startGame();
        OLPInstallReferrer.s_referrerClient = null;
    }

    @Test
    public void referrerClientIsAskedWhenNothingIsCached() {
        long mark = EngineCalls.mark();
        // With false no client is made, and the engine is sent an empty referrer at once.
        OLPInstallReferrer.GetInstallReferrer(false);
        assertEquals("NativeUpdateInstallReferrer(\"\")\n", EngineCalls.since(mark));
        assertNull(OLPInstallReferrer.s_referrerClient);

        // The referrer service is unavailable here: the answer is empty and nothing is cached.
        mark = EngineCalls.mark();
        OLPInstallReferrer.GetInstallReferrer(true);
        assertNotNull(OLPInstallReferrer.s_referrerClient);
        assertEquals("NativeUpdateInstallReferrer(\"\")\n", EngineCalls.since(mark));
        // The empty answer is not saved, so reading the key gives back the default "none".
        assertEquals("none", OLPJNIUtils.ReadSharedPreference("referrer", "rsend_referrer", "none"));
    }

    @Test
    public void cachedReferrerIsAnsweredWithoutAskingAgain() {
        OLPJNIUtils.SavePreferenceString("referrer", "rsend_referrer", "utm_source=google-play&utm_medium=organic");
        long mark = EngineCalls.mark();
        OLPInstallReferrer.GetInstallReferrer(true);
        assertEquals("NativeUpdateInstallReferrer(\"utm_source=google-play&utm_medium=organic\")\n", EngineCalls.since(mark));
        // A cached value is answered directly, so no client is made even with true.
        assertNull(OLPInstallReferrer.s_referrerClient);
    }
}
