/*
 * Forwards pause and resume events from any lifecycle owner it observes to the static OLPJNIUtils
 * OnPause and OnResume hooks; other lifecycle events keep their default handling.
 */
package com.solsatra.olplatform;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

class OLPJNIUtilsLifecycleObserver implements DefaultLifecycleObserver {
	@Override
	public void onPause(@NonNull LifecycleOwner owner) {
		OLPJNIUtils.OnPause();
	}

	@Override
	public void onResume(@NonNull LifecycleOwner owner) {
		OLPJNIUtils.OnResume();
	}
}
