// Stand-in for ironSource mediation's adapter log: one tag per constant, written to logcat.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    INTERNAL,
    ADAPTER_API,
    ADAPTER_CALLBACK;

    public void verbose(String message) {
        Log.v("IronSource", name() + ": " + message);
    }

    public void error(String message) {
        Log.e("IronSource", name() + ": " + message);
    }
}
