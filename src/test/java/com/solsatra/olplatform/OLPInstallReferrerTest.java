package com.solsatra.olplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.solsatra.GLSocialLib.GameAPI.SocialLibTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OLPInstallReferrerTest {
    @Before
    public void setUp() {
        SocialLibTest.startGame();
        OLPInstallReferrer.s_referrerClient = null;
    }

    @Test
    public void referrerClientIsAskedWhenNothingIsCached() {
        OLPInstallReferrer.GetInstallReferrer(false);
        assertEquals("", SocialLibTest.engine("NativeUpdateInstallReferrer"));
        assertNull(OLPInstallReferrer.s_referrerClient);
        System.clearProperty("engine.NativeUpdateInstallReferrer");

        // The referrer service is unavailable here: the answer is empty and nothing is cached.
        OLPInstallReferrer.GetInstallReferrer(true);
        assertNotNull(OLPInstallReferrer.s_referrerClient);
        assertEquals("", SocialLibTest.engine("NativeUpdateInstallReferrer"));
        assertEquals("none", OLPJNIUtils.ReadSharedPreference("referrer", "rsend_referrer", "none"));
    }

    @Test
    public void cachedReferrerIsAnsweredWithoutAskingAgain() {
        OLPJNIUtils.SavePreferenceString("referrer", "rsend_referrer", "utm_source=google-play&utm_medium=organic");
        OLPInstallReferrer.GetInstallReferrer(true);
        assertEquals("utm_source=google-play&utm_medium=organic", SocialLibTest.engine("NativeUpdateInstallReferrer"));
        assertNull(OLPInstallReferrer.s_referrerClient);
    }
}
