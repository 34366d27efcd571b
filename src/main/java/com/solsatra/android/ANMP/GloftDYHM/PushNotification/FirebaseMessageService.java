/*
 * Handles incoming Firebase data messages and turns them into a notification plus an in-app
 * broadcast. Messages that are empty, claimed by Helpshift, or arrive while Prefs disables push
 * are dropped. The message fields are copied into a Bundle for the launch intent and a JSONObject
 * for the broadcast. Title, type, icon, image and sound are then worked out. These are written
 * into static fields of SimplifiedAndroidUtils before generateNotification is called.
 */
package com.solsatra.android.ANMP.GloftDYHM.PushNotification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solsatra.android.ANMP.GloftDYHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftDYHM.R;
import com.solsatra.helpshift.Helpshift;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONObject;

public class FirebaseMessageService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        try {
            String token = Tasks.await(FirebaseMessaging.getInstance().getToken());
        } catch (Exception e) {
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Context context;
        // Processing continues only when the data map has entries and Helpshift.onMessageReceived
        // returns false.
        if (remoteMessage.getData().size() > 0 && !Helpshift.onMessageReceived(this, remoteMessage)) {
            // The application context from SUtils is preferred, and the service itself is the
            // fallback.
            if (SUtils.getApplicationContext() != null) {
                context = SUtils.getApplicationContext();
            } else {
                context = this;
            }
            if (Prefs.isEnabled(context)) {
                Bundle bundle = new Bundle();
                String subject = null;
                JSONObject data = new JSONObject();
                // Each entry goes into both containers; a failing put skips only that entry.
                for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                    try {
                        bundle.putString(entry.getKey(), entry.getValue());
                        data.put(entry.getKey(), entry.getValue());
                    } catch (Exception e) {
                    }
                }
                String type = null;
                String body = null;
                String notificationTitle = null;
                String url = null;
                if (!bundle.isEmpty()) {
                    subject = bundle.getString("subject");
                    String friend_id = bundle.getString("reply_to");
                    String title = bundle.getString("title");
                    type = bundle.getString("type");
                    body = bundle.getString("body");
                    url = bundle.getString("url");
                    // A non-empty subject wins, then a non-empty title, then the PN_subject
                    // resource; for example subject "" with title "Hi" gives "Hi".
                    if (subject != null && subject.length() != 0) {
                        notificationTitle = subject;
                    } else if (title == null || title.length() <= 0) {
                        notificationTitle = context.getString(R.string.PN_subject);
                    } else {
                        notificationTitle = title;
                    }
                    // A missing or empty type defaults to "info".
                    if (type == null || type.length() == 0) {
                        type = "info";
                    }
                    // With no body or a blocked type, the method returns before any notification
                    // or broadcast.
                    if (body == null || SimplifiedAndroidUtils.isTypeBlock(type)) {
                        return;
                    }
                    // For "play" messages the reply_to value is copied as friend_id into the
                    // bundle passed to the launch intent.
                    if (type.equals("play") && friend_id != null) {
                        bundle.putString("friend_id", friend_id);
                    }
                    // Each static field is reset when its key is absent, so values from an earlier
                    // message are not left in place.
                    if (bundle.containsKey("customIcon")) {
                        SimplifiedAndroidUtils.customIconEnabled = true;
                        SimplifiedAndroidUtils.customIcon = bundle.getString("customIcon");
                    } else {
                        SimplifiedAndroidUtils.customIconEnabled = false;
                        SimplifiedAndroidUtils.customIcon = null;
                    }
                    // The image path needs an "image" value that is present and non-empty.
                    if (!bundle.containsKey("image") || bundle.getString("image").isEmpty()) {
                        SimplifiedAndroidUtils.imageEnabled = false;
                        SimplifiedAndroidUtils.imageUrl = null;
                    } else {
                        SimplifiedAndroidUtils.imageEnabled = true;
                        SimplifiedAndroidUtils.imageUrl = bundle.getString("image");
                        // When GetLocalAsset returns false, the image map is loaded, pruned of
                        // expired and excess entries, and saved before the remote fetch starts.
                        if (!RemoteImageManager.GetLocalAsset(context)) {
                            PNImageHelper.loadMap(context);
                            PNImageHelper.checkAndRemoveExpiredResouce(context);
                            PNImageHelper.checkAndRemoveIfReachLimitedResourceAmount(context);
                            PNImageHelper.saveMap(context);
                            RemoteImageManager.GetRemoteAsset(context);
                        }
                    }
                    if (bundle.containsKey("sound")) {
                        SimplifiedAndroidUtils.soundEnabled = true;
                        SimplifiedAndroidUtils.sound = bundle.getString("sound");
                    } else {
                        SimplifiedAndroidUtils.soundEnabled = false;
                        SimplifiedAndroidUtils.sound = null;
                    }
                    SimplifiedAndroidUtils.generateNotification(context, body, notificationTitle, type, SimplifiedAndroidUtils.getLaunchIntent(context, body, type, url, bundle), bundle);
                    try {
                        // setPackage limits the broadcast to this app, and the extra carries every
                        // data entry as JSON text.
                        Intent intent = new Intent(SimplifiedAndroidUtils.pushBroadcastAction);
                        intent.putExtra("get_broadcast_push", data.toString());
                        intent.setPackage(context.getPackageName());
                        context.sendBroadcast(intent);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
