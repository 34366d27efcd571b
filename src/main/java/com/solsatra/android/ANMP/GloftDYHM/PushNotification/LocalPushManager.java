package com.solsatra.android.ANMP.GloftDYHM.PushNotification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.solsatra.android.ANMP.GloftDYHM.GLUtils.SUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Local pushes: each row of PN.db's Message table is an alarm, with its time in schedule_time (ms)
 * and its content as a JSON object in message_content. An alarm is a broadcast to LocalPushReceiver
 * carrying that content as the "<package>.alarm_content" Bundle, and pn_alarm_id.
 */
public class LocalPushManager {
    private static final String[] ALARM_COLUMNS = {"pn_alarm_id", "schedule_time", "message_content", "type"};

    // Opens the shared message store once the application context is known.
    public static void Init() {
        Context context = SUtils.getApplicationContext();
        if (context != null) {
            SimplifiedAndroidUtils.getNotificationStore(context);
        }
    }

    // Schedules again every alarm stored in PN.db, as after a reboot.
    public static void LoadAlarmInfo(Context context) {
        for (String[] alarm : storedAlarms(context, null, null)) {
            scheduleAlarm(context, alarm[0], Long.parseLong(alarm[1]), alarm[2], alarm[3]);
        }
    }

    // Fires the stored alarm with this id now.
    public static void TriggerAlarm(Context context, String alarmId) {
        for (String[] alarm : storedAlarms(context, "pn_alarm_id=?", new String[]{alarmId})) {
            scheduleAlarm(context, alarm[0], System.currentTimeMillis(), alarm[2], alarm[3]);
        }
    }

    public static void CancelAlarm(Context context, String alarmId) {
        PendingIntent alarm = alarmIntent(context, alarmId, null);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarm);
        alarm.cancel();
    }

    // Rows of the Message table that match the selection, as {pn_alarm_id, schedule_time, message_content, type}.
    static List<String[]> storedAlarms(Context context, String selection, String[] selectionArgs) {
        List<String[]> alarms = new ArrayList<String[]>();
        PushDatabaseHelper helper = new PushDatabaseHelper(context);
        try {
            Cursor cursor = helper.getReadableDatabase().query("Message", ALARM_COLUMNS, selection, selectionArgs, null, null, null);
            while (cursor.moveToNext()) {
                alarms.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)});
            }
            cursor.close();
        } catch (Exception e) {
        } finally {
            helper.close();
        }
        return alarms;
    }

    private static void scheduleAlarm(Context context, String alarmId, long time, String messageContent, String type) {
        try {
            JSONObject json = new JSONObject(messageContent);
            Bundle content = new Bundle();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                content.putString(key, json.getString(key));
            }
            // LocalPushReceiver needs a type: the row's column gives it when the JSON has none.
            if (!json.has("type")) {
                content.putString("type", type);
            }
            // LocalPushReceiver deletes the stored message and cancels the alarm by this lID.
            content.putString("lID", alarmId);
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, time, alarmIntent(context, alarmId, content));
        } catch (Exception e) {
        }
    }

    private static PendingIntent alarmIntent(Context context, String alarmId, Bundle content) {
        Intent intent = new Intent(context, LocalPushReceiver.class);
        intent.putExtra("pn_alarm_id", alarmId);
        if (content != null) {
            intent.putExtra(context.getPackageName() + ".alarm_content", content);
        }
        return PendingIntent.getBroadcast(context, alarmId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
