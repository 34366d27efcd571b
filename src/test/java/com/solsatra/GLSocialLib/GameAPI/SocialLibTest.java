package com.solsatra.GLSocialLib.GameAPI;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.playergameevent.PlayerGameEvent;
import com.solsatra.GLSocialLib.PlatformAndroid;
import com.solsatra.GLSocialLib.SocialLib;
import com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib;
import com.solsatra.android.ANMP.GloftDYHM.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The social library's jobs as the engine starts them, once MainActivity runs the game and its
 * SocialPlugin has started. The engine stand-in keeps each native's last arguments in the system
 * property "engine.<native>".
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLibTest {
    private MainActivity activity;

    /** MainActivity through its requirements check and asset delivery, until the game runs. */
    public static MainActivity startGame() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity shadow = shadowOf(controller.get());
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, 1, null);
        controller.pause().resume();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, 1, null);
        System.getProperties().keySet().removeIf(key -> key.toString().startsWith("engine."));
        return controller.get();
    }

    /** What the engine was last told through the native of that name, or null. */
    public static String engine(String nativeName) {
        shadowOf(Looper.getMainLooper()).idle();
        return System.getProperty("engine." + nativeName);
    }

    @Before
    public void setUp() {
        // The game API keeps one helper per process; each test starts a new one.
        GameAPIAndroidGLSocialLib.mHelper = null;
        activity = startGame();
    }

    @Test
    public void playGamesSignInEndsNotSignedIn() {
        GameAPIAndroidGLSocialLib.InitGameAPI(true, false);
        assertEquals("", engine("nativeGameAPIComplete"));
        assertNull(engine("nativeGameAPINotifyAuthChanges"));

        GameAPIAndroidGLSocialLib.ConnectToService();
        assertEquals("Sign In Failed!", engine("nativeGameAPIDidNotComplete"));
        assertFalse(GameAPIAndroidGLSocialLib.IsLoggedIn());
        assertEquals("", GameAPIAndroidGLSocialLib.GetUid());
    }

    @Test
    public void achievementsAndLeaderboardsNeedASignedInPlayer() {
        GameAPIAndroidGLSocialLib.InitGameAPI(true, false);
        shadowOf(activity).clearNextStartedActivities();
        GameAPIAndroidGLSocialLib.UnlockAchievement("first_win");
        assertEquals("No Game Client connected", engine("nativeGameAPIDidNotComplete"));
        System.clearProperty("engine.nativeGameAPIDidNotComplete");
        GameAPIAndroidGLSocialLib.ShowAllLeadearboards();
        assertEquals("No Game Client connected", engine("nativeGameAPIDidNotComplete"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void activityResultsReachTheGameApiThroughTheSocialPlugin() {
        GameAPIAndroidGLSocialLib.InitGameAPI(true, false);
        System.clearProperty("engine.nativeGameAPIComplete");
        assertFalse(SocialLib.onActivityResult(77, Activity.RESULT_OK, null));
        assertNull(engine("nativeGameAPIComplete"));

        // The achievements screen asks for a reconnect: it completes, then the client disconnects.
        assertTrue(SocialLib.onActivityResult(GameAPIAndroidGLSocialLib.REQUEST_ACHIEVEMENTS,
                GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED, null));
        assertEquals("", engine("nativeGameAPIComplete"));
        assertEquals("false|", engine("nativeGameAPINotifyAuthChanges"));

        assertTrue(SocialLib.onActivityResult(GameAPIAndroidGLSocialLib.RC_SIGN_IN, Activity.RESULT_CANCELED, null));
        assertEquals("", engine("nativeGameAPISetCanceled"));
    }

    @Test
    public void eventsAndStatsReportTheSignInFailure() {
        GameAPIAndroidGLSocialLib.InitGameAPI(true, false);
        GameAPIAndroidGLSocialLib.LoadMetricsByIds(new String[]{" wins", null, "wins", "coins "});
        String[] failure = engine("nativeGameAPIDidNotCompleteWithError").split("\\|");
        assertTrue(failure[0], failure[0].contains("\"requestedIds\":[\"wins\",\"coins\"]"));
        assertTrue(failure[0], failure[0].contains("\"success\":false"));
        assertEquals("4", failure[1]);
        assertEquals("4", failure[2]);

        GameAPIAndroidGLSocialLib.FetchPlayerStats();
        assertTrue(engine("nativeGameAPIDidNotCompleteWithError").startsWith("fetchPlayerStats failed, status=4 (SIGN_IN_REQUIRED"));

        GameAPIAndroidGLSocialLib.IncrementMetric("wins", -1);
        assertEquals("IncrementMetric failed: invalid parameters", engine("nativeGameAPIDidNotComplete"));
    }

    @Test
    public void playerGameEventIsBuiltFromItsJsonProperties() {
        GameAPIAndroidGLSocialLib.InitGameAPI(true, false);
        GameAPIAndroidGLSocialLib.SendPlayerGameEvent(" levelUp ", "[{\"key\":\"CardClass\",\"value\":\"Warrior\"},"
                + "{\"key\":\"level\",\"type\":\"int\",\"value\":3},{\"key\":\"ratio\",\"type\":\"double\",\"value\":0.5},"
                + "{\"key\":\"won\",\"type\":\"bool\",\"value\":true},{\"key\":\"time\",\"type\":\"duration\",\"value\":\"240s\"}]");
        assertEquals("", engine("nativeGameAPIComplete"));
        List<PlayerGameEvent> recorded = PlayGames.getGameStatsClient(activity).getBufferedEvents();
        PlayerGameEvent event = recorded.get(recorded.size() - 1);
        assertEquals("levelUp", event.getName());
        assertEquals(Map.of("CardClass", "Warrior", "level", 3L, "ratio", 0.5, "won", true, "time", "240s"),
                event.getProperties());
    }

    @Test
    public void badEventPropertiesRejectTheWholeEventOrBatch() {
        GameAPIAndroidGLSocialLib.InitGameAPI(true, false);
        int before = PlayGames.getGameStatsClient(activity).getBufferedEvents().size();

        GameAPIAndroidGLSocialLib.SendPlayerGameEvent("run", "[{\"key\":\"time\",\"type\":\"duration\",\"value\":\"-5s\"}]");
        assertTrue(engine("nativeGameAPIDidNotCompleteWithError").endsWith("is negative (\"-5s\"), which is elapsed time running backwards|0|6"));
        GameAPIAndroidGLSocialLib.SendPlayerGameEvent("run", "[{\"key\":\"time\",\"type\":\"duration\",\"value\":\"240\"}]");
        assertTrue(engine("nativeGameAPIDidNotCompleteWithError").contains("must be seconds with an 's' suffix"));
        GameAPIAndroidGLSocialLib.SendPlayerGameEvents("[{\"name\":\"a\"},{\"name\":\"b\",\"props\":[{\"key\":\"k\",\"type\":\"date\"}]}]");
        assertTrue(engine("nativeGameAPIDidNotCompleteWithError").startsWith("sendPlayerGameEvents: event 'b' rejected = "));
        GameAPIAndroidGLSocialLib.SendPlayerGameEvents("[]");
        assertEquals("sendPlayerGameEvents: no valid events in batch|0|6", engine("nativeGameAPIDidNotCompleteWithError"));
        assertEquals(before, PlayGames.getGameStatsClient(activity).getBufferedEvents().size());

        System.clearProperty("engine.nativeGameAPIComplete");
        GameAPIAndroidGLSocialLib.SendPlayerGameEvents("[{\"name\":\"a\"},{\"name\":\"b\",\"props\":[]}]");
        assertEquals("", engine("nativeGameAPIComplete"));
        assertEquals(before + 2, PlayGames.getGameStatsClient(activity).getBufferedEvents().size());
    }

    @Test
    public void facebookInitLoginAndGraphRequestsEndInTheirNatives() {
        FacebookAndroidGLSocialLib.Init();
        assertEquals("Init Finished - Can't do silent login", engine("nativeOnFBDataLoad"));

        FacebookAndroidGLSocialLib.Login("email,user_friends");
        assertTrue(engine("nativeOnFBFailWithError").startsWith("FacebookAndroidGLSocialLib: RegisterLoginResponse with error:"));

        FacebookAndroidGLSocialLib.RequestName();
        assertEquals("FacebookAndroidGLSocialLib: An active access token must be used: GET me", engine("nativeOnFBFailWithError"));

        FacebookAndroidGLSocialLib.HasPermission("email");
        assertEquals("Active session null", engine("nativeOnFBFailWithError"));
    }

    @Test
    public void facebookGameRequestIsBuiltFromItsInputs() {
        FacebookAndroidGLSocialLib.Init();
        FacebookAndroidGLSocialLib.SendGameRequest("1,2", "Join me", "Invite", "gift", "send");
        GameRequestContent content = GameRequestDialog.getLastContent();
        assertEquals(Arrays.asList("1", "2"), content.getRecipients());
        assertEquals("Join me", content.getMessage());
        assertEquals("Invite", content.getTitle());
        assertEquals("gift", content.getData());
        assertNull(content.getFilters());
        assertTrue(engine("nativeOnFBFailWithError").startsWith("FacebookAndroidGLSocialLib: RegisterGameRequestResponse with error:"));

        FacebookAndroidGLSocialLib.SendGameRequest("", "Join me", "Invite", "", "send");
        content = GameRequestDialog.getLastContent();
        assertNull(content.getRecipients());
        assertNull(content.getData());
        assertEquals(GameRequestContent.Filters.APP_NON_USERS, content.getFilters());
    }

    @Test
    public void getDataFromUrlReadsTheBodyOrGivesNull() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] body = "player data".getBytes("UTF-8");
        server.createContext("/sized", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/chunked", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        try {
            assertArrayEquals(body, PlatformAndroid.GetDataFromURL(base + "/sized"));
            assertArrayEquals(body, PlatformAndroid.GetDataFromURL(base + "/chunked"));
            assertNull(PlatformAndroid.GetDataFromURL(base + "/missing"));
            assertNull(PlatformAndroid.GetDataFromURL("http://127.0.0.1:" + closedPort + "/"));
        } finally {
            server.stop(0);
        }
    }
}
