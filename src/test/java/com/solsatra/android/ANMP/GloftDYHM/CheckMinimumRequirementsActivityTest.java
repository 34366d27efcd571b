/*
 * Tests the low-memory warning of CheckMinimumRequirementsActivity by setting the total RAM that
 * ActivityManager reports before the activity is built. With 512 MB the activity shows a dialog
 * with a checkbox. Ticking it and confirming stores false under CanShowWarningDialogAgain in
 * MainActivityPrefs, and the next launch finishes at once with result 1. With 4096 MB no dialog
 * appears and the result is also 1.
 */
package com.solsatra.android.ANMP.GloftDYHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.solsatra.android.ANMP.GloftDYHM.GLUtils.SUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The low-RAM warning and its "don't show again" choice. */
@RunWith(RobolectricTestRunner.class)
public class CheckMinimumRequirementsActivityTest {

    private static void setTotalRamMegaBytes(long megaBytes) {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // MemoryInfo.totalMem is in bytes: 512 MB becomes 512 * 1024 * 1024 = 536870912.
        info.totalMem = megaBytes * 1024L * 1024L;
        shadowOf(am).setMemoryInfo(info);
    }

    @Test
    public void lowRamWarnsAndRemembersDontShowAgain() {
        setTotalRamMegaBytes(512);
        CheckMinimumRequirementsActivity activity = Robolectric.buildActivity(CheckMinimumRequirementsActivity.class).setup().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("the warning shows below 1000 MB", dialog.isShowing());
        assertEquals(activity.getString(R.string.d1), shadowOf(dialog).getTitle().toString());
        // The dialog's custom view is a LinearLayout whose first child is the checkbox; the cast
        // fails if that layout changes.
        CheckBox dontShowAgain = (CheckBox) ((LinearLayout) shadowOf(dialog).getView()).getChildAt(0);
        dontShowAgain.setChecked(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets anything the click queued on the main looper run before the activity's state is
        // read.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        // Read with a default of true, so false here can only come from a stored value.
        assertFalse(SUtils.getPreferenceBoolean(activity, "CanShowWarningDialogAgain", true, "MainActivityPrefs"));

        // Asked again, the warning no longer shows.
        ShadowAlertDialog.reset();
        // The dialog record was reset above, so a null latest dialog means this second activity
        // showed none.
        CheckMinimumRequirementsActivity again = Robolectric.buildActivity(CheckMinimumRequirementsActivity.class).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, shadowOf(again).getResultCode());
    }

    @Test
    public void enoughRamPassesWithoutWarning() {
        setTotalRamMegaBytes(4096);
        CheckMinimumRequirementsActivity activity = Robolectric.buildActivity(CheckMinimumRequirementsActivity.class).setup().get();
        // No dialog was ever recorded, and the activity still finishes with result 1.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
    }
}
