/*
 * Robolectric tests of local alarms kept in the Message table. Each test starts from two stored
 * rows: alarm 7 in message group 0, which names its type inside the JSON, and alarm 8 in group 1,
 * which does not. A boot broadcast makes the receiver schedule alarms from the stored rows, and
 * the tests then read back what AlarmManager holds. The tests check which rows are dropped when an
 * alarm fires and when the game resumes.
 */
package com.solsatra.android.ANMP.GloftDYHM.PushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Looper;

import engine.GameStart;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** Local alarms stored in PN.db: rescheduled after boot, fired, and dropped by message group on resume. */
@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {
    /**
     * Computed once when the class loads, so the times stored in setUp and the triggerAtTime
     * compared later are the same value.
     */
    private static final long IN_AN_HOUR = System.currentTimeMillis() + 60 * 60 * 1000L;
    private Application app;
    private AlarmManager alarms;
    private NotificationStore store;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarms = app.getSystemService(AlarmManager.class);
        // Clears the shared static store, so that code under test does not reuse one opened
        // against an earlier test's database.
        SimplifiedAndroidUtils.notificationStore = null;
        store = new NotificationStore(app);
        store.open();
        storeAlarm("7", IN_AN_HOUR, "0", "{\"body\":\"Come back\",\"type\":\"info\",\"subject\":\"Garden\"}");
        storeAlarm("8", IN_AN_HOUR + 1000, "1", "{\"body\":\"Tomorrow\"}");
    }

    /**
     * Every column is written as a string, times included, just as the assertions later read them.
     */
    private void storeAlarm(String id, long time, String group, String content) {
        ContentValues values = new ContentValues();
        values.put("pn_alarm_id", id);
        values.put("creation_time", String.valueOf(System.currentTimeMillis()));
        values.put("schedule_time", String.valueOf(time));
        values.put("message_group", group);
        values.put("type", "info");
        values.put("message_content", content);
        store.insertMessage(values);
    }

    private void boot(Intent intent) {
        app.sendBroadcast(intent);
        // The receiver's work only runs once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens a separate helper on the same database and counts the Message rows for one alarm id.
     */
    private long storedMessages(String alarmId) {
        return DatabaseUtils.queryNumEntries(new PushDatabaseHelper(app).getReadableDatabase(), "Message", "pn_alarm_id=?", new String[]{alarmId});
    }

    @Test
    public void bootReschedulesTheStoredAlarms() {
        boot(new Intent(Intent.ACTION_BOOT_COMPLETED));

        List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(2, scheduled.size());
        // The order in which alarms are scheduled is not assumed, so alarm 7 is picked by its
        // trigger time.
        ScheduledAlarm first = scheduled.get(0).triggerAtTime == IN_AN_HOUR ? scheduled.get(0) : scheduled.get(1);
        // The message content travels as a bundle under the package name plus ".alarm_content",
        // with the alarm id in "lID".
        Bundle content = shadowOf(first.operation).getSavedIntent().getBundleExtra(app.getPackageName() + ".alarm_content");
        assertEquals("Come back", content.getString("body"));
        assertEquals("7", content.getString("lID"));
        // Alarm 8's type is only in its column.
        ScheduledAlarm second = scheduled.get(first == scheduled.get(0) ? 1 : 0);
        assertEquals("info", shadowOf(second.operation).getSavedIntent().getBundleExtra(app.getPackageName() + ".alarm_content").getString("type"));
    }

    @Test
    public void flaggedBootFiresOnlyThatAlarmNow() {
        // pn_ddms_flag "1" with alarm id 8 makes the boot schedule only alarm 8, due now rather
        // than at its stored time.
        boot(new Intent(Intent.ACTION_BOOT_COMPLETED).putExtra("pn_ddms_flag", "1").putExtra("pn_alarm_id", "8"));

        List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertTrue(scheduled.get(0).triggerAtTime <= System.currentTimeMillis());
        assertEquals("8", shadowOf(scheduled.get(0).operation).getSavedIntent().getStringExtra("pn_alarm_id"));
    }

    @Test
    public void firedAlarmShowsItsMessageAndIsDropped() throws Exception {
        boot(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        String alarmId = shadowOf(alarm.operation).getSavedIntent().getStringExtra("pn_alarm_id");

        // Fires the pending intent as AlarmManager would, then idles so the receiver shows the
        // message.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(0, storedMessages(alarmId));
        // Only the fired alarm leaves, and the other stays scheduled.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void resumingTheGameDropsMessageGroupZero() {
        boot(new Intent(Intent.ACTION_BOOT_COMPLETED));

        // The resume after the requirements check calls DeleteMessageGroup(0).
        GameStart.passRequirements(GameStart.launch());

        // Group 0 (alarm 7) is deleted from the table and unscheduled, while group 1 (alarm 8) is
        // kept.
        assertEquals(0, storedMessages("7"));
        assertEquals(1, storedMessages("8"));
        List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals("8", shadowOf(scheduled.get(0).operation).getSavedIntent().getStringExtra("pn_alarm_id"));
    }
}
