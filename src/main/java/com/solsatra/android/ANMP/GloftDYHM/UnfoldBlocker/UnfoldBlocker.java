/*
 * Decides, from stored preference flags and the current screen layout, whether the game is running
 * on an unfolded foldable device, and if so launches UnfoldBlockerActivity over MainActivity.
 * InitFoldable must be called before CheckFoldable has any effect. IsUnfoldMode then reports the
 * result of the last check.
 */
package com.solsatra.android.ANMP.GloftDYHM.UnfoldBlocker;

import android.content.Intent;
import android.content.res.Configuration;

import com.solsatra.android.ANMP.GloftDYHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftDYHM.MainActivity;

public class UnfoldBlocker {
	
    private static boolean isFoldable = false;
    private static boolean unfoldLongType = false;
    private static boolean unfoldMode = false;
    private static boolean initialized = false;
    private static String TAG = "UnfoldBlocker";
    
    private static void Block() {
    	Intent intent = new Intent(MainActivity.getActivityContext(), UnfoldBlockerActivity.class);
    	MainActivity.getActivityContext().startActivity(intent);
    }
	
	public static void CheckFoldable() {
		if (!initialized)
			return;
		
		// Both flags are read again on every check, so a change to the stored preferences takes
		// effect at the next call.
		isFoldable = SUtils.getPreferenceBoolean(TAG, false, "IsFoldable");
		unfoldLongType = SUtils.getPreferenceBoolean(TAG, false, "UnfoldLongType");
		
		// On a device not marked as foldable, unfoldMode keeps its previous value.
		if (isFoldable) {
			if (IsUnfold()) {
				unfoldMode = true;
				Block();
			} else {
				unfoldMode = false;
			}
		}
	}
	
	public static void InitFoldable() {
		initialized = true;
	}
	
	// Determine whether the current device is an unfolded device
	// by comparing the screen's long-layout flag with the expected one
	private static boolean IsUnfold() {
		int screenLayout = MainActivity.getActivityContext().getResources().getConfiguration().screenLayout;
		int maskedConfig = screenLayout & Configuration.SCREENLAYOUT_LONG_MASK;
		
		// Example: with unfoldLongType false, a layout whose long bits equal SCREENLAYOUT_LONG_NO
		// counts as unfolded, and SCREENLAYOUT_LONG_YES does not.
		if ((maskedConfig == (unfoldLongType ? Configuration.SCREENLAYOUT_LONG_YES : Configuration.SCREENLAYOUT_LONG_NO)))
			return true;
		else
			return false;
	}
	
	public static boolean IsUnfoldMode() {
		return unfoldMode;
	}
}
