/*
 * Receives boot-completed intents and local alarm intents. On boot it either fires a single
 * flagged alarm or reloads stored alarm info through LocalPushManager. For an alarm, it reads the
 * payload bundle, builds a notification through SimplifiedAndroidUtils, and removes the fired
 * alarm's stored record. It then broadcasts the payload as JSON. LocalPushManager.Init runs first
 * on every call, and any exception is swallowed by the outer catch.
 */
package com.solsatra.android.ANMP.GloftDYHM.PushNotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solsatra.android.ANMP.GloftDYHM.R;

import org.json.JSONObject;

public class LocalPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            LocalPushManager.Init();
            // Both the standard boot action and the ACTION_-prefixed string are accepted.
            if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction()) || "android.intent.action.ACTION_BOOT_COMPLETED".equals(intent.getAction())) {
                boolean ddmsPushConsumed = false;
                try {
                    Bundle extras = intent.getExtras();
                    // An extras value of "1" for pn_ddms_flag means only the alarm named by
                    // pn_alarm_id is triggered, and the full reload is skipped.
                    if (extras != null && extras.containsKey("pn_ddms_flag") && extras.getString("pn_ddms_flag").equals("1")) {
                        ddmsPushConsumed = true;
                        LocalPushManager.TriggerAlarm(context, extras.getString("pn_alarm_id"));
                        return;
                    }
                } catch (Exception e) {
                    // The flag is set before TriggerAlarm, so a failure inside TriggerAlarm still
                    // returns. An earlier failure, such as a missing flag value, falls through to
                    // LoadAlarmInfo.
                    if (ddmsPushConsumed) {
                        return;
                    }
                }
                LocalPushManager.LoadAlarmInfo(context);
            } else {
                Bundle extras = intent.getExtras();
                JSONObject data = new JSONObject();
                if (extras != null) {
                    // The alarm payload is a nested bundle stored under the package name plus
                    // ".alarm_content".
                    Bundle bundle = extras.getBundle(context.getPackageName() + ".alarm_content");
                    if (bundle != null) {
                        String body = null;
                        String type = null;
                        String subject = null;
                        String lID = null;
                        String url = null;
                        for (String key : bundle.keySet()) {
                            int keyIndex;
                            // Known keys map to an index that picks the variable to fill. Other
                            // keys get -1 and end up only in the JSON.
                            switch (key) {
                                case "subject":
                                    keyIndex = 1;
                                    break;
                                case "lID":
                                    keyIndex = 4;
                                    break;
                                case "url":
                                    keyIndex = 3;
                                    break;
                                case "body":
                                    keyIndex = 0;
                                    break;
                                case "type":
                                    keyIndex = 2;
                                    break;
                                default:
                                    keyIndex = -1;
                                    break;
                            }
                            if (keyIndex == 0) {
                                body = bundle.getString(key);
                            } else if (keyIndex == 1) {
                                subject = bundle.getString(key);
                            } else if (keyIndex == 2) {
                                type = bundle.getString(key);
                            } else if (keyIndex == 3) {
                                url = bundle.getString(key);
                            } else if (keyIndex == 4) {
                                lID = bundle.getString(key);
                            }
                            try {
                                // Bundle.getString yields null for non-string values, so only
                                // string entries reach the JSON.
                                if (bundle.getString(key) != null) {
                                    data.put(key, bundle.getString(key));
                                }
                            } catch (Exception e) {
                            }
                        }
                        // Unlike the Firebase path, type has no default here, so a payload without
                        // type shows nothing.
                        if (type != null && body != null && !SimplifiedAndroidUtils.isTypeBlock(type)) {
                            if (subject == null || subject.length() == 0) {
                                subject = context.getString(R.string.PN_subject);
                            }
                            String customIcon = null;
                            String imageUrl = null;
                            String sound = null;
                            // The enabled flags follow key presence alone, so an empty "image"
                            // value still sets imageEnabled to true.
                            SimplifiedAndroidUtils.customIconEnabled = bundle.containsKey("customIcon");
                            SimplifiedAndroidUtils.imageEnabled = bundle.containsKey("image");
                            SimplifiedAndroidUtils.soundEnabled = bundle.containsKey("sound");
                            if (SimplifiedAndroidUtils.customIconEnabled) {
                                customIcon = bundle.getString("customIcon");
                            }
                            SimplifiedAndroidUtils.customIcon = customIcon;
                            if (SimplifiedAndroidUtils.imageEnabled) {
                                imageUrl = bundle.getString("image");
                            }
                            SimplifiedAndroidUtils.imageUrl = imageUrl;
                            if (SimplifiedAndroidUtils.soundEnabled) {
                                sound = bundle.getString("sound");
                            }
                            SimplifiedAndroidUtils.sound = sound;
                            SimplifiedAndroidUtils.generateNotification(context, body, subject, type, SimplifiedAndroidUtils.getLaunchIntent(context, body, type, url, bundle), bundle);
                            // A non-empty lID cancels the alarm and deletes store rows whose
                            // pn_alarm_id matches, followed by BackupDatabase.
                            if (!(lID == null || lID.length() <= 0)) {
                                LocalPushManager.CancelAlarm(context, lID);
                                // The store is created and opened once, then kept in the static
                                // field for later calls.
                                if (SimplifiedAndroidUtils.notificationStore == null) {
                                    SimplifiedAndroidUtils.notificationStore = new NotificationStore(context);
                                    SimplifiedAndroidUtils.notificationStore.open();
                                }
                                SimplifiedAndroidUtils.notificationStore.deleteMessages("pn_alarm_id", lID);
                                SimplifiedAndroidUtils.BackupDatabase();
                            }
                            try {
                                // The broadcast uses the same action and extra name as the
                                // Firebase path, and it is limited to this package.
                                Intent broadcastIntent = new Intent(SimplifiedAndroidUtils.pushBroadcastAction);
                                broadcastIntent.putExtra("get_broadcast_push", data.toString());
                                broadcastIntent.setPackage(context.getPackageName());
                                context.sendBroadcast(broadcastIntent);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
