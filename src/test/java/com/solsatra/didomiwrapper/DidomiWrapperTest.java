/*
 * Tests how DidomiWrapper's show calls start DidomiDisplayActivity with a display_type extra. It
 * also checks that the Didomi SDK's hide events finish that activity and reach the engine as
 * DidomiWrapperEventListener calls. Starting the game initialises the wrapper, and a second start
 * must not register the listener twice. shown() runs one engine call and asserts that the next
 * started activity is the display, which the tests then build from that intent.
 */
package com.solsatra.didomiwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solsatra.android.ANMP.GloftDYHM.MainActivity;

import engine.EngineCalls;
import engine.GameStart;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.Regulation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Didomi consent screens, opened as the engine opens them once the game (and its plugins) runs. */
@RunWith(RobolectricTestRunner.class)
public class DidomiWrapperTest {

    /**
     * If the call starts nothing, the null intent makes getComponent fail the test.
     */
    private static Intent shown(MainActivity activity, Runnable engineCall) {
        engineCall.run();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DidomiDisplayActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void noticeOpensTheDisplayAndItsHideClosesIt() {
        // The mark is taken before startGame, so the NativeOnReady sent at startup is in the log.
        long mark = EngineCalls.mark();
        MainActivity activity = GameStart.startGame().get();
        assertTrue("the plugin's start initialises the wrapper",
                EngineCalls.since(mark).contains("DidomiWrapperEventListener.NativeOnReady()"));

        Intent intent = shown(activity, DidomiWrapper::ShowNotice);
        assertEquals("ShowNotice", intent.getStringExtra("display_type"));
        // Building the display from the intent shows the notice, which sends NativeOnShowNotice.
        DidomiDisplayActivity display = Robolectric.buildActivity(DidomiDisplayActivity.class, intent).setup().get();
        assertTrue(EngineCalls.since(mark).contains("DidomiWrapperEventListener.NativeOnShowNotice()"));
        assertFalse(display.isFinishing());

        // Hiding preferences while the notice is up leaves the display open; the notice's own hide
        // finishes it.
        Didomi.getInstance().hidePreferences();
        assertFalse("preferences hidden over the notice keep it up", display.isFinishing());
        Didomi.getInstance().hideNotice();
        assertTrue(EngineCalls.since(mark).contains("DidomiWrapperEventListener.NativeOnHideNotice()"));
        assertTrue(display.isFinishing());
    }

    @Test
    public void preferencesAndVendorsOpenTheDisplayAndTheirHideClosesIt() {
        // The game is started twice and the mark is taken after both starts, so a listener
        // registered twice would show as two NativeOnShowPreferences calls.
        GameStart.startGame();
        MainActivity activity = GameStart.startGame().get();
        long mark = EngineCalls.mark();

        Intent intent = shown(activity, DidomiWrapper::ShowPreferences);
        assertEquals("ShowPreferences", intent.getStringExtra("display_type"));
        DidomiDisplayActivity display = Robolectric.buildActivity(DidomiDisplayActivity.class, intent).setup().get();
        // Splitting with limit -1 gives one more piece than there are matches, so 2 pieces means
        // exactly one call.
        assertEquals("a second start adds no second listener", 2,
                EngineCalls.since(mark).split("DidomiWrapperEventListener.NativeOnShowPreferences\\(\\)", -1).length);
        Didomi.getInstance().hidePreferences();
        assertTrue(EngineCalls.since(mark).contains("DidomiWrapperEventListener.NativeOnHidePreferences()"));
        assertTrue(display.isFinishing());

        assertEquals("ShowVendors", shown(activity, DidomiWrapper::ShowVendors).getStringExtra("display_type"));
    }

    @Test
    public void anUnknownDisplayTypeOrTheCloseButtonEndsTheDisplay() {
        MainActivity activity = GameStart.startGame().get();
        // ShowPurposes is not one of the display types shown, and the display finishes right after
        // setup.
        Intent intent = new Intent(activity, DidomiDisplayActivity.class).putExtra("display_type", "ShowPurposes");
        assertTrue(Robolectric.buildActivity(DidomiDisplayActivity.class, intent).setup().get().isFinishing());

        DidomiDisplayActivity display = Robolectric.buildActivity(DidomiDisplayActivity.class,
                shown(activity, DidomiWrapper::ShowPreferences)).setup().get();
        assertFalse(display.isFinishing());
        // The close handler is called with a null view and finishes the display.
        display.CloseFromButton(null);
        assertTrue(display.isFinishing());
    }

    @Test
    public void regulationsMapToTheirCodesAndAnyOtherTo22() {
        // Each regulation's index in this array is its expected code, from 0 for GDPR to 21 for
        // VCDPA; NONE maps to 22.
        String[] byCode = {"GDPR", "CCPA", "CPA", "CPRA", "CTDPA", "DPDPA", "FDBR", "ICDPA", "INCDPA", "KCDPA",
                "MCDPA", "MNCDPA", "MODPA", "NDPA", "NHPA", "NJDPA", "OCPA", "RIDTPPA", "TDPSA", "TIPA", "UCPA", "VCDPA"};
        for (int code = 0; code < byCode.length; code++) {
            assertEquals(byCode[code], code, UserRegulation.ToInt(Regulation.valueOf(byCode[code])));
        }
        assertEquals(22, UserRegulation.ToInt(Regulation.NONE));
    }
}
