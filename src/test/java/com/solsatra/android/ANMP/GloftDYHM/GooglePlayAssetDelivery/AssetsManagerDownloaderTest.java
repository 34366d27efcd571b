/*
 * Runs the installer flow the way MainActivity starts it. GameStart.launch starts MainActivity,
 * passRequirements answers its requirements check and returns the intent for
 * AssetsManagerDownloader, which is built and left to work on its own thread while runUntil drives
 * the main looper. A local HttpServer plays the datacenter locator and the tracking host,
 * recording each request and keeping POST bodies whose SHA-1 matches their X-ETS-sha1 header. The
 * downloader keeps its state in static fields, so freshProcess resets them before each test and
 * tearDown waits for its worker thread. Tests that reach the end hand the result code back to
 * MainActivity: 1 when the packs are in place, 2 after a cancel.
 */
package com.solsatra.android.ANMP.GloftDYHM.GooglePlayAssetDelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.play.core.assetpacks.AssetPackManager;
import com.solsatra.android.ANMP.GloftDYHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftDYHM.GLUtils.XPlayer;
import com.solsatra.android.ANMP.GloftDYHM.MainActivity;
import com.solsatra.android.ANMP.GloftDYHM.R;
import com.solsatra.android.ANMP.GloftDYHM.installer.GlotImp.HttpRequest;
import com.solsatra.android.ANMP.GloftDYHM.installer.GlotImp.InstallerTracker;
import com.sun.net.httpserver.HttpServer;

