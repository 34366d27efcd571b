/*
 * IntentService that hands each intent it receives to SimplifiedAndroidUtils.LaunchPNClearStack on
 * the service's worker thread.
 */
package com.solsatra.android.ANMP.GloftDYHM.PushNotification;

import android.app.IntentService;
import android.content.Intent;

public class DeletePushService extends IntentService {
    public DeletePushService() {
        super("hello");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SimplifiedAndroidUtils.LaunchPNClearStack(this, intent);
    }
}
