package engine;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsatra.android.ANMP.GloftDYHM.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Brings MainActivity up the way the system does: launch, the requirements check answers 1 for
 * request 800, the next resume asks for the asset downloader (request 100), which answers 1. The
 * game is then running, as the engine sees it.
 */
public final class GameStart {
    private GameStart() {
    }

    public static ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
    }

    /** Answers the requirements check with 1 and resumes; returns the intent sent for request 100. */
    public static Intent passRequirements(ActivityController<MainActivity> controller) {
        ShadowActivity shadow = shadowOf(controller.get());
        ShadowActivity.IntentForResult check = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(check.intent, 1, null);
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult downloader = shadow.getNextStartedActivityForResult();
        return downloader == null || downloader.requestCode != 100 ? null : downloader.intent;
    }

    /** Launches and starts the game: both gates answer 1. */
    public static ActivityController<MainActivity> startGame() {
        ActivityController<MainActivity> controller = launch();
        Intent downloader = passRequirements(controller);
        shadowOf(controller.get()).receiveResult(downloader, 1, null);
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The view tree under a view, one line per view with its id and text. */
    public static String describe(View view) {
        StringBuilder out = new StringBuilder();
        describe(view, 0, out);
        return out.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception e) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            out.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
