/*
 * Checks helpers that the engine calls by name once the game has started: cutout insets taken from
 * the window insets, the emulator check, logs sent to the Crashlytics and Analytics wrappers, the
 * in-app update fallback and zip extraction. Most tests start the game through GameStart. Results
 * are read from return values, from the EngineCalls log or from Robolectric's captured log lines.
 */
package com.solsatra.android.ANMP.GloftDYHM.GLUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.solsatra.android.ANMP.GloftDYHM.GoogleInAppUpdate.GoogleInAppUpdate;
import com.solsatra.android.ANMP.GloftDYHM.MainActivity;
import com.solsatra.android.ANMP.GloftDYHM.PackageUtils.EmulatorDetector;

import engine.EngineCalls;
import engine.GameStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The helpers that the engine calls by name once the game runs. */
@RunWith(RobolectricTestRunner.class)
public class EngineHelpersTest {

    @Test
    public void cutoutInsetsComeFromTheWindowInsets() {
        MainActivity activity = GameStart.startGame().get();
        // Before any insets are dispatched the helper reports no cutout.
        assertFalse(CutoutHelper.DeviceHasCutout());

        Rect notch = new Rect(0, 0, 120, 80);
        // A cutout with an 80-pixel inset on one side and a 120 by 80 bounding rectangle at the
        // origin.
        DisplayCutout cutout = new DisplayCutout(Insets.of(0, 80, 0, 0), null, notch, null, null);
        WindowInsets insets = new WindowInsets.Builder().setDisplayCutout(cutout).build();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Dispatches to the first child of the content view; the checks that follow rely on the
        // helper reading insets applied there.
        content.getChildAt(0).dispatchApplyWindowInsets(insets);

        assertTrue(CutoutHelper.DeviceHasCutout());
        // Only one side carries the 80-pixel inset; argument 2 selects it and argument 0 selects a
        // side with none.
        assertEquals(80, CutoutHelper.CutoutSafeInset(2));
        assertEquals(0, CutoutHelper.CutoutSafeInset(0));
        // The rectangle comes back flattened into four ints, with the 120 right edge second and
        // the 80 bottom edge fourth.
        assertArrayEquals(new int[]{0, 120, 0, 80}, CutoutHelper.GetBoundingRectangles());
    }

    @Test
    public void emulatorCheckRunsOnTheCurrentActivity() {
        GameStart.startGame();
        // Robolectric's device has no accelerometer: the last stage of the check reports an emulator.
        assertTrue(EmulatorDetector.IsGameRunOnEmulator());
    }

    @Test
    public void crashlyticsAndAnalyticsReachTheirServices() {
        GameStart.startGame();
        CrashlyticsUtils.SendLog("level 3 loaded");
        CrashlyticsUtils.SetKeyInt("coins", 42);
        // The wrapper's calls appear as log lines "log <message>" and "setCustomKey <key>=<value>"
        // under the FirebaseCrashlytics tag.
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().anyMatch(l -> l.msg.equals("log level 3 loaded")));
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().anyMatch(l -> l.msg.equals("setCustomKey coins=42")));

        // Analytics is initialised with the activity from a fresh launch, and the event's long
        // value 3 shows up as Value=3 in the logged text.
        AnalyticsUtils.Init(GameStart.launch().get());
        AnalyticsUtils.TrackEvent("shop", "buy", "castle", 3L);
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.startsWith("logEvent shop") && l.msg.contains("Value=3")));
    }

    @Test
    public void inAppUpdateWithNoUpdateFallsBackToTheDefaultScreen() throws InterruptedException {
        MainActivity activity = GameStart.startGame().get();
        long mark = EngineCalls.mark();
        // The engine calls from its own thread; the answer comes on the main thread.
        Thread engine = new Thread(() -> GoogleInAppUpdate.TriggerUpdate(false));
        // join waits until TriggerUpdate has returned on its own thread; idling the main looper
        // then delivers what it posted there.
        engine.start();
        engine.join();
        ShadowLooper.idleMainLooper();
        // With no update to offer, the outcome is the engine call that shows the default screen.
        assertTrue(EngineCalls.since(mark).contains("JNIBridge.NativeShowDefaultNVS()"));
    }

    @Test
    public void zipExtractsEntriesWhoseFolderTheArchiveDoesNotList() throws Exception {
        File dir = Files.createTempDirectory("zip").toFile();
        File zip = new File(dir, "data.zip");
        // The archive holds only the file entry levels/one.txt and no entry for levels/, so
        // extract has to create the parent folder itself.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("levels/one.txt"));
            out.write("castle".getBytes(StandardCharsets.UTF_8));
        }
        ZipFile.extract(zip.getPath(), new File(dir, "out").getPath());
        assertEquals("castle", new String(Files.readAllBytes(new File(dir, "out/levels/one.txt").toPath()), StandardCharsets.UTF_8));
    }
}
