// Stand-in for Google Play services' ConnectionResult: the status codes that the code reads.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    /** No Play services app is here to resolve a failed connection. */
    public boolean hasResolution() {
        return false;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("No resolution for error " + errorCode);
    }
}
