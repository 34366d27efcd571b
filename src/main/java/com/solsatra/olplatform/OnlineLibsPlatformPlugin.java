package com.solsatra.olplatform;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import plugin.PluginListener;

/**
 * Started with the program from OptionalPluginNames. Hands the game's pause and resume on to
 * OLPJNIUtilsLifecycleObserver, which starts and stops the accelerometer readings of the
 * emulator check.
 */
public class OnlineLibsPlatformPlugin implements PluginListener {
	private final OLPJNIUtilsLifecycleObserver lifecycleObserver = new OLPJNIUtilsLifecycleObserver();

	@Override
	public void onPluginStart(Activity activity, ViewGroup viewGroup) {
	}

	@Override
	public void onPreNativeResume() {
	}

	// The observer reads no owner: the game's lifecycle reaches it through these hooks alone.
	@Override
	public void onPostNativeResume() {
		lifecycleObserver.onResume(null);
	}

	@Override
	public void onPreNativePause() {
		lifecycleObserver.onPause(null);
	}

	@Override
	public void onPostNativePause() {
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
