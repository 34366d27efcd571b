/*
 * Exercises the small static bridges under Robolectric with the game started. AdsUtils is checked
 * for connectivity type, screen size, language, UUIDs and the advertising id, and SharedPref for a
 * saved string. AntihackUtils is checked for asset bytes, the APK path and the signing digest,
 * followed by HDIDFV and the club utilities. Where a value depends on the device, the expected
 * value is read from the same platform service, shaped through Robolectric shadows.
 */
package com.solsatra.adsutils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Base64;
import android.view.WindowManager;

import com.solsatra.android.ANMP.GloftDYHM.MainActivity;
import com.solsatra.android.hdidfv.HDIDFV;
import com.solsatra.antihack.AntihackUtils;
import com.solsatra.glclubutils.SolsatraClubUtils;

import engine.GameStart;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Locale;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class UtilityBridgesTest {
    /** A self-signed certificate (DER) and its SHA-256, worked out apart from the code under test. */
    private static final String CERTIFICATE = "MIIBLzCB16ADAgECAghnAPV/r6wPazAKBggqhkjOPQQDAjAMMQowCAYDVQQDEwF0MCAXDTI2MTIxNjE0MDEyM1oYDzIxMjYxMTIyMTQwMTIzWjAMMQowCAYDVQQDEwF0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEMI82vhlu0C+qg//ztJy+GurQiAyIJjc/PeDdZMNXVIMBJOm9xGI71fn+/+P0srBX4Z84ThsoP2h52RKgO0TF4qMhMB8wHQYDVR0OBBYEFDgzG/KHgq9hc5iQ1mVr0uHSUZpvMAoGCCqGSM49BAMCA0cAMEQCIBtK6KgdW/zEnLjfUoc24kh59U7PngN75LIn5QYiTx8mAiBiL30PaY1GSv0H8coElHR2S7XCgyiEP4DzS7YlGLLguA==";
    /**
     * Uppercase hex of the SHA-256 digest of the DER bytes above, with no separators;
     * GetSignature(2) must return exactly this text.
     */
    private static final String CERTIFICATE_SHA256 = "463F2810C48E30F33614BBEC790BC349C6C1E3FFFF646A6A1A892417AFDA497C";

    /**
     * The started game's activity, whose system services the shadows below change.
     */
    private MainActivity activity;

    @Before
    public void startGame() {
        activity = GameStart.startGame().get();
    }

    /**
     * Replaces the active network's capabilities with a fresh set holding only the given
     * transports, so each call starts clean: WIFI then BLUETOOTH leaves only BLUETOOTH.
     */
    private void setTransports(int... transports) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        for (int transport : transports) {
            shadowOf(capabilities).addTransportType(transport);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    @Test
    public void adsUtilsAnswersConnectivityScreenLanguageAndUuid() {
        setTransports(NetworkCapabilities.TRANSPORT_WIFI);
        // With Wi-Fi as the only transport the bridge reports 8.
        assertEquals(8, AdsUtils.GetConnectivityType());

        Point size = new Point();
        ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        // Compared as doubles with zero tolerance, so the bridge must match the display's real
        // size exactly, not a smaller window size.
        assertEquals(size.x, AdsUtils.GetScreenWidth(), 0);
        assertEquals(size.y, AdsUtils.GetScreenHeight(), 0);

        assertEquals(activity.getResources().getConfiguration().locale.getLanguage(), AdsUtils.GetDeviceLanguage());

        String uuid = AdsUtils.GenerateUUID();
        // Parsing and printing again must give the same text, which holds only for the lowercase
        // canonical 8-4-4-4-12 form.
        assertEquals(uuid, UUID.fromString(uuid).toString());
        // A second call must give a different value, so the bridge does not cache one.
        assertNotEquals(uuid, AdsUtils.GenerateUUID());
    }

    @Test
    public void connectivityRulesPutVpnFirstAndNoNetworkAtZero() {
        setTransports(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_VPN);
        // VPN together with Wi-Fi gives 9, not the 8 that Wi-Fi alone gave above.
        assertEquals(9, AdsUtils.GetConnectivityType());
        setTransports(NetworkCapabilities.TRANSPORT_BLUETOOTH);
        assertEquals(1, AdsUtils.GetConnectivityType());
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info gives 0 even though capabilities were set just before.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(0, AdsUtils.GetConnectivityType());
    }

    @Test
    public void brazilianPortugueseIsReportedAsBr() {
        Locale before = Locale.getDefault();
        try {
            // Portuguese with country BR must come back as br rather than pt; the old default
            // locale is restored in finally so later tests are unaffected.
            Locale.setDefault(new Locale("pt", "BR"));
            assertEquals("br", AdsUtils.GetDeviceLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void advertisingIdIsUnavailableWithoutPlayServices() throws InterruptedException {
        // Initialize looks the id up on a thread of its own; status 3 means it is still looking.
        for (int i = 0; i < 500 && AdsUtils.GetDeviceAdvertisingIdStatus() == 3; i++) {
            Thread.sleep(10);
        }
        // The loop above waits up to 500 passes of 10 ms, about five seconds, so a slow lookup
        // still at status 3 does not fail the check early.
        assertEquals(2, AdsUtils.GetDeviceAdvertisingIdStatus());
        // Status 2 comes with an empty id, not null.
        assertEquals("", AdsUtils.GetDeviceAdvertisingId());
    }

    @Test
    public void sharedPrefSavesReadsAndRemovesAValue() {
        // Save and Remove report success as true; after Remove, Read falls back to the default
        // passed in.
        assertTrue(SharedPref.Save("ads", "lastShown", "42"));
        assertEquals("42", SharedPref.Read("ads", "lastShown", "none"));
        assertTrue(SharedPref.Remove("ads", "lastShown"));
        assertEquals("none", SharedPref.Read("ads", "lastShown", "none"));
    }

    @Test
    public void antihackAnswersAssetBytesApkPathAndCertificateDigest() throws Exception {
        byte[] font;
        // The expected bytes are read straight from the asset manager, so the check does not
        // depend on what the font holds.
        try (InputStream in = activity.getAssets().open("fonts/data_downloader.ttf")) {
            font = in.readAllBytes();
        }
        assertArrayEquals(font, AntihackUtils.GetAsset("fonts/data_downloader.ttf"));
        // A missing asset yields an empty array rather than null or an exception.
        assertEquals("a missing asset has no bytes", 0, AntihackUtils.GetAsset("fonts/missing.ttf").length);
        assertNotNull(AntihackUtils.GetApkPath());
        assertEquals(activity.getApplicationInfo().sourceDir, AntihackUtils.GetApkPath());

        PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        // The package info gets a SigningInfo holding the test certificate and is installed again,
        // so the package manager hands that certificate to GetSignature.
        info.signingInfo = new SigningInfo();
        shadowOf(info.signingInfo).setSignatures(new Signature[] {new Signature(Base64.decode(CERTIFICATE, Base64.DEFAULT))});
        shadowOf(activity.getPackageManager()).installPackage(info);
        assertEquals(CERTIFICATE_SHA256, AntihackUtils.GetSignature(2));
    }

    @Test
    public void hdidfvComesFromItsLibrary() throws Exception {
        File machineId = new File("/etc/machine-id");
        // On a host with a readable /etc/machine-id the expected value is its trimmed contents,
        // otherwise the empty string, so the test runs on hosts with or without the file.
        String expected = machineId.canRead() ? new String(Files.readAllBytes(machineId.toPath())).trim() : "";
        assertEquals(expected, HDIDFV.getHDIDFV());
    }

    @Test
    public void clubUtilsKnowTheActivityAndTheWebViewUserAgent() {
        // GetActivity must return the very activity the game started.
        assertEquals(activity, SolsatraClubUtils.GetActivity());
        assertTrue(SolsatraClubUtils.GetWebViewUserAgent().endsWith(";webview"));
    }
}
