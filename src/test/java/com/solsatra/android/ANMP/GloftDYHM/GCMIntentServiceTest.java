/*
 * Feeds two registration ids through GCMIntentService.a. It checks that the engine was called with
 * the later one and that the Endpoint table of the push database then holds exactly one row, with
 * that id. A newer id must therefore replace the older row rather than add a second.
 */
package com.solsatra.android.ANMP.GloftDYHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solsatra.android.ANMP.GloftDYHM.PushNotification.PushDatabaseHelper;
import com.solsatra.android.ANMP.GloftDYHM.PushNotification.SimplifiedAndroidUtils;

import engine.EngineCalls;
import engine.GameStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A registration id from the push service reaches the engine and the endpoint table of PN.db. */
@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {
    @Test
    public void registrationGoesToTheEngineAndTheStore() {
        // Clears the shared notificationStore field before launch, so a store left by another test
        // does not carry over.
        SimplifiedAndroidUtils.notificationStore = null;
        GameStart.launch();
        long mark = EngineCalls.mark();

        new GCMIntentService().a(RuntimeEnvironment.getApplication(), "token-1");
        new GCMIntentService().a(RuntimeEnvironment.getApplication(), "token-2");

        // Only the latest id is looked for among the engine calls since the mark.
        assertTrue(EngineCalls.since(mark).contains("SimplifiedAndroidUtils.nativeSendRegistrationData(\"token-2\")"));
        // Opens the database through its own helper, so the check reads what the service wrote to
        // disk.
        SQLiteDatabase db = new PushDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor endpoints = db.query("Endpoint", new String[]{"registration_id"}, null, null, null, null, null);
        assertEquals(1, endpoints.getCount());
        endpoints.moveToFirst();
        assertEquals("token-2", endpoints.getString(0));
        endpoints.close();
    }
}