import engine.EngineCalls;
import engine.GameStart;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The installer gate as MainActivity starts it: the test answers the requirements check, then
 * runs the downloader that MainActivity asks for and hands its result back. A local server plays
 * the locator and the tracking host.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetsManagerDownloaderTest {
    /**
     * The three pack names that tests write, either as already installed packs or into the served
     * source.
     */
    private static final String[] PACKS = {"init_pack", "dlc_sd", "dlc_hd"};
    private HttpServer server;
    /**
     * Method and path of each request the server saw, such as "GET /locate/datacenters/b/urls"; a
     * copy-on-write list because the server thread adds while the test thread reads.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * POST bodies whose lowercase SHA-1 hex equals the X-ETS-sha1 header; a body with a missing or
     * wrong header is dropped, so only correctly signed tracking batches count.
     */
    private final List<String> trackingBodies = new CopyOnWriteArrayList<>();
    /**
     * Body the locator sends for /locate/datacenters; while it is null that path answers 404.
     * Volatile because the server thread reads it.
     */
    private volatile String locatorList = null;
    private Context context;
    private File source;
    private ActivityController<MainActivity> main;
    /**
     * Stays null until startInstaller runs, which tearDown checks before stopping the activity.
     */
    private ActivityController<AssetsManagerDownloader> downloader;
    /**
     * The intent MainActivity asked for, kept so finishInstaller can deliver the result against
     * the same request.
     */
    private Intent downloaderIntent;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Port 0 lets the system choose a free port, which is read back after start to build the
        // base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String answer = null;
            // A POST is a tracking upload, and every POST gets an empty 200 whether or not its
            // checksum matched.
            if (exchange.getRequestMethod().equals("POST")) {
                String text = new String(body, StandardCharsets.UTF_8);
                if (sha1(text).equals(exchange.getRequestHeaders().getFirst("X-ETS-sha1")))
                    trackingBodies.add(text);
                answer = "";
            } else if (path.equals("/locate/datacenters")) {
                answer = locatorList;
            } else if (path.equals("/locate/datacenters/b/urls")) {
                // Only datacenter b has a URL list; the installed-packs test lists b as preferred
                // and expects this lookup.
                answer = "{\"ecomm_api_root\":\"https://api.example\",\"pandora\":\"\"}";
            }
            byte[] out = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
            // No answer gives 404 and an empty answer gives 200 with length -1, which HttpServer
            // takes as no body; the zero-byte write that follows does nothing.
            exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // These system properties point the locator, the tracking server and the pack source at
        // local places before any installer code reads them.
        System.setProperty(XPlayer.LOCATOR_SETTING, base + "/locate");
        System.setProperty(HttpRequest.SERVER_SETTING, base);
        source = new File(context.getCacheDir(), "served_packs");
        System.setProperty(AssetPackManager.SOURCE_SETTING, source.getPath());
        // 10L << 30 bytes is 10 GiB, far more than the largest packs written here.
        setFreeSpace(10L << 30);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Every network the shadow knows gets a Wi-Fi capability set.
        for (Network network : cm.getAllNetworks())
            shadowOf(cm).setNetworkCapabilities(network, wifi);
        freshProcess();
    }

    @After
    public void tearDown() throws InterruptedException {
        if (downloader != null)
            downloader.pause().stop().destroy();
        server.stop(0);
        // The worker thread ends on its next pass. The alive flag is shared, so the next test's
        // installer would otherwise keep it running on this installer's state.
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (Arrays.toString(thread.getStackTrace()).contains("AssetsManagerDownloader.run("))
                thread.join(2000);
    }

    /** A new process starts with the installer's static state at its initial values. */
    private static void freshProcess() throws Exception {
        // Field names with their start values. A renamed field makes getDeclaredField throw, and
        // each boxed value must fit its field's type, such as 0L for a long and -1 for an int.
        Object[][] values = {
                {"isDownloadedSuccessful", false}, {"mPendingCheckStorage", false}, {"mTotalProgressDownloaded", 0L},
                {"mDownloadedSize", 0L}, {"mTotalSize", 0L}, {"m_downloadedCompressionType", "UNKNOWN"},
                {"trackingStartTime", 0L}, {"mCurrentLayout", -1}, {"mLayoutReady", false},
                {"s_isUiManInitialized", false}, {"mNetUserChoose", 4}, {"bIsPaused", false}, {"mPackCounter", 1}};
        for (Object[] v : values) {
            Field f = AssetsManagerDownloader.class.getDeclaredField((String) v[0]);
            f.setAccessible(true);
            f.set(null, v[1]);
        }
        // VideoInstaller keeps its completion flag statically too, so it is reset with the rest.
        Field complete = VideoInstaller.class.getDeclaredField("videoComplete");
        complete.setAccessible(true);
        complete.set(null, false);
    }

    private void setFreeSpace(long bytes) {
        // Bytes become whole blocks of ShadowStatFs.BLOCK_SIZE, rounded down, and total, free and
        // available are all set to that number.
        int blocks = (int) (bytes / ShadowStatFs.BLOCK_SIZE);
        // The external files directory and files/assetpacks get the same figures, so a space check
        // against either sees the same free space.
        ShadowStatFs.registerStats(context.getExternalFilesDir(null), blocks, blocks, blocks);
        ShadowStatFs.registerStats(new File(context.getFilesDir(), "assetpacks"), blocks, blocks, blocks);
    }

    private static void writePack(File root, String name, String compression, int size) throws Exception {
        // Lays out <root>/<name>/assets/<compression>/data.bin filled with size zero bytes; the
        // tests vary only the compression folder (etc, astc, dxt).
        File dir = new File(root, name + "/assets/" + compression);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "data.bin"))) {
            out.write(new byte[size]);
        }
    }

    private static String sha1(String text) {
        try {
            // Lowercase hex, two digits per byte, to compare with the header text as sent.
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            // Every Java platform must support SHA-1, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to 30 seconds, idling the main looper on each pass so work the
        // worker thread posts reaches the UI before done is checked again.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** MainActivity's start up to the downloader it asks for, which then runs. */
    private AssetsManagerDownloader startInstaller() {
        main = GameStart.launch();
        // passRequirements returns the intent MainActivity started for the downloader, and the
        // downloader is built from that intent.
        downloaderIntent = GameStart.passRequirements(main);
        downloader = Robolectric.buildActivity(AssetsManagerDownloader.class, downloaderIntent).setup();
        return downloader.get();
    }

    /** Hands the downloader's result to MainActivity, as the finished activity would. */
    private int finishInstaller() {
        // The result code the downloader set before finishing, handed over with receiveResult
        // because a built activity is not linked to its caller here.
        int result = shadowOf(downloader.get()).getResultCode();
        shadowOf(main.get()).receiveResult(downloaderIntent, result, null);
        // Lets work that MainActivity queued on getting the result finish before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // A missing or hidden view counts as empty text, so a message left in an invisible view
        // never satisfies a wait.
        return view == null || view.getVisibility() != View.VISIBLE ? "" : view.getText().toString();
    }

    @Test
    public void installedPacksPassTheGateAndReachTheEngine() throws Exception {
        // init_pack is installed with etc data and the two DLC packs with astc, all already under
        // files/assetpacks; the served source stays empty.
        for (String pack : PACKS)
            writePack(new File(context.getFilesDir(), "assetpacks"), pack, pack.equals("init_pack") ? "etc" : "astc", 16);
        locatorList = "[{\"name\":\"a\",\"status\":\"active\",\"preferred\":\"false\"},"
                + "{\"name\":\"b\",\"status\":\"active\",\"preferred\":\"true\"}]";
        long mark = EngineCalls.mark();
        AssetsManagerDownloader installer = startInstaller();
        runUntil(installer::isFinishing);

        // The locator listed b as preferred, and the URL lookup went to b.
        assertTrue(requests.contains("GET /locate/datacenters/b/urls"));
        assertEquals(1, finishInstaller());
        // Once MainActivity has the result, SUtils.getActivity must point at it again instead of
        // at the finished installer.
        assertSame("the finished installer is passed over", main.get(), SUtils.getActivity());
        String calls = EngineCalls.since(mark);
        String packs = new File(context.getFilesDir(), "assetpacks").getPath();
        assertTrue(calls, calls.contains("NativeSetNativeLibsPath(\"" + packs + "/init_pack/assets\")"));
        // Either the SD or the HD DLC path is accepted.
        assertTrue(calls, calls.contains("NativeSetNativeLibsPath(\"" + packs + "/dlc_sd/assets\")")
                || calls.contains("NativeSetNativeLibsPath(\"" + packs + "/dlc_hd/assets\")"));
        assertTrue(calls, calls.contains("NativeDownloadedCompressionType(\"ASTC\")"));
        // indexOf finds the first occurrence of each call, so the compression type must be
        // reported before NativeInit starts.
        assertTrue(calls, calls.indexOf("JNIBridge.NativeInit(") > calls.indexOf("NativeDownloadedCompressionType("));
    }

    @Test
    public void packsToFetchShowTheDownloadProgress() throws Exception {
        // The packs exist only in the served source, 300000 bytes each, and none is installed yet.
        for (String pack : PACKS)
            writePack(source, pack, "etc", 300000);
        AssetsManagerDownloader installer = startInstaller();
        String[] progress = {""};
        String[] screen = {""};
        runUntil(() -> {
            VideoView video = installer.findViewById(R.id.video_view);
            // While the intro video is shown and not yet complete, the test ends it through its
            // completion listener, since no video plays under Robolectric.
            if (video != null && video.isShown() && !VideoInstaller.isVideoComplete())
                shadowOf(video).getOnCompletionListener().onCompletion(null);
            // Captures the first non-empty progress text and the window description at that
            // moment; later passes leave both alone.
            if (progress[0].isEmpty()) {
                progress[0] = text(installer, R.id.progress_text);
                screen[0] = GameStart.describe(installer.getWindow().getDecorView());
            }
            return installer.isFinishing();
        });

        System.out.println("== the downloader's window while it downloads ==");
        System.out.print(screen[0]);
        // Only the first progress text seen is checked, and its count ends in "/2)" although three
        // packs were written.
        assertTrue(progress[0], progress[0].startsWith("Downloading game data: ") && progress[0].endsWith("/2)"));
        assertEquals(1, finishInstaller());
        // init_pack's data now sits under files/assetpacks, where it was not before.
        assertTrue(new File(context.getFilesDir(), "assetpacks/init_pack/assets/etc/data.bin").isFile());
    }

    private void cancelFromConnectionError(AssetsManagerDownloader installer) throws Exception {
        // Cancel on the error screen leads to a cancel question, and confirming it leads to a
        // download-anytime message; confirming that finishes with result 2 and closes MainActivity
        // as well.
        Button cancel = installer.findViewById(R.id.button_negative);
        cancel.performClick();
        runUntil(() -> text(installer, R.id.info_text).equals(installer.getString(R.string.cancel_question_message)));
        ((Button) installer.findViewById(R.id.button_positive)).performClick();
        runUntil(() -> text(installer, R.id.info_text).equals(installer.getString(R.string.download_anytime_message)));
        ((Button) installer.findViewById(R.id.button_positive)).performClick();
        assertTrue(installer.isFinishing());
        assertEquals(2, finishInstaller());
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void noNetworkShowsTheConnectionErrorAndCancelEndsTheGame() throws Exception {
        writePack(source, "init_pack", "etc", 16);
        // All networks are cleared, and the locator below points at a closed port, so neither the
        // connectivity check nor the HTTP request can succeed.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        int closedPort;
        // Binding port 0 and closing at once leaves a local port number with nothing listening on
        // it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(XPlayer.LOCATOR_SETTING, "http://127.0.0.1:" + closedPort + "/locate");
        AssetsManagerDownloader installer = startInstaller();
        runUntil(() -> text(installer, R.id.info_text).equals(installer.getString(R.string.no_connection_message)));

        // The no-connection screen offers Retry on the positive button and Cancel on the negative
        // one.
        assertEquals("Retry", ((Button) installer.findViewById(R.id.button_positive)).getText().toString());
        assertEquals("Cancel", ((Button) installer.findViewById(R.id.button_negative)).getText().toString());
        cancelFromConnectionError(installer);
    }

    @Test
    public void aFailedPackShowsTheConnectionErrorAndRetryFetchesItAgain() throws Exception {
        // Nothing is in the served source yet, so fetching fails and the connection error shows.
        AssetsManagerDownloader installer = startInstaller();
        runUntil(() -> text(installer, R.id.info_text).equals(installer.getString(R.string.connection_error_message)));
        assertEquals("Retry", ((Button) installer.findViewById(R.id.button_positive)).getText().toString());

        // Packs are added only after the error, so the later success shows that Retry fetches
        // again.
        for (String pack : PACKS)
            writePack(source, pack, "dxt", 16);
        ((Button) installer.findViewById(R.id.button_positive)).performClick();
        runUntil(installer::isFinishing);
        assertEquals(1, finishInstaller());
    }

    @Test
    public void tooLittleFreeSpaceShowsTheSpaceMessage() throws Exception {
        for (String pack : PACKS)
            writePack(source, pack, "etc", 1 << 20);
        // 512L << 10 is 512 KB free, while the three packs are 1 << 20 bytes, 1 MB each, so the
        // space check fails.
        setFreeSpace(512L << 10);
        AssetsManagerDownloader installer = startInstaller();
        runUntil(() -> text(installer, R.id.info_text).startsWith("Not enough free space. Free up "));

        // The shortfall is shown as a whole number of megabytes.
        assertTrue(text(installer, R.id.info_text).matches("Not enough free space\\. Free up \\d+ MB and try again\\."));
    }

    @Test
    public void theInstallerStatusIsPostedAsAJsonBatch() throws Exception {
        startInstaller();
        // Waits for the first correctly signed POST.
        runUntil(() -> !trackingBodies.isEmpty());

        JSONObject batch = new JSONObject(trackingBodies.get(0));
        assertEquals("android", batch.getString("platform"));
        JSONObject event = batch.getJSONArray("events").getJSONObject(0);
        // The first signed batch carries an event of type 259824 whose installer_status is 0.
        assertEquals(259824, event.getInt("type"));
        assertEquals(0, event.getJSONObject("data").getInt("installer_status"));
    }

    @Test
    public void trackingRoundsExtrasUpAndSendsOneErrorEventPerNumericId() throws Exception {
        InstallerTracker tracker = new InstallerTracker();
        Map<String, Object> extras = new HashMap<>();
        // 1.231 comes back as 1.24, so extras are rounded up to two decimals rather than to the
        // nearest value, which would be 1.23.
        extras.put("download_speed", 1.231f);
        tracker.reportStatus(1, extras);
        // The id string "12  x 7" holds two numbers among spaces and a non-numeric token; only 12
        // and 7 give events, making three bodies with the status one.
        tracker.reportErrorIds(266539, "12  x 7");
        runUntil(() -> trackingBodies.size() == 3);

        JSONObject status = new JSONObject(trackingBodies.get(0)).getJSONArray("events").getJSONObject(0);
        assertEquals(1.24, status.getJSONObject("data").getDouble("download_speed"), 1e-9);
        JSONObject first = new JSONObject(trackingBodies.get(1)).getJSONArray("events").getJSONObject(0);
        JSONObject second = new JSONObject(trackingBodies.get(2)).getJSONArray("events").getJSONObject(0);
        assertEquals(266493, first.getInt("type"));
        assertEquals(12, first.getJSONObject("data").getInt("installer_error_id"));
        assertEquals(7, second.getJSONObject("data").getInt("installer_error_id"));
        // The tokens are decimal strings, and the second error event's token is one more than the
        // first.
        assertEquals(Integer.parseInt(first.getString("token")) + 1, Integer.parseInt(second.getString("token")));
    }
}
