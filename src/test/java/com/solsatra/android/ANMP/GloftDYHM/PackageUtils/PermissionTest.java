/*
 * Tests of PermissionActivity's answers and of PermissionPlugin's blocking request. The prompt
 * turns a system permission result into an activity result: 1 for granted, and 2 for refused,
 * interrupted, or no permission named. The plugin call runs on its own thread and waits until the
 * main activity receives the prompt's answer for request 700. The test thread meanwhile idles the
 * main looper and delivers that answer.
 */
package com.solsatra.android.ANMP.GloftDYHM.PackageUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.solsatra.android.ANMP.GloftDYHM.MainActivity;

import engine.EngineCalls;
import engine.GameStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** The permission prompt, and PermissionPlugin's request flow through request 700. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    /**
     * Builds the prompt for CAMERA, runs it through setup, then feeds it the result for request
     * 701 with one grant code, as the system would after the dialog.
     */
    private static PermissionActivity prompt(int grant) {
        Intent intent = new Intent().putExtra("permissionType", Manifest.permission.CAMERA);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
        activity.onRequestPermissionsResult(701, new String[]{Manifest.permission.CAMERA}, new int[]{grant});
        return activity;
    }

    @Test
    public void promptAnswersOneWhenGrantedAndTwoWhenRefused() {
        PermissionActivity granted = prompt(PackageManager.PERMISSION_GRANTED);
        assertEquals(1, shadowOf(granted).getResultCode());
        assertTrue(granted.isFinishing());

        PermissionActivity refused = prompt(PackageManager.PERMISSION_DENIED);
        assertEquals(2, shadowOf(refused).getResultCode());

        // An interrupted request brings no answer; the prompt closes as refused.
        Intent intent = new Intent().putExtra("permissionType", Manifest.permission.CAMERA);
        PermissionActivity interrupted = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
        // Empty arrays stand for an interrupted request, which carries no grant code at all.
        interrupted.onRequestPermissionsResult(701, new String[0], new int[0]);
        assertEquals(2, shadowOf(interrupted).getResultCode());
        assertTrue(interrupted.isFinishing());

        // With no permissionType extra the prompt settles to 2 during setup alone, with no result
        // fed in.
        PermissionActivity noExtras = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertEquals("no permission to ask for counts as refused", 2, shadowOf(noExtras).getResultCode());
    }

    @Test
    public void pluginRequestWaitsForThePromptThroughRequest700() throws Exception {
        ActivityController<MainActivity> controller = GameStart.startGame();
        MainActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        long mark = EngineCalls.mark();

        // The engine asks from its own thread; the call blocks until the prompt answers.
        ExecutorService engineThread = Executors.newSingleThreadExecutor();
        // Runs on a separate thread because the call blocks; that keeps the test thread free to
        // idle the main looper and deliver the answer.
        Future<Integer> result = engineThread.submit(() -> PermissionPlugin.requestPermission(Manifest.permission.CAMERA,
                "title", "retry", "rationale", "denied", "explanation", false));

        ShadowActivity.IntentForResult asked = null;
        // Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each time so that
        // a posted start of the prompt can happen.
        for (int i = 0; i < 100 && asked == null; i++) {
            ShadowLooper.idleMainLooper();
            asked = shadow.getNextStartedActivityForResult();
            if (asked == null) {
                Thread.sleep(50);
            }
        }
        assertEquals(700, asked.requestCode);
        assertEquals(PermissionActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(Manifest.permission.CAMERA, asked.intent.getStringExtra("permissionType"));

        // Answering 1 releases the blocked call, whose future must then yield 1 within 5 s, and
        // the resume also reports nativeSetResumeVOX.
        shadow.receiveResult(asked.intent, 1, null);
        assertEquals(Integer.valueOf(1), result.get(5, TimeUnit.SECONDS));
        assertTrue(EngineCalls.since(mark).contains("JNIBridge.nativeSetResumeVOX()"));
        // Stops the executor's thread so that it does not outlive the test.
        engineThread.shutdownNow();
    }
}
