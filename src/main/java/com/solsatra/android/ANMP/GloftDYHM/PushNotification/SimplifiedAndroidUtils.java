package com.solsatra.android.ANMP.GloftDYHM.PushNotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.backup.BackupManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.solsatra.android.ANMP.GloftDYHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftDYHM.R;

import java.util.HashSet;
import java.util.Set;

/**
 * The notification core: posts the push and local-alarm notifications, opens the game from them,
 * and keeps the message store (PN.db).
 */
public class SimplifiedAndroidUtils {
    private static final String PACKAGE_NAME = "com.solsatra.android.ANMP.GloftDYHM";
    private static final String CHANNEL_GROUP = "push_notifications";

    // Name of the push image: a raw resource, and the asset fetched by RemoteImageManager.
    public static String pnImageName = "pn_image";
    public static String pushBroadcastAction = PACKAGE_NAME + "_pushbroadcast";
    public static NotificationStore notificationStore = null;

    // Set for each message from its customIcon, image and sound keys.
    public static boolean customIconEnabled = false;
    public static String customIcon = null;
    public static boolean imageEnabled = false;
    public static String imageUrl = null;
    public static boolean soundEnabled = false;
    public static String sound = null;

    static boolean tokenReady = false;
    // Message types that are not shown.
    static final Set<String> blockedTypes = new HashSet<String>();
    private static int notificationId = 0;

    public static native void nativeSendRegistrationData(String registrationData);

    public static boolean isTypeBlock(String type) {
        return blockedTypes.contains(type);
    }

    // The intent that tapping the notification hands to LaunchPushService.
    public static Intent getLaunchIntent(Context context, String body, String type, String url, Bundle extras) {
        Intent intent = new Intent(context, LaunchPushService.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("body", body);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        return intent;
    }

    /**
     * Posts the notification, unless notifications are off in Prefs or it is quiet time. The
     * custom icon and sound are a drawable and a raw resource of those names; the big picture is
     * RemoteImageManager's image.
     */
    public static void generateNotification(Context context, String body, String title, String type, Intent launchIntent, Bundle extras) {
        if (!Prefs.isEnabled(context) || DontDisturbPolicy.isDontDisturbeTime(context)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String packageName = context.getPackageName();
        int soundId = soundEnabled && sound != null ? context.getResources().getIdentifier(sound, "raw", packageName) : 0;
        Uri soundUri = soundId != 0 ? Uri.parse("android.resource://" + packageName + "/" + soundId) : null;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // A channel's sound is fixed once it is made, so each custom sound has its own channel.
            String channelId = soundUri != null ? "pn_" + sound : "pn_default";
            String name = context.getString(R.string.PN_subject);
            manager.createNotificationChannelGroup(NotificationChannelGroups.createChannelGroup(CHANNEL_GROUP, name));
            NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setGroup(CHANNEL_GROUP);
            if (soundUri != null) {
                channel.setSound(soundUri, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            }
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
            if (soundUri != null) {
                builder.setSound(soundUri);
            }
        }
        int icon = customIconEnabled && customIcon != null ? context.getResources().getIdentifier(customIcon, "drawable", packageName) : 0;
        if (icon == 0) {
            icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.sym_def_app_icon;
        }
        int id = ++notificationId;
        Intent deleteIntent = new Intent(context, DeletePushService.class);
        if (extras != null) {
            deleteIntent.putExtras(extras);
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        builder.setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getService(context, id, launchIntent, flags))
                .setDeleteIntent(PendingIntent.getService(context, id, deleteIntent, flags));
        Bitmap picture = imageEnabled ? RemoteImageManager.GetAsset() : null;
        if (picture != null) {
            builder.setStyle(new Notification.BigPictureStyle().bigPicture(picture).setSummaryText(body));
        }
        manager.notify(id, builder.build());
    }

    // Tapping a notification opens the game's launch activity with the push extras.
    public static void LaunchAppFromPN(Context context, Intent intent) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            return;
        }
        if (intent != null && intent.getExtras() != null) {
            launch.putExtras(intent.getExtras());
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
    }

    // Dismissing a notification clears the stack of push notifications shown.
    public static void LaunchPNClearStack(Context context, Intent intent) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    // Tells Android's backup that PN.db changed.
    public static void BackupDatabase() {
        BackupManager.dataChanged(PACKAGE_NAME);
    }

    // Drops the stored messages of this group and cancels their alarms.
    public static void DeleteMessageGroup(int group) {
        Context context = SUtils.getApplicationContext();
        if (context == null) {
            return;
        }
        String[] groupArgs = {String.valueOf(group)};
        for (String[] alarm : LocalPushManager.storedAlarms(context, "message_group=?", groupArgs)) {
            LocalPushManager.CancelAlarm(context, alarm[0]);
        }
        getNotificationStore(context).deleteMessages("message_group", groupArgs[0]);
        BackupDatabase();
    }

    public static void setTokenReady() {
        tokenReady = true;
    }

    // Keeps the one endpoint row: the transport and its registration id.
    public static void AddEndpointRecordToDB(String registrationId) {
        Context context = SUtils.getApplicationContext();
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("_id", 1);
        values.put("transport", "GCM");
        values.put("registration_id", registrationId);
        getNotificationStore(context).replaceEndpoint(values);
        BackupDatabase();
    }

    static NotificationStore getNotificationStore(Context context) {
        if (notificationStore == null) {
            notificationStore = new NotificationStore(context);
            notificationStore.open();
        }
        return notificationStore;
    }
}
