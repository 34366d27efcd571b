/*
 * Tests UIManager on a plain Robolectric Activity in three cases. The first builds the screen and
 * swaps one RelativeLayout for another inflated layout. The second checks that synced animations
 * are counted before the slideshow reruns. The third runs and then releases the manager with an
 * interceptor flagged in its config. The tests set fields such as config, waitCount, started and
 * the managers directly rather than through buildLayout, so they rely on those fields staying
 * reachable from the package.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftDYHM.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UIManagerTest {
    @Test
    public void buildsTheScreenFromTheUiDescriptionAndSwitchesLayouts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UIManager ui = new UIManager(activity);
        ui.buildLayout();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // buildLayout puts a FrameLayout into the content view and makes the root layout that
        // frame's first child.
        FrameLayout frame = (FrameLayout) content.getChildAt(0);
        assertSame(ui.rootLayout, frame.getChildAt(0));

        // switchLayout inflates the given layout into the same frame and detaches the old view. A
        // fresh, unattached RelativeLayout works as the first old view.
        RelativeLayout dialog = ui.switchLayout(new RelativeLayout(activity), R.layout.installer_dialog, 8);
        assertSame(frame, dialog.getParent());
        assertNotNull(dialog.findViewById(R.id.button_positive));
        RelativeLayout download = ui.switchLayout(dialog, R.layout.installer_download, 5);
        assertNull(dialog.getParent());
        assertSame(frame, download.getParent());
        assertNotNull(download.findViewById(R.id.progress_text));
    }

    @Test
    public void aSyncedBannerTakesPartInTheWaitSoTheSlideshowRunsAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UIManager ui = new UIManager(activity);
        MainComponents components = new MainComponents();
        components.hasSlideshow = true;
        components.backgroundScreen = syncedScreen();
        components.hasBanner = true;
        components.bannerScreen = syncedScreen();
        ui.config = new LayoutJsonParser(activity);
        ui.config.mainComponents = components;
        // A one-element array lets the anonymous subclass count its runs, because inner classes
        // can capture only effectively final locals.
        int[] slideshowRuns = {0};
        // run is overridden to count calls instead of animating.
        ui.slideshowManager = new AnimationChain(activity, new FrameLayout(activity), components.backgroundScreen, ui) {
            @Override
            public void run() {
                slideshowRuns[0]++;
            }
        };
        ui.bannerManager = new ImageListAnimator(activity, new FrameLayout(activity), components.bannerScreen, ui);
        // Both chains are synced, as buildLayout counts them, and the first run has begun.
        ui.waitCount = 2;
        ui.started = true;

        // Each onItemEvent with true reports one synced item as done. After both reports the
        // slideshow has run exactly once, so the banner's event counts toward the wait.
        ui.onItemEvent(ui.slideshowManager, true);
        ui.onItemEvent(ui.bannerManager, true);
        assertEquals(1, slideshowRuns[0]);
    }

    @Test
    public void runAndReleasePassOverAConfiguredInterceptor() {
        UIManager ui = new UIManager(Robolectric.buildActivity(Activity.class).setup().get());
        ui.config = new LayoutJsonParser(ui.activity);
        ui.config.mainComponents = new MainComponents();
        ui.config.mainComponents.hasInterceptor = true;
        // The interceptor is flagged but none is built, and run and release must still complete;
        // release also clears config.
        ui.run();
        ui.release();
        assertNull(ui.config);
    }

    private static ScreenDef syncedScreen() {
        ScreenDef screen = new ScreenDef();
        screen.timing = new TimingState();
        screen.timing.sync = true;
        return screen;
    }
}
