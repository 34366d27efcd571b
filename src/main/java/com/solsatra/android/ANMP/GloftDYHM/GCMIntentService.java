/*
 * Handles incoming push messages and registration callbacks. onReceiveOnlinePush filters a push by
 * its extras and the user's preference. It then fills shared static fields in
 * SimplifiedAndroidUtils with the icon, image and sound choices and fetches the image if it is not
 * stored locally. Next it builds and posts a notification and rebroadcasts the raw extras as JSON
 * to this app's own package. A non-empty registration id marks the token ready, goes to the native
 * side and is recorded as an endpoint; the other callbacks do nothing or defer to the superclass.
 */
package com.solsatra.android.ANMP.GloftDYHM;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solsatra.android.ANMP.GloftDYHM.PushNotification.PNImageHelper;
import com.solsatra.android.ANMP.GloftDYHM.PushNotification.Prefs;
import com.solsatra.android.ANMP.GloftDYHM.PushNotification.RemoteImageManager;
import com.solsatra.android.ANMP.GloftDYHM.PushNotification.SimplifiedAndroidUtils;
import com.google.android.gcm.GCMRegistrar;

import java.util.Iterator;

import org.json.JSONObject;

public class GCMIntentService
  extends com.google.android.gcm.a
{
  public GCMIntentService()
  {
    super("YOUR_GCM_SENDER_ID");
  }

  /**
   * Each early return drops the push silently: there are no extras, there is no "id" key, or
   * pushes are disabled in Prefs.
   */
  public static void onReceiveOnlinePush(Context context, Intent intent)
  {
    Bundle extras = intent.getExtras();
    if (extras == null) {
      return;
    }
    if (extras.getString("id") == null) {
      return;
    }
    if (!Prefs.isEnabled(context)) {
      return;
    }

    // Snapshots every extra as JSON for the broadcast at the end, and a value JSONObject rejects
    // is skipped rather than ending the push. Because the snapshot is taken here, the friend_id
    // added further down is not part of it.
    Iterator<String> keys = extras.keySet().iterator();
    JSONObject json = new JSONObject();
    while (keys.hasNext())
    {
      String key = keys.next();
      try
      {
        json.put(key, extras.get(key));
      }
      catch (Exception e) {}
    }
    if (extras.isEmpty()) {
      return;
    }
    String subject = extras.getString("subject");
    String replyTo = extras.getString("reply_to");
    String title = extras.getString("title");
    String type = extras.getString("type");
    String message = extras.getString("body");
    String url = extras.getString("url");

    // Fall back to the title, then to the default push title
    if ((subject == null) || (subject.length() == 0)) {
      subject = (title == null) || (title.length() <= 0) ? context.getString(2131493150) : title;
    }

    // A missing or empty type becomes "info", so past this point only a missing body can still
    // stop the push.
    if ((type == null) || (type.length() == 0)) {
      type = "info";
    }

    if ((type == null) || (message == null)) {
      return;
    }

    // A type that SimplifiedAndroidUtils reports as blocked gets neither a notification nor a
    // broadcast.
    if (SimplifiedAndroidUtils.isTypeBlock(type)) {
      return;
    }

    // For a "play" push the sender from reply_to is also stored as friend_id, so the launch intent
    // and notification built from extras below can read it.
    if ((type.equals("play")) &&
      (replyTo != null)) {
      extras.putString("friend_id", replyTo);
    }

    // These static fields are shared with the notification code, and both branches assign them so
    // that values from an earlier push never carry into this one.
    if (extras.containsKey("customIcon")) {
      SimplifiedAndroidUtils.customIconEnabled = true;
      SimplifiedAndroidUtils.customIcon = extras.getString("customIcon");
    }
    else
    {
      SimplifiedAndroidUtils.customIconEnabled = false;
      SimplifiedAndroidUtils.customIcon = null;
    }

    if (extras.containsKey("image")) {
      SimplifiedAndroidUtils.imageEnabled = true;
      SimplifiedAndroidUtils.imageUrl = extras.getString("image");

      // Download the image only when it is not cached locally
      if (!RemoteImageManager.GetLocalAsset(context))
      {
        // The cache map is loaded before expired and over-limit entries are pruned and saved
        // afterwards, so the download that follows starts from a trimmed, up-to-date cache.
        PNImageHelper.loadMap(context);

        PNImageHelper.checkAndRemoveExpiredResouce(context);

        PNImageHelper.checkAndRemoveIfReachLimitedResourceAmount(context);

        PNImageHelper.saveMap(context);

        RemoteImageManager.GetRemoteAsset(context);
      }
    }
    else
    {
      SimplifiedAndroidUtils.imageEnabled = false;
      SimplifiedAndroidUtils.imageUrl = null;
    }

    if (extras.containsKey("sound")) {
      SimplifiedAndroidUtils.soundEnabled = true;
      SimplifiedAndroidUtils.sound = extras.getString("sound");
    } else {
      SimplifiedAndroidUtils.soundEnabled = false;
      SimplifiedAndroidUtils.sound = null;
    }

    // The launch intent is built first because generateNotification takes it as an argument.
    Intent launchIntent = SimplifiedAndroidUtils.getLaunchIntent(context, message, type, url, extras);

    SimplifiedAndroidUtils.generateNotification(context, message, subject, type, launchIntent, extras);

    try
    {
      // The action is the package name plus "_pushbroadcast", and setPackage limits delivery to
      // receivers in this app. Failures are ignored because the notification has already been
      // posted.
      Intent broadcastIntent = new Intent("com.solsatra.android.ANMP.GloftDYHM" + "_pushbroadcast");
      broadcastIntent.putExtra("get_broadcast_push", json.toString());
      broadcastIntent.setPackage(context.getPackageName());
      context.sendBroadcast(broadcastIntent);
    }
    catch (Exception e) {}
  }

  @Override
  protected void a(Context context, Intent intent) {}

  @Override
  protected void a(Context context, String registrationId)
  {
    // A null or empty id is ignored. Otherwise the token is marked ready before the id is sent
    // natively and stored as an endpoint record.
    if (registrationId != null && registrationId.length() > 0) {
      SimplifiedAndroidUtils.setTokenReady();

      SimplifiedAndroidUtils.nativeSendRegistrationData(registrationId);

      SimplifiedAndroidUtils.AddEndpointRecordToDB(registrationId);
    }
  }

  @Override
  protected void b(Context context, String registrationId)
  {
    GCMRegistrar.isRegisteredOnServer(context);
  }

  @Override
  public void c(Context context, String errorId) {}

  @Override
  protected void a(Context context, int total) {}

  @Override
  protected boolean d(Context context, String errorId) {
    return super.d(context, errorId);
  }
}
