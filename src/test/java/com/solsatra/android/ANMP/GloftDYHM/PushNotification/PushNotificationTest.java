/*
 * Robolectric tests of remote pushes delivered to FirebaseMessageService. They check the
 * notification it shows, its broadcast, and the rule that a push with no body or of a blocked type
 * shows nothing. They then follow the tap and dismiss intents through LaunchPushService and
 * DeletePushService, the image push, and DontDisturbPolicy's quiet hours. The local time of day is
 * set by replacing the JVM's default time zone, and each test puts the default back afterwards.
 */
package com.solsatra.android.ANMP.GloftDYHM.PushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.solsatra.android.ANMP.GloftDYHM.MainActivity;

import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Remote pushes, tapping and dismissing their notifications, the push image and quiet hours. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    /**
     * Captured at construction so tearDown can undo setLocalTime, which changes the default for
     * the whole JVM.
     */
    private final TimeZone timeZone = TimeZone.getDefault();
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = app.getSystemService(NotificationManager.class);
        // Clears shared static state, the cached store and the blocked types, so an earlier test
        // cannot mute pushes here.
        SimplifiedAndroidUtils.notificationStore = null;
        SimplifiedAndroidUtils.blockedTypes.clear();
        setLocalTime(12 * 60);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(timeZone);
    }

    // Makes the local time of day about this many minutes after midnight.
    private static void setLocalTime(int minutes) {
        // now is the milliseconds since UTC midnight, and the offset minutes*60000 - now moves
        // local time to the target. For example, at 10:00 UTC (36,000,000) with minutes 720
        // (43,200,000), the offset is 7,200,000, so local time reads 12:00.
        long now = System.currentTimeMillis() % (24 * 60 * 60 * 1000L);
        TimeZone.setDefault(new SimpleTimeZone((int) (minutes * 60 * 1000L - now), "test"));
    }

    /**
     * Key-value pairs become string extras on a messaging intent; an odd count throws at
     * keyValues[i + 1]. The service is then created and given one start command.
     */
    static void push(String... keyValues) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (int i = 0; i < keyValues.length; i += 2) {
            intent.putExtra(keyValues[i], keyValues[i + 1]);
        }
        Robolectric.buildService(FirebaseMessageService.class, intent).create().startCommand(0, 1);
    }

    private List<Notification> shown() {
        return shadowOf(notifications).getAllNotifications();
    }

    @Test
    public void remotePushShowsNotificationAndBroadcasts() {
        push("body", "Your castle is ready", "title", "Garden");

        assertEquals(1, shown().size());
        Notification notification = shown().get(0);
        assertEquals("Garden", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your castle is ready", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // Only the latest broadcast is checked, the one this push caused.
        Intent broadcast = broadcasts.get(broadcasts.size() - 1);
        assertEquals(SimplifiedAndroidUtils.pushBroadcastAction, broadcast.getAction());
        assertTrue(broadcast.getStringExtra("get_broadcast_push").contains("Your castle is ready"));
    }

    @Test
    public void pushWithoutBodyOrOfBlockedTypeShowsNothing() {
        // A push with a title but no body shows nothing, and neither does one whose type was added
        // to blockedTypes.
        push("title", "Garden");
        SimplifiedAndroidUtils.blockedTypes.add("play");
        push("body", "Join me", "type", "play");

        assertTrue(shown().isEmpty());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void pushWithoutTitleTakesTheDefaultSubject() {
        // An empty subject with no title falls back to the PN_subject string resource.
        push("body", "Your castle is ready", "subject", "");

        assertEquals(app.getString(com.solsatra.android.ANMP.GloftDYHM.R.string.PN_subject),
                shown().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void tappingOpensTheGameAndDismissingClearsTheStack() throws Exception {
        // Two pushes, so the dismissal below must clear more than one notification.
        push("body", "Your castle is ready", "type", "play", "reply_to", "friend7");
        push("body", "Second");
        Notification notification = shown().get(0);

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // onHandleIntent is called directly, since a built service does not handle the intent by
        // itself.
        Robolectric.buildIntentService(LaunchPushService.class, tap).create().get().onHandleIntent(tap);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Your castle is ready", started.getStringExtra("body"));
        assertEquals("friend7", started.getStringExtra("friend_id"));

        // Dismissing one notification clears both shown ones.
        Intent dismiss = shadowOf(notification.deleteIntent).getSavedIntent();
        Robolectric.buildIntentService(DeletePushService.class, dismiss).create().get().onHandleIntent(dismiss);
        assertTrue(shown().isEmpty());
    }

    @Test
    public void imagePushShowsTheBundledImageAndAnUnreachableAssetServiceFetchesNothing() {
        // The asset service setting points at a closed port of this machine.
        Prefs.get(app).edit().putString("iris_service", "127.0.0.1:9").commit();
        // An unreachable service fetches nothing and returns false.
        assertFalse(RemoteImageManager.GetRemoteAsset(app));

        push("body", "Look", "image", "https://example.invalid/pn.jpg");

        // The image URL cannot be reached, yet the notification still carries a picture.
        assertNotNull(shown().get(0).extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void quietHoursHoldNotifications() {
        // 03:00 is not quiet time until quiet hours are enabled.
        setLocalTime(3 * 60);
        assertFalse(DontDisturbPolicy.isDontDisturbeTime(app));
        DontDisturbPolicy.setDontDisturbEnable(app, true);
        assertTrue(DontDisturbPolicy.isDontDisturbeTime(app));

        push("body", "At night");
        assertTrue(shown().isEmpty());

        // At noon the policy stays enabled, but the push is shown.
        setLocalTime(12 * 60);
        assertFalse(DontDisturbPolicy.isDontDisturbeTime(app));
        push("body", "At noon");
        assertEquals(1, shown().size());
    }
}
