/*
 * Robolectric tests of the plugins MainActivity starts. They cover a pause and resume reaching
 * AudioListenerPlugin, a clipboard copy and paste, and the Wi-Fi scanner's JSON hand-off to the
 * engine. Some results come from other threads or from posted work, so the tests poll the
 * EngineCalls log while idling the main looper.
 */
package com.solsatra.android.ANMP.GloftDYHM.PackageUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.solsatra.android.ANMP.GloftDYHM.MainActivity;

import engine.EngineCalls;
import engine.GameStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** PopupHandler starts the listed plugins that exist, and hands pause and resume on to them. */
@RunWith(RobolectricTestRunner.class)
public class PluginsTest {

    /**
     * Polls up to 100 times at 50 ms (about 5 s), idling the main looper each round, and returns
     * the log since mark once it holds call. On timeout it still returns the log, so that a
     * failing assertion prints what did arrive.
     */
    private static String waitForCall(long mark, String call) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            String calls = EngineCalls.since(mark);
            if (calls.contains(call)) {
                return calls;
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return EngineCalls.since(mark);
    }

    @Test
    public void startedPluginsReceiveResumeAndClipboardRoundTrips() {
        ActivityController<MainActivity> controller = GameStart.startGame();
        long mark = EngineCalls.mark();
        // A pause and resume after the game has started, so the plugins already running see the
        // resume.
        controller.pause().resume();
        // AudioListenerPlugin tells the engine on resume whether the user's music plays.
        assertTrue(EngineCalls.since(mark).contains("JNIBridge.NativeUserMusicIsPlaying(false)"));

        ClipboardPlugin.CopyToClipboard("castle-42");
        // Runs any copy posted to the main looper before the paste reads the clipboard.
        ShadowLooper.idleMainLooper();
        assertEquals("castle-42", ClipboardPlugin.PasteFromClipboard());
    }

    @Test
    public void wifiScannerHandsJsonToTheEngine() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the game starts, so that the scanner may read scan results.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> controller = GameStart.startGame();
        controller.pause().resume();

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        ScanResult network = new ScanResult();
        network.SSID = "CastleNet";
        network.BSSID = "00:11:22:33:44:55";
        // An empty venue name here, against no venue name at all on the second network, so both
        // cases reach the JSON.
        network.venueName = "";
        // Most networks name no venue.
        ScanResult noVenue = new ScanResult();
        noVenue.SSID = "TowerNet";
        noVenue.BSSID = "66:77:88:99:aa:bb";
        shadowOf(wifi).setScanResults(Arrays.asList(network, noVenue));

        long mark = EngineCalls.mark();
        WifiInfoPlugin.EnableWifiScanner();
        // The scan ran; its results arrive by broadcast, as the system sends them.
        for (int i = 0; i < 100 && WifiInfoPlugin.GetWifiScannerStatus() != 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(0, WifiInfoPlugin.GetWifiScannerStatus());
        // Without this broadcast the scan results never reach the engine.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        String calls = waitForCall(mark, "CastleNet");
        assertTrue(calls, calls.contains("JNIBridge.SetWifiScannerResult(0, ") && calls.contains("CastleNet"));
        assertTrue(calls, calls.contains("TowerNet"));

        WifiInfoPlugin.DisableWifiScanner();
        // Disabling reports status -1 with an empty JSON object.
        assertTrue(EngineCalls.since(mark).contains("JNIBridge.SetWifiScannerResult(-1, \"{}\")"));
    }
}
