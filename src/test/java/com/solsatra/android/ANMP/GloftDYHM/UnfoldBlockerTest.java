/*
 * Tests, under Robolectric with the notlong qualifier, how the game's MainActivity sends an
 * unfolded foldable to UnfoldBlockerActivity when it resumes, and how that activity's dialogs
 * alternate between asking the user to fold and offering to exit. The first test sets the
 * IsFoldable flag in shared preferences. It then shows that a resume starts nothing until
 * UnfoldBlocker.InitFoldable has run, and starts the blocker after it. The second test clicks the
 * dialog buttons and idles the main looper after each click, so that the follow-up dialog is
 * showing before it is read.
 */
package com.solsatra.android.ANMP.GloftDYHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.solsatra.android.ANMP.GloftDYHM.UnfoldBlocker.UnfoldBlocker;
import com.solsatra.android.ANMP.GloftDYHM.UnfoldBlocker.UnfoldBlockerActivity;

import engine.GameStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The unfolded-foldable blocker: MainActivity's resume checks the fold, and the blocker's two stages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "notlong")
public class UnfoldBlockerTest {

    @Test
    public void unfoldedFoldableIsBlockedOnResume() {
        ActivityController<MainActivity> controller = GameStart.startGame();
        // The flags as UnfoldBlocker reads them: key "UnfoldBlocker" of the stores "IsFoldable" and "UnfoldLongType".
        RuntimeEnvironment.getApplication().getSharedPreferences("IsFoldable", Context.MODE_PRIVATE)
                .edit().putBoolean("UnfoldBlocker", true).commit();
        // Clears the launches made by startGame, so that getNextStartedActivity later sees only
        // what the resumes start.
        shadowOf(controller.get()).clearNextStartedActivities();

        // A pause and resume pair replays the resume check; the null result shows that the stored
        // flag alone starts nothing.
        controller.pause().resume();
        assertNull("nothing is checked before InitFoldable", shadowOf(controller.get()).getNextStartedActivity());

        UnfoldBlocker.InitFoldable();
        controller.pause().resume();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(UnfoldBlockerActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(UnfoldBlocker.IsUnfoldMode());
    }

    @Test
    public void blockerAsksToFoldThenOffersToExit() {
        UnfoldBlockerActivity activity = Robolectric.buildActivity(UnfoldBlockerActivity.class).setup().get();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(first).getMessage().toString().contains("Please fold your device"));

        // Idling the main looper after the click lets any work the click posted run before the
        // latest dialog is fetched.
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(second).getMessage().toString().contains("Do you want to exit the game?"));

        // Declining the exit brings the fold request back, and the activity is not finishing.
        second.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Please fold your device"));
        assertTrue(!activity.isFinishing());
    }
}
