/*
 * On each broadcast, and only while the static reportingEnabled flag is true, reads the current
 * connection type from SUtils and passes it to the native setConnectionType; otherwise the
 * broadcast is ignored.
 */
package com.solsatra.android.ANMP.GloftDYHM.GLUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkStateReceiver extends BroadcastReceiver {
	public static boolean reportingEnabled = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (reportingEnabled) {
			setConnectionType(SUtils.CheckConnectionType());
		}
	}
	
	public static native void setConnectionType(int connType);
}
