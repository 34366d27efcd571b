/*
 * IntentService that hands each intent it receives to SimplifiedAndroidUtils.LaunchAppFromPN on
 * the service's worker thread.
 */
package com.solsatra.android.ANMP.GloftDYHM.PushNotification;

import android.app.IntentService;
import android.content.Intent;

public class LaunchPushService extends IntentService {
    public LaunchPushService() {
        super("hello");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SimplifiedAndroidUtils.LaunchAppFromPN(this, intent);
    }
}
