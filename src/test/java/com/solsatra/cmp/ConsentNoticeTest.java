/*
 * Tests AndroidCCPA's web consent notice, PrefManager and FileSystem inside the started game,
 * reading back through the EngineCalls log the engine calls each action causes. The notice is a
 * ConstraintLayout that holds one WebView and is added as the content view's last child. The tests
 * show it, measure it, send it page, key, link and error events, hide it and release it. The last
 * test calls ShowNotice from its own thread and idles the main looper until that thread returns.
 */
package com.solsatra.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.preference.PreferenceManager;

import com.solsatra.android.ANMP.GloftDYHM.MainActivity;

import engine.EngineCalls;
import engine.GameStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The web consent notice and the consent storage, called as the engine calls them once the game runs. */
@RunWith(RobolectricTestRunner.class)
public class ConsentNoticeTest {

    /**
     * Returns the content view's last child if it is a ConstraintLayout, otherwise null; this is
     * how the tests tell whether a notice is up.
     */
    private static ConstraintLayout notice(ViewGroup parent) {
        View last = parent.getChildAt(parent.getChildCount() - 1);
        return last instanceof ConstraintLayout ? (ConstraintLayout) last : null;
    }

    @Test
    public void noticeShowsCentredAt80By90AndGoesAway() {
        MainActivity activity = GameStart.startGame().get();
        ViewGroup parent = activity.findViewById(android.R.id.content);
        long mark = EngineCalls.mark();

        // 42 is the id given to AndroidCCPA, and every engine call below carries it back as its
        // first argument.
        AndroidCCPA ccpa = new AndroidCCPA(42);
        ccpa.ShowNotice("https://consent.example/notice");
        // The second show must not add a second WebView.
        ccpa.ShowNotice("https://consent.example/notice");
        ConstraintLayout layout = notice(parent);
        assertEquals("a second show adds nothing", 1, layout.getChildCount());
        WebView webView = (WebView) layout.getChildAt(0);
        assertEquals("https://consent.example/notice", shadowOf(webView).getLastLoadedUrl());

        // Measuring a 1000 by 600 parent gives the WebView 80% of the width, 800, and 90% of the
        // height, 540.
        parent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1000, 600);
        // (Robolectric's WebView keeps no frame, so its measured size and its constraints are read.)
        assertEquals(800, webView.getMeasuredWidth());
        assertEquals(540, webView.getMeasuredHeight());
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) webView.getLayoutParams();
        int centre = ConstraintLayout.LayoutParams.PARENT_ID;
        // All four sides are tied to the parent, which centres the view both horizontally and
        // vertically.
        assertTrue(params.startToStart == centre && params.endToEnd == centre);
        assertTrue(params.topToTop == centre && params.bottomToBottom == centre);

        // Finishing the page load is what sends NativeOnFinishLoad(42).
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://consent.example/notice");
        // Robolectric's WebView dispatches no keys: the test hands the back key to its key listener.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(webView, "mListenerInfo"), "mOnKeyListener");
        assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        keys.onKey(webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        String calls = EngineCalls.since(mark);
        assertTrue(calls, calls.contains("AndroidCCPA.NativeOnFinishLoad(42)"));
        // Splitting with limit -1 gives one more piece than there are matches, so 2 pieces means
        // the press sent nothing and the release sent exactly one call.
        assertTrue("only the key's release reaches the engine", calls.split("NativeOnBackKeyReleased\\(42\\)", -1).length == 2);

        // Hiding removes the layout; a later show adds it back, and Release removes it again.
        ccpa.HideNotice();
        assertNull(notice(parent));
        ccpa.ShowNotice("https://consent.example/notice");
        assertTrue(notice(parent) != null);
        ccpa.Release();
        assertNull(notice(parent));
    }

    @Test
    public void linksAskTheEngineAndLoadErrorsReachIt() {
        MainActivity activity = GameStart.startGame().get();
        AndroidCCPA ccpa = new AndroidCCPA(7);
        ccpa.ShowNotice("https://consent.example/notice");
        WebView webView = (WebView) notice((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        long mark = EngineCalls.mark();

        // The engine stand-in answers false: the WebView then keeps the link from loading.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://vendor.example/"));
        // The error's description and failing URL reach the engine joined by " - ", for example
        // "host lookup - " followed by the URL.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "host lookup", "https://consent.example/notice");
        String calls = EngineCalls.since(mark);
        assertTrue(calls, calls.contains("AndroidCCPA.NativeShouldOpenURL(7, \"https://vendor.example/\")"));
        assertTrue(calls, calls.contains("AndroidCCPA.NativeOnFailedLoad(7, \"host lookup - https://consent.example/notice\")"));
        ccpa.Release();
    }

    @Test
    public void consentIsStoredInTheDefaultPreferencesAndFilesInTheAppFolders() {
        MainActivity activity = GameStart.startGame().get();

        // Get returns the given default while the key is absent and the stored value once it is
        // set, and Set writes into the default shared preferences.
        assertEquals("none", PrefManager.Get("IABUSPrivacy_String", "none"));
        PrefManager.Set("IABUSPrivacy_String", "1YNN");
        assertEquals("1YNN", PreferenceManager.getDefaultSharedPreferences(activity).getString("IABUSPrivacy_String", null));
        assertEquals("1YNN", PrefManager.Get("IABUSPrivacy_String", "none"));
        PrefManager.Remove("IABUSPrivacy_String");
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains("IABUSPrivacy_String"));

        // The three paths are the absolute paths of the activity's cache, files and external files
        // directories.
        assertEquals(activity.getCacheDir().getAbsolutePath(), FileSystem.GetCachePath());
        assertEquals(activity.getFilesDir().getAbsolutePath(), FileSystem.GetSavePath());
        assertEquals(activity.getExternalFilesDir(null).getAbsolutePath(), FileSystem.GetStoragePath());
    }

    @Test
    public void aShowFromTheEngineThreadReturnsOnceTheNoticeIsUp() throws Exception {
        MainActivity activity = GameStart.startGame().get();
        AndroidCCPA ccpa = new AndroidCCPA(9);
        // The loop idles the main looper between 10 ms joins, so ShowNotice can return even if it
        // waits for work on the main thread; a plain join would never run that work.
        Thread engine = new Thread(() -> ccpa.ShowNotice("https://consent.example/notice"));
        engine.start();
        while (engine.isAlive()) {
            ShadowLooper.idleMainLooper();
            engine.join(10);
        }
        assertTrue(notice((ViewGroup) activity.findViewById(android.R.id.content)) != null);
        ccpa.Release();
    }
}
