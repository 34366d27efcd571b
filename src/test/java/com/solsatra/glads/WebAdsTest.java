/*
 * Tests the ad plugin's helpers inside the started game: AndroidWebView ad views, the web file
 * chooser, OmSDK and MoatSDK measurement sessions, UserAgent, and AndroidDevice's screenshot,
 * calendar and storage permission calls. Each test starts the game, takes the plugin's parent view
 * from Utils.GetParentView, and marks the EngineCalls log, so assertEngineGot sees only calls made
 * after that point. Activity results, such as a picked file, come back through MainActivity and
 * GLAdsV3.onActivityResult.
 */
package com.solsatra.glads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.CalendarContract;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftDYHM.MainActivity;

import engine.EngineCalls;
import engine.GameStart;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebAdsTest {
    private MainActivity activity;
    private ViewGroup parent;
    private long mark;

    @Before
    public void startGame() {
        activity = GameStart.startGame().get();
        parent = Utils.GetParentView();
        // Marking last keeps startup calls out of every check in the test.
        mark = EngineCalls.mark();
    }

    /**
     * Passing the whole log as the failure message shows what the engine did receive when the
     * expected call is missing.
     */
    private void assertEngineGot(String call) {
        String calls = EngineCalls.since(mark);
        assertTrue(calls, calls.contains(call));
    }

    /**
     * Compresses a 4 by 4 ARGB bitmap to PNG, giving small, valid image bytes for the button and
     * the screenshot.
     */
    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void htmlAdWebViewLoadsMovesTakesButtonsAndGoes() {
        AndroidWebView ad = new AndroidWebView(7);
        WebView webView = ad.GetWebView();
        ShadowWebView shadow = shadowOf(webView);
        // Makes the shadow WebView run the page-load callbacks on each load; the finish-load check
        // depends on them once the main looper is idled.
        shadow.performSuccessfulPageLoadClientCallbacks();
        ad.LoadHTMLString("<p>ad</p>", "https://ads.example/");
        assertEquals(parent, webView.getParent());
        assertEquals("<p>ad</p>", shadow.getLastLoadDataWithBaseURL().data);
        shadowOf(Looper.getMainLooper()).idle();
        assertEngineGot("AndroidWebView.NativeOnFinishLoad(7)");

        // SetBounds takes x, y, width and height, so 10, 20, 300 and 250 become the left margin,
        // top margin, width and height of the RelativeLayout params.
        ad.SetBounds(10, 20, 300, 250);
        RelativeLayout.LayoutParams bounds = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        assertEquals(300, bounds.width);
        assertEquals(250, bounds.height);
        assertEquals(10, bounds.leftMargin);
        assertEquals(20, bounds.topMargin);

        // AddButton takes the image bytes, four bounds and an id; 3 becomes the button's view id
        // and is also the id the engine receives on a click.
        ad.AddButton(png(), 5, 5, 40, 40, 3);
        ImageButton button = webView.findViewById(3);
        assertNotNull(button);
        assertTrue(button.performClick());
        assertEngineGot("AndroidWebView.NativeButtonClicked(7, 3)");

        // Release detaches the view and drops it, so GetWebView returns null afterwards.
        ad.Release();
        assertNull(ad.GetWebView());
        assertEquals(-1, parent.indexOfChild(webView));
    }

    @Test
    public void webViewRefusedUrlIsNotOpenedAndReleasedViewReportsNothing() {
        AndroidWebView ad = new AndroidWebView(8);
        WebView webView = ad.GetWebView();
        // The engine stand-in opens no URL, so the WebView must not navigate.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://elsewhere.example/"));
        ad.Release();
        // An OnFinishLoad after Release sends nothing to the engine.
        ad.OnFinishLoad();
        assertFalse(EngineCalls.since(mark).contains("NativeOnFinishLoad(8)"));
    }

    /**
     * Opens the chooser with a callback that stores its answer. The reference starts as an empty
     * array, so a later null shows that the callback answered null.
     */
    private static AtomicReference<Uri[]> chooseFile(WebView webView) {
        AtomicReference<Uri[]> answer = new AtomicReference<>(new Uri[0]);
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, answer::set, null);
        return answer;
    }

    @Test
    public void fileChooserPicksFromLibraryAndAnswersTheWebView() {
        WebView webView = new AndroidWebView(9).GetWebView();
        AtomicReference<Uri[]> answer = chooseFile(webView);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Take Photo is item 0 and Choose from Library is item 1.
        assertArrayEquals(new CharSequence[] {"Take Photo", "Choose from Library"}, shadowOf(dialog).getItems());
        shadowOf(dialog).clickOnItem(1);
        // Choosing the library starts an ACTION_CHOOSER intent for a result.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri picked = Uri.parse("content://media/external/images/1");
        // The result comes back through MainActivity and its plugins, as from the picker.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[] {picked}, answer.get());
    }

    @Test
    public void fileChooserAnswersNullWhenCancelledOrWithoutCamera() {
        WebView webView = new AndroidWebView(10).GetWebView();
        AtomicReference<Uri[]> answer = chooseFile(webView);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The library request uses code 143592. Handing that code back as cancelled returns true
        // and answers null, while an unrelated code returns false.
        assertEquals(143592, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertTrue(GLAdsV3.onActivityResult(143592, Activity.RESULT_CANCELED, null));
        assertNull(answer.get());

        answer = chooseFile(webView);
        // Take Photo answers null at once and starts no activity.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertNull(answer.get());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertFalse(GLAdsV3.onActivityResult(1, Activity.RESULT_OK, null));
    }

    @Test
    public void measurementSessionsRunAgainstTheirSdks() {
        AndroidWebView ad = new AndroidWebView(11);
        OmSDK om = new OmSDK(11);
        // Init(false) alone makes no session: adSession stays null until StartAnalytics has run.
        om.Init(false);
        om.OnCreateWebView(ad);
        om.OnStartTracking(ad);
        assertNull(om.adSession);

        // StartAnalytics reports true to the engine, and a WebView created after it gets a session
        // on OnStartTracking.
        OmSDK.StartAnalytics();
        assertEngineGot("OmSDK.NativeOnSDKActivated(true)");
        om.OnCreateWebView(ad);
        om.OnStartTracking(ad);
        assertNotNull(om.adSession);
        // StopTracking ends the session and clears the field.
        om.StopTracking();
        assertNull(om.adSession);

        // After StartAnalytics, OnStartTracking creates a Moat tracker, and StopTracking clears
        // it.
        MoatSDK.StartAnalytics();
        MoatSDK moat = new MoatSDK(11);
        moat.OnStartTracking(ad);
        assertNotNull(moat.tracker);
        moat.StopTracking();
        assertNull(moat.tracker);
    }

    @Test
    public void userAgentReachesTheEngineUnlessReleased() {
        UserAgent agent = new UserAgent(12);
        agent.Initialize();
        // Moves the main looper half a second ahead, so the user agent that UserAgent reports can
        // be compared with a fresh WebView's string.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEngineGot("UserAgent.NativeOnUserAgentReceived(12, \"" + new WebView(activity).getSettings().getUserAgentString() + "\")");

        UserAgent released = new UserAgent(13);
        released.Initialize();
        // Released before the looper runs, so no call with id 13 reaches the engine.
        released.Release();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(EngineCalls.since(mark).contains("NativeOnUserAgentReceived(13"));
    }

    @Test
    public void screenshotIsSavedAsPngAndScanned() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Creates the DCIM folder first, so that listFiles returns an array rather than null.
        dcim.mkdirs();
        byte[] png = png();
        // The PNG goes in as Base64, and the saved file must hold exactly the original bytes.
        AndroidDevice.SaveScreenshot(Base64.encodeToString(png, Base64.DEFAULT));
        // Exactly one file named GLCode_*.png shows that a single save took place.
        File[] saved = dcim.listFiles((dir, name) -> name.startsWith("GLCode_") && name.endsWith(".png"));
        assertEquals(1, saved.length);
        assertArrayEquals(png, Files.readAllBytes(saved[0].toPath()));
        List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
        // The last broadcast asks the media scanner to scan the URI of the saved file.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
    }

    @Test
    public void calendarEventStartsTheInsertIntentWithTheJsonFields() {
        // The JSON is followed by a trailing colon, and the call still returns true.
        assertTrue(AndroidDevice.AddCalendarEvent("{\"begintime\":\"2030-05-01-10:00\",\"endtime\":\"2030-05-01-11:30\","
                + "\"title\":\"Raid\",\"location\":\"Castle\",\"description\":\"Boss fight\"}:"));
        Intent insert = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.getData());
        assertEquals("Raid", insert.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Castle", insert.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        assertEquals("Boss fight", insert.getStringExtra(CalendarContract.Events.DESCRIPTION));
        long begin = insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0);
        // The begin and end times 10:00 and 11:30 are 90 minutes apart, which is 5,400,000 ms
        // between the two extras.
        assertEquals(90 * 60 * 1000L, insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0) - begin);

        // A begin time that does not parse makes the call return false.
        assertFalse(AndroidDevice.AddCalendarEvent("{\"begintime\":\"soon\"}"));
    }

    @Test
    public void storagePermissionRequestReportsTheAnswer() {
        // The request starts RequestPermissionActivity, which asks for the permission with request
        // code 701.
        AndroidDevice.RequestStoragePermission();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(RequestPermissionActivity.class.getName(), request.getComponent().getClassName());

        ActivityController<RequestPermissionActivity> controller =
                Robolectric.buildActivity(RequestPermissionActivity.class, request).setup();
        RequestPermissionActivity prompt = controller.get();
        assertEquals(701, shadowOf(prompt).getLastRequestedPermission().requestCode);
        // The grant is fed back by hand. The activity finishes, and once it is destroyed,
        // permissionGranted is true and the engine has received true.
        prompt.onRequestPermissionsResult(701, new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(prompt.isFinishing());
        controller.destroy();
        assertTrue(RequestPermissionActivity.permissionGranted);
        assertEngineGot("RequestPermissionActivity.nativeRequestPermissionResponse(true)");
    }
}
