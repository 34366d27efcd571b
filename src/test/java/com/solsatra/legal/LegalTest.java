/*
 * Starts the game through GameStart, then drives the age gate over the Google Play validator and
 * Legal's listener dispatch, reading what reached the engine from its call log. EngineCalls.mark
 * is taken just before the step under test, so since returns only the native calls that step made.
 * The age-gate tests show that the result depends on whether the context given is an activity, and
 * that SetLogId decides whether lines reach LegalLog.NativeSendLog. The listener test shows that
 * Legal does not keep result listeners reachable and forwards only callbacks of the game's
 * activity.
 */
package com.solsatra.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solsatra.android.ANMP.GloftDYHM.MainActivity;
import com.solsatra.didomiwrapper.DidomiDisplayActivity;
import com.solsatra.legal.stores.googleplay.GooglePlayAgeValidator;

import engine.EngineCalls;
import engine.GameStart;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The age gate and Legal's activity dispatch, driven as the engine drives them once the game runs. */
@RunWith(RobolectricTestRunner.class)
public class LegalTest {

    @Test
    public void ageGateAnswersTheStoreFailureAndLogsToTheEngine() {
        MainActivity activity = GameStart.startGame().get();
        AgeValidatorContext ageGate = new AgeValidatorContext(new GooglePlayAgeValidator("GooglePlay"));
        ageGate.SetLogId(5);
        long mark = EngineCalls.mark();

        // The store service is unavailable here, so init answers -18001 and the age request
        // -18000; status and both ages stay at their unknown values, UNKNOWN and -1.
        assertEquals(-18001, ageGate.RequestInitAgeValidator().GetOpState());
        ActionResult result = ageGate.RequestGetAgeInfo(activity);
        assertEquals(-18000, result.GetOpState());
        assertTrue(result.GetInfo(), result.GetInfo().startsWith("Age signals API unavailable"));
        assertEquals(ActionResult.UserStatus_UNKNOWN, result.GetUserStatus());
        assertEquals(-1, result.GetAgeLower());
        assertEquals(-1, result.GetStoreAgeAvailability());

        String calls = EngineCalls.since(mark);
        // Each line is prefixed with the name given to the validator's constructor; the request
        // line goes with 1 as the second argument and the failure line with 3.
        assertTrue(calls, calls.contains("LegalLog.NativeSendLog(5, 1, \"[GooglePlay] requestAgeSignalsAccess: requesting"));
        assertTrue(calls, calls.contains("LegalLog.NativeSendLog(5, 3, \"[GooglePlay] requestAgeSignalsAccess FAILED: Age signals"));
    }

    @Test
    public void withoutAnActivityTheGatePassesThroughAndLogId0LogsNothing() {
        MainActivity activity = GameStart.startGame().get();
        AgeValidatorContext ageGate = new AgeValidatorContext(new GooglePlayAgeValidator("GooglePlay"));
        long mark = EngineCalls.mark();

        // An application context is not an activity, so the gate passes through with op state 0
        // and nothing learned about the user.
        ActionResult result = ageGate.RequestGetAgeInfo(activity.getApplicationContext());
        assertEquals(0, result.GetOpState());
        assertEquals(ActionResult.UserStatus_UNKNOWN, result.GetUserStatus());
        // SetLogId is never called here, which leaves the id at 0; with that id no log line is
        // sent.
        assertFalse(EngineCalls.since(mark).contains("LegalLog.NativeSendLog("));
    }

    /**
     * Creating the listener in its own frame leaves no local in the test method holding it, so
     * only the returned weak reference can reach it.
     */
    private static WeakReference<ActivityResultListener> registerUnreferenced(List<String> calls) {
        ActivityResultListener listener = (resultCode, requestCode, data) -> calls.add("collected");
        Legal.RegisterActivityResultListener(listener);
        return new WeakReference<>(listener);
    }

    @Test
    public void listenersHearTheGameActivityAndCollectedOnesAreSkipped() throws Exception {
        ActivityController<MainActivity> game = GameStart.startGame();
        List<String> calls = new ArrayList<>();
        ActivityPreResumedListener preResumed = () -> calls.add("preResumed");
        ActivityResultListener result = (resultCode, requestCode, data) ->
                calls.add("result " + resultCode + " " + requestCode + " " + (data == null ? null : data.getAction()));
        Legal.RegisterActivityPreResumedListener(preResumed);
        Legal.RegisterActivityResultListener(result);

        game.pause().resume();
        Robolectric.buildActivity(DidomiDisplayActivity.class).setup();
        // The pause and resume fire preResumed once; setting up another activity fires nothing.
        assertEquals("only the activity given to Legal counts", List.of("preResumed"), calls);

        WeakReference<ActivityResultListener> unreferenced = registerUnreferenced(calls);
        // System.gc is only a request, so it is retried up to 50 times, 20 ms apart, about a
        // second at most, until the listener is collected.
        for (int i = 0; i < 50 && unreferenced.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertTrue(unreferenced.get() == null);
        // The result reaches Legal through MainActivity, as from the activity that answered it.
        shadowOf(game.get()).callOnActivityResult(3, -1, new Intent("answer"));
        // The collected listener adds no entry; dispatch skips it and still reaches the live one.
        assertEquals(List.of("preResumed", "result -1 3 answer"), calls);
    }
}
