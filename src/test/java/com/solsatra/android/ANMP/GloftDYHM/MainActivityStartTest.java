/*
 * Robolectric tests of MainActivity's launch, which passes two gates before the game starts: the
 * requirements check on request 800, then the asset downloader it asks for on resume. EngineCalls
 * records the JNIBridge calls the activity makes. A mark taken at one point and read back with
 * since(mark) shows only the calls made after it. The first test follows a surface change that
 * arrives before the game runs, is held, and is flushed once the downloader answers 1, and it also
 * follows the logo overlay. The second test shows that a refused check finishes the activity.
 */
package com.solsatra.android.ANMP.GloftDYHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solsatra.android.ANMP.GloftDYHM.PackageUtils.LogoViewPlugin;

import engine.EngineCalls;
import engine.GameStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The program's start: README command 2 runs this class and prints what the window shows. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    /**
     * Looks only at direct children and returns the first SurfaceView, or null when there is none,
     * so the surface must sit directly in the layout root.
     */
    private static SurfaceView findSurface(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof SurfaceView) {
                return (SurfaceView) group.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void startsTheGameThroughBothGates() {
        // Taken before launch so that since(mark) leaves out calls that earlier tests or set-up
        // left in the log.
        long mark = EngineCalls.mark();
        ActivityController<MainActivity> controller = GameStart.launch();
        MainActivity activity = controller.get();

        // The requirements check comes first, for request 800, and nothing reaches the engine's init yet.
        ShadowActivity.IntentForResult check = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(800, check.requestCode);
        assertEquals(CheckMinimumRequirementsActivity.class.getName(), check.intent.getComponent().getClassName());

        // Answers the check; the assertion message expects the resume after the answer 800 -> 1 to
        // start the downloader for a result.
        Intent downloader = GameStart.passRequirements(controller);
        assertNotNull("after 800 -> 1 the resume asks for the asset downloader", downloader);
        assertEquals("com.solsatra.android.ANMP.GloftDYHM.GooglePlayAssetDelivery.AssetsManagerDownloader",
                downloader.getComponent().getClassName());
        // Passing the first gate alone must not reach the engine's init.
        assertTrue(!EngineCalls.since(mark).contains("NativeInit("));

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content view's first child is the layout root, which holds the surface and later the
        // logo.
        SurfaceView surface = findSurface((ViewGroup) content.getChildAt(0));
        SurfaceHolder holder = surface.getHolder();
        // A surface change before the game runs is held back.
        activity.surfaceChanged(holder, 0, 1920, 1080);
        // The same 1920x1080 change is looked for again after the downloader answers, where it
        // must appear.
        assertTrue(!EngineCalls.since(mark).contains("NativeSurfaceChanged("));

        // Result 1 to the downloader request is the second gate, and after it the container, init
        // and the held change all show up in the log.
        shadowOf(activity).receiveResult(downloader, 1, null);
        String calls = EngineCalls.since(mark);
        assertTrue(calls, calls.contains("JNIBridge.NativeSetActivityContainer(<Activity>)"));
        assertTrue(calls, calls.contains("JNIBridge.NativeInit(\"null\")"));
        // (Robolectric gives the holder no native Surface, so it reaches the engine as null.)
        assertTrue("the held-back change is flushed once the game runs", calls.contains(", 1920, 1080)"));

        // The logo is shown over the surface.
        ViewGroup root = (ViewGroup) content.getChildAt(0);
        // If the root holds more than one ImageView, this loop keeps the last one.
        ImageView logo = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof ImageView) {
                logo = (ImageView) root.getChildAt(i);
            }
        }
        assertNotNull("the logo shows", logo);

        // A fresh mark, so the check below sees only this call, which proves changes now go
        // straight to the engine.
        long afterStart = EngineCalls.mark();
        activity.surfaceChanged(holder, 0, 1280, 720);
        assertTrue(EngineCalls.since(afterStart).contains(", 1280, 720)"));

        // Prints the view tree for the README command, to show what the window holds.
        System.out.println("== MainActivity's window ==");
        System.out.print(GameStart.describe(activity.getWindow().getDecorView()));

        // Once its first frame is up, the engine takes the logo away.
        LogoViewPlugin.HideLogo();
        // The logo's removal only takes effect once the main looper runs, so without idling the
        // parent would still be set.
        ShadowLooper.idleMainLooper();
        assertNull("the logo is gone", logo.getParent());
        System.out.println("== calls the engine stand-in received ==");
        System.out.print(EngineCalls.since(mark));
    }

    /**
     * Result 0 to the requirements check must leave the activity finishing, even if the process
     * restart throws.
     */
    @Test
    public void refusedRequirementsEndTheActivity() {
        ActivityController<MainActivity> controller = GameStart.launch();
        ShadowActivity shadow = shadowOf(controller.get());
        ShadowActivity.IntentForResult check = shadow.getNextStartedActivityForResult();
        try {
            shadow.receiveResult(check.intent, 0, null);
        } catch (RuntimeException killed) {
            // restartProcess kills the process; under Robolectric that is a no-op or an exception.
        }
        assertTrue(controller.get().isFinishing());
    }
}
