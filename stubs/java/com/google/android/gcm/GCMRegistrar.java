// Stand-in for the old GCM client library's GCMRegistrar. No GCM server is here to register with,
// so the app is never registered on it.
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {
    public static boolean isRegisteredOnServer(Context context) {
        return false;
    }
}
