package com.solsatra.popupslib;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import plugin.PluginListener;

/**
 * Started with the program from OptionalPluginNames. Hands the activity's pause and resume on to
 * the pop-up view, while one exists.
 */
public class PopupslibPlugin implements PluginListener {
	@Override
	public void onPluginStart(Activity activity, ViewGroup viewGroup) {
	}

	@Override
	public void onPreNativeResume() {
	}

	@Override
	public void onPostNativeResume() {
		if (PopUpsManager.GetInstance().getPopUpsView() != null) {
			PopUpsManager.GetInstance().OnResume();
		}
	}

	@Override
	public void onPreNativePause() {
		if (PopUpsManager.GetInstance().getPopUpsView() != null) {
			PopUpsManager.GetInstance().OnPause();
		}
	}

	@Override
	public void onPostNativePause() {
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
