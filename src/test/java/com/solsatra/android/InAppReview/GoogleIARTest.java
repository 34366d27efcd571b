/*
 * Checks that GoogleIAR.ShowIAR, called on the started game's activity, logs a requestReviewFlow
 * call under the PlayCore tag and starts no activity when the review is refused.
 */
package com.solsatra.android.InAppReview;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solsatra.android.ANMP.GloftDYHM.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import engine.GameStart;

@RunWith(RobolectricTestRunner.class)
public class GoogleIARTest {
    @Test
    public void showIarAsksForAFlowAndLaunchesNoneWhenRefused() {
        MainActivity activity = GameStart.startGame().get();
        // Clearing the log and the started intents first keeps startup entries out of both checks.
        ShadowLog.clear();
        shadowOf(activity).clearNextStartedActivities();
        GoogleIAR.ShowIAR(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(log -> log.msg.startsWith("requestReviewFlow")));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
