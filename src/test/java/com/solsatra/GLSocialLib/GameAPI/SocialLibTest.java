/*
 * Calls the social library's Java entry points the way the engine does and checks the native
 * callbacks each one produces. GameStart.startGame runs MainActivity. The tests then call static
 * methods of GameAPIAndroidGLSocialLib, FacebookAndroidGLSocialLib, PlatformAndroid and
 * RestManager. Many results are posted to the main thread, so the calls helper idles the main
 * looper before reading the engine log from a moving mark. No player is signed in to Play Games or
 * Facebook here, so most paths end in failure callbacks. The two HTTP tests serve from a local
 * port.
 */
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
import org.robolectric.RobolectricTestRunner;

import engine.EngineCalls;
import engine.GameStart;

/**
 * The social library's jobs as the engine starts them, once MainActivity runs the game and its
 * SocialPlugin has started.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLibTest {
    private MainActivity activity;
    /**
     * The log position that calls() reads from. setUp sets it, and every calls() moves it forward.
     */
    private long mark;

    @Before
    public void setUp() {
        // The game API keeps one helper per process; each test starts a new one.
        GameAPIAndroidGLSocialLib.mHelper = null;
        activity = GameStart.startGame().get();
        // Marking after the game start keeps startup calls out of every test's log.
        mark = EngineCalls.mark();
    }

    /** The engine calls since the last look, once the main thread has run what is posted. */
    private String calls() {
        // Idling first runs callbacks posted to the main thread, which would otherwise be missing
        // from the log.
        shadowOf(Looper.getMainLooper()).idle();
        String calls = EngineCalls.since(mark);
        // Moving the mark means each call returns only what happened since the previous one, so a
        // test can check its steps in turn.
        mark = EngineCalls.mark();
        return calls;
    }

    private void assertCalled(String expected) {
        String calls = calls();
        assertTrue(calls, calls.contains(expected));
    }

    @Test
    public void playGamesSignInEndsNotSignedIn() {
        GameAPIAndroidGLSocialLib.InitGameAPI(true, false);
        String calls = calls();
        assertTrue(calls, calls.contains("nativeGameAPIComplete()"));
        assertFalse(calls, calls.contains("nativeGameAPINotifyAuthChanges"));

        // Sign-in cannot succeed here, so connecting ends in a failure callback. The uid is left
        // as an empty string, not null.
        GameAPIAndroidGLSocialLib.ConnectToService();
        assertCalled("nativeGameAPIDidNotComplete(\"Sign In Failed!\")");
        assertFalse(GameAPIAndroidGLSocialLib.IsLoggedIn());
        assertEquals("", GameAPIAndroidGLSocialLib.GetUid());
    }

    @Test
    public void achievementsAndLeaderboardsNeedASignedInPlayer() {
        GameAPIAndroidGLSocialLib.InitGameAPI(true, false);
        // Clearing started activities first lets the final null check prove that neither call
        // opened a screen.
        shadowOf(activity).clearNextStartedActivities();
        GameAPIAndroidGLSocialLib.UnlockAchievement("first_win");
        assertCalled("nativeGameAPIDidNotComplete(\"No Game Client connected\")");
        GameAPIAndroidGLSocialLib.ShowAllLeadearboards();
        assertCalled("nativeGameAPIDidNotComplete(\"No Game Client connected\")");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void activityResultsReachTheGameApiThroughTheSocialPlugin() {
        GameAPIAndroidGLSocialLib.InitGameAPI(true, false);
        // Drops the init calls, so the next check sees only what the unknown request code caused.
        calls();
        // A request code the library does not handle returns false and calls nothing.
        assertFalse(SocialLib.onActivityResult(77, Activity.RESULT_OK, null));
        assertEquals("", calls());

        // The achievements screen asks for a reconnect: it completes, then the client disconnects.
        assertTrue(SocialLib.onActivityResult(GameAPIAndroidGLSocialLib.REQUEST_ACHIEVEMENTS,
                GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED, null));
        String calls = calls();
        assertTrue(calls, calls.startsWith("nativeGameAPIComplete()"));
        assertTrue(calls, calls.contains("nativeGameAPINotifyAuthChanges(false, \"\")"));

        // A cancelled sign-in is reported through its own cancel callback, not as a failure.
        assertTrue(SocialLib.onActivityResult(GameAPIAndroidGLSocialLib.RC_SIGN_IN, Activity.RESULT_CANCELED, null));
        assertCalled("nativeGameAPISetCanceled()");
    }

    @Test
    public void eventsAndStatsReportTheSignInFailure() {
        GameAPIAndroidGLSocialLib.InitGameAPI(true, false);
        calls();
        // Ids are trimmed, nulls are dropped and repeats are removed before the request: " wins",
        // null, "wins", "coins " become ["wins","coins"].
        GameAPIAndroidGLSocialLib.LoadMetricsByIds(new String[]{" wins", null, "wins", "coins "});
        String calls = calls();
        assertTrue(calls, calls.contains("\"requestedIds\":[\"wins\",\"coins\"]"));
        assertTrue(calls, calls.contains("\"success\":false"));
        // The failure JSON carries status 4, the same status that the fetchPlayerStats message
        // below names as SIGN_IN_REQUIRED.
        assertTrue(calls, calls.contains("\"statusCode\":4}\", 4, 4)"));

        GameAPIAndroidGLSocialLib.FetchPlayerStats();
        assertCalled("nativeGameAPIDidNotCompleteWithError(\"fetchPlayerStats failed, status=4 (SIGN_IN_REQUIRED");

        // A negative increment is rejected as invalid parameters.
        GameAPIAndroidGLSocialLib.IncrementMetric("wins", -1);
        assertCalled("nativeGameAPIDidNotComplete(\"IncrementMetric failed: invalid parameters\")");
    }

    @Test
    public void playerGameEventIsBuiltFromItsJsonProperties() {
        GameAPIAndroidGLSocialLib.InitGameAPI(true, false);
        calls();
        // The event name is trimmed, and each property is converted by its type field. An untyped
        // property stays a string, int becomes a Long (3L), double and bool keep their values, and
        // a duration keeps its "240s" text.
        GameAPIAndroidGLSocialLib.SendPlayerGameEvent(" levelUp ", "[{\"key\":\"CardClass\",\"value\":\"Warrior\"},"
                + "{\"key\":\"level\",\"type\":\"int\",\"value\":3},{\"key\":\"ratio\",\"type\":\"double\",\"value\":0.5},"
                + "{\"key\":\"won\",\"type\":\"bool\",\"value\":true},{\"key\":\"time\",\"type\":\"duration\",\"value\":\"240s\"}]");
        assertCalled("nativeGameAPIComplete()");
        // Events the client accepted are read back from its buffer, with the newest last.
        List<PlayerGameEvent> recorded = PlayGames.getGameStatsClient(activity).getBufferedEvents();
        PlayerGameEvent event = recorded.get(recorded.size() - 1);
        assertEquals("levelUp", event.getName());
        assertEquals(Map.of("CardClass", "Warrior", "level", 3L, "ratio", 0.5, "won", true, "time", "240s"),
                event.getProperties());
    }

    @Test
    public void badEventPropertiesRejectTheWholeEventOrBatch() {
        GameAPIAndroidGLSocialLib.InitGameAPI(true, false);
        calls();
        // The buffer size before any sends, used to prove that the rejected calls below add
        // nothing.
        int before = PlayGames.getGameStatsClient(activity).getBufferedEvents().size();

        // A duration must be non-negative seconds ending in 's', so "-5s" and "240" each reject
        // the event.
        GameAPIAndroidGLSocialLib.SendPlayerGameEvent("run", "[{\"key\":\"time\",\"type\":\"duration\",\"value\":\"-5s\"}]");
        assertCalled("is negative (\"-5s\"), which is elapsed time running backwards\", 0, 6)");
        GameAPIAndroidGLSocialLib.SendPlayerGameEvent("run", "[{\"key\":\"time\",\"type\":\"duration\",\"value\":\"240\"}]");
        assertCalled("must be seconds with an 's' suffix");
        // One bad property in event b (type date, no value) rejects the whole batch, so event a is
        // not sent either.
        GameAPIAndroidGLSocialLib.SendPlayerGameEvents("[{\"name\":\"a\"},{\"name\":\"b\",\"props\":[{\"key\":\"k\",\"type\":\"date\"}]}]");
        assertCalled("nativeGameAPIDidNotCompleteWithError(\"sendPlayerGameEvents: event 'b' rejected = ");
        GameAPIAndroidGLSocialLib.SendPlayerGameEvents("[]");
        assertCalled("nativeGameAPIDidNotCompleteWithError(\"sendPlayerGameEvents: no valid events in batch\", 0, 6)");
        // Nothing from the rejected calls reached the buffer.
        assertEquals(before, PlayGames.getGameStatsClient(activity).getBufferedEvents().size());

        // An event with no props key and one with an empty props list are both valid, and the
        // batch adds both.
        GameAPIAndroidGLSocialLib.SendPlayerGameEvents("[{\"name\":\"a\"},{\"name\":\"b\",\"props\":[]}]");
        assertCalled("nativeGameAPIComplete()");
        assertEquals(before + 2, PlayGames.getGameStatsClient(activity).getBufferedEvents().size());
    }

    @Test
    public void facebookInitLoginAndGraphRequestsEndInTheirNatives() {
        // Init cannot log in silently here and reports that through nativeOnFBDataLoad, not as an
        // error.
        FacebookAndroidGLSocialLib.Init();
        assertCalled("nativeOnFBDataLoad(\"Init Finished - Can't do silent login\")");

        // Login, RequestName and HasPermission all fail without a session, each reporting through
        // nativeOnFBFailWithError with its own message.
        FacebookAndroidGLSocialLib.Login("email,user_friends");
        assertCalled("nativeOnFBFailWithError(\"FacebookAndroidGLSocialLib: RegisterLoginResponse with error:");

        FacebookAndroidGLSocialLib.RequestName();
        assertCalled("nativeOnFBFailWithError(\"FacebookAndroidGLSocialLib: An active access token must be used: GET me\")");

        FacebookAndroidGLSocialLib.HasPermission("email");
        assertCalled("nativeOnFBFailWithError(\"Active session null\")");

        // With the web fallback allowed, the share dialog may pick its mode.
        FacebookAndroidGLSocialLib.PostToWall("https://game.example/", true);
        assertCalled("The share dialog can't show (AUTOMATIC)");
    }

    @Test
    public void facebookGameRequestIsBuiltFromItsInputs() {
        FacebookAndroidGLSocialLib.Init();
        calls();
        // Recipients "1,2" are split at the comma. When recipients are given, no filter is set.
        FacebookAndroidGLSocialLib.SendGameRequest("1,2", "Join me", "Invite", "gift", "send");
        GameRequestContent content = GameRequestDialog.getLastContent();
        assertEquals(Arrays.asList("1", "2"), content.getRecipients());
        assertEquals("Join me", content.getMessage());
        assertEquals("Invite", content.getTitle());
        assertEquals("gift", content.getData());
        assertNull(content.getFilters());
        // The dialog still ends in an error callback after the content is built.
        assertCalled("nativeOnFBFailWithError(\"FacebookAndroidGLSocialLib: RegisterGameRequestResponse with error:");

        // Empty recipients and empty data become null, and the request falls back to the
        // APP_NON_USERS filter.
        FacebookAndroidGLSocialLib.SendGameRequest("", "Join me", "Invite", "", "send");
        content = GameRequestDialog.getLastContent();
        assertNull(content.getRecipients());
        assertNull(content.getData());
        assertEquals(GameRequestContent.Filters.APP_NON_USERS, content.getFilters());
    }

    @Test
    public void getDataFromUrlReadsTheBodyOrGivesNull() throws Exception {
        // Port 0 lets the system choose a free port, which base reads back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] body = "player data".getBytes("UTF-8");
        server.createContext("/sized", exchange -> {
            // A known length sends the body with a Content-Length header.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/chunked", exchange -> {
            // A length of 0 makes HttpServer send the body chunked, so the reader must not depend
            // on a length.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/missing", exchange -> {
            // A length of -1 sends no body, and GetDataFromURL gives null for the 404.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        int closedPort;
        // The port is bound and then released at once, so nothing listens there. The request below
        // fails to connect and gives null.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        try {
            assertArrayEquals(body, PlatformAndroid.GetDataFromURL(base + "/sized"));
            assertArrayEquals(body, PlatformAndroid.GetDataFromURL(base + "/chunked"));
            assertNull(PlatformAndroid.GetDataFromURL(base + "/missing"));
            assertNull(PlatformAndroid.GetDataFromURL("http://127.0.0.1:" + closedPort + "/"));
        } finally {
            // Stopping the server in finally keeps it from outliving a failed assert.
            server.stop(0);
        }
    }

    @Test
    public void restQueryPostsTheTokenAndHandsTheBodyOrTheErrorToTheEngine() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A one-slot array lets the handler lambda pass back what it received.
        String[] received = new String[1];
        server.createContext("/me", exchange -> {
            received[0] = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Authorization");
            byte[] body = "player data".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/expired", exchange -> {
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            RestManager rest = new RestManager(activity);
            rest.getRest(base + "/me", "token1");
            // getRest sends a POST with the token in an "OAuth <token>" Authorization header.
            assertEquals("POST OAuth token1", received[0]);
            assertCalled("nativeGameAPICompleteWithData(\"player data\", false");

            rest.getRest(base + "/expired", "token1");
            String calls = calls();
            // A 401 reaches the engine as nativeGameAPIDidNotComplete, with the status line and
            // the URL in the message.
            assertTrue(calls, calls.contains("nativeGameAPIDidNotComplete(\"Rest Error:Error HTTP/1.1 401 Unauthorized when requesting person data from "
                    + base + "/expired\")"));
            // The error is not also handed on as an empty body.
            assertFalse(calls, calls.contains("nativeGameAPICompleteWithData"));
        } finally {
            server.stop(0);
        }
    }
}
