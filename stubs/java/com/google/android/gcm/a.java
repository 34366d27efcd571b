// Stand-in for the base intent service of the old GCM client library (its obfuscated name is "a").
// It hands a delivered registration id to a(Context, String) and any other intent to
// a(Context, Intent); no GCM server is here to send either.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class a extends IntentService {
    protected a(String senderId) {
        super("GCMIntentService-" + senderId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String registrationId = intent.getStringExtra("registration_id");
        if (registrationId != null) {
            a(this, registrationId);
        } else {
            a(this, intent);
        }
    }

    protected abstract void a(Context context, Intent intent);

    protected abstract void a(Context context, String registrationId);

    protected abstract void b(Context context, String registrationId);

    public abstract void c(Context context, String errorId);

    protected abstract void a(Context context, int total);

    protected boolean d(Context context, String errorId) {
        return true;
    }
}
