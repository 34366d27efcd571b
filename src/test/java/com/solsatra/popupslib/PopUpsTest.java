/*
 * Starts the game before each test, writes a small HTML page to a temp file and hands its file URL
 * to PopUpsBridgeClass. Results are read from the WebView found among root's children and from the
 * engine call log. InitPopUps must succeed before ShowPopUpsView can make a view. Each test ends
 * with the shared manager's OnDestroy, so no view is left over for the next test.
 */
package com.solsatra.popupslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.solsatra.android.ANMP.GloftDYHM.MainActivity;

import engine.EngineCalls;
import engine.GameStart;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * The pop-ups as the engine drives them through PopUpsBridgeClass, once MainActivity has started the
 * game. The test does the engine's part, and the WebView's page load (Robolectric loads no page).
 */
@RunWith(RobolectricTestRunner.class)
public class PopUpsTest {
	private ActivityController<MainActivity> controller;
	/**
	 * First child of the content frame; the pop-up WebView is added to it as a child.
	 */
	private ViewGroup root;
	private String url;
	/**
	 * Log offset taken after InitPopUps, so since(mark) holds only the calls that the test's own
	 * steps cause.
	 */
	private long mark;

	@Before
	public void startGame() throws Exception {
		controller = GameStart.startGame();
		root = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		File page = File.createTempFile("popup", ".html");
		Files.writeString(page.toPath(), "<html><head><title>Pop-up</title></head><body>Offer</body></html>");
		url = Uri.fromFile(page).toString();
		assertTrue(PopUpsBridgeClass.InitPopUps());
		mark = EngineCalls.mark();
	}

	@After
	public void destroyPopUp() {
		PopUpsManager.GetInstance().OnDestroy();
	}

	/**
	 * Scans root for the first WebView child; null when none was added or it has been removed.
	 */
	private WebView popUp() {
		for (int i = 0; i < root.getChildCount(); i++) {
			if (root.getChildAt(i) instanceof WebView) {
				return (WebView) root.getChildAt(i);
			}
		}
		return null;
	}

	/** The WebView's part: the page starts and finishes loading. */
	private void load(WebView view) {
		// Robolectric fires no client callbacks, so both are called by hand; the view turns
		// visible after onPageFinished unless an error was received first.
		shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
		shadowOf(view).getWebViewClient().onPageFinished(view, url);
	}

	/** Shows the page and lets it load. */
	private WebView showLoaded() {
		// Both this and showsAPopUpFromAUrl check the same call, so E_SUCCESSFUL's value is 0.
		assertEquals(0, PopUpsBridgeClass.ShowPopUpsView(url));
		load(popUp());
		return popUp();
	}

	@Test
	public void showsAPopUpFromAUrl() {
		assertEquals(PopUpsManager.PopUpsError.E_SUCCESSFUL.getValue(), PopUpsBridgeClass.ShowPopUpsView(url));
		WebView view = popUp();
		assertNotNull("the WebView is in the root layout", view);
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
		assertEquals("hidden while the page loads", View.INVISIBLE, view.getVisibility());

		load(view);
		assertEquals(View.VISIBLE, view.getVisibility());
		assertEquals(PopUpsManager.ViewState.E_VS_VISIBLE.getValue(), PopUpsBridgeClass.PopUpsViewState());
		String calls = EngineCalls.since(mark);
		// Both calls are in the log once the page has finished loading.
		assertTrue(calls, calls.contains("PopUpsBridgeClass.nativeOnDownloadState(2)"));
		assertTrue(calls, calls.contains("PopUpsBridgeClass.nativeOnViewState(2)"));
	}

	@Test
	public void hideThenDestroy() {
		WebView view = showLoaded();
		// Hiding keeps the view in the layout and reports view state 1; DestroyPopUps removes it,
		// calls WebView.destroy, reports -1 and leaves PopUpsViewState at -1.
		PopUpsBridgeClass.HidePopUpsView();
		assertEquals(View.INVISIBLE, view.getVisibility());
		assertTrue(EngineCalls.since(mark).contains("PopUpsBridgeClass.nativeOnViewState(1)"));

		PopUpsBridgeClass.DestroyPopUps();
		assertNull("the view left the layout", popUp());
		assertTrue(shadowOf(view).wasDestroyCalled());
		assertTrue(EngineCalls.since(mark).contains("PopUpsBridgeClass.nativeOnViewState(-1)"));
		assertEquals(-1, PopUpsBridgeClass.PopUpsViewState());
	}

	@Test
	public void javascriptRunsInThePageAndItsValueReachesTheEngine() {
		ShadowWebView page = shadowOf(showLoaded());
		// The second argument comes back beside the result, here 42.
		PopUpsBridgeClass.EvaluateJavascript("document.title", 42L);
		assertEquals("document.title", page.getLastEvaluatedJavascript());
		// The shadow keeps the callback, so calling it stands in for the page's answer; the value
		// is JSON, a quoted string, and is passed on with its quotes.
		page.getLastEvaluatedJavascriptCallback().onReceiveValue("\"Pop-up\"");
		assertTrue(EngineCalls.since(mark).contains("PopUpsBridgeClass.nativeOnJavaScriptEvaluation(\"\"Pop-up\"\", 42)"));

		// CallJavascript takes no id, yet it goes through the same evaluate call on the view.
		PopUpsBridgeClass.CallJavascript("document.body.innerHTML = 'Thanks'");
		assertEquals("document.body.innerHTML = 'Thanks'", page.getLastEvaluatedJavascript());
	}

	@Test
	public void sizeAndColourReachTheView() {
		// Set before the view exists: applied when it is made.
		PopUpsBridgeClass.SetPopUpsViewSize(10, 20, 300, 200);
		WebView view = showLoaded();
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		// Width and height become the layout size, and x and y the left and top margins.
		assertEquals(300, params.width);
		assertEquals(200, params.height);
		assertEquals(10, params.leftMargin);
		assertEquals(20, params.topMargin);

		PopUpsBridgeClass.SetPopUpsViewSize(0, 0, 0, 0);
		assertEquals("no size fills the parent", ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().width);
		// Arguments are red, green, blue, alpha, so 255, 0, 0, 128 is half-transparent red,
		// Color.argb(128, 255, 0, 0).
		PopUpsBridgeClass.SetBackgroundColor(255, 0, 0, 128);
		assertEquals(Color.argb(128, 255, 0, 0), shadowOf(view).getBackgroundColor());
	}

	@Test
	public void backKeyGoesToTheShownPopUpNotToTheGame() {
		WebView view = showLoaded();
		MainActivity activity = controller.get();
		// The keys enter through the activity's dispatchKeyEvent, so the activity must hand them
		// to a shown pop-up before the game's input handler.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("the pop-up hid itself", View.INVISIBLE, view.getVisibility());
		String calls = EngineCalls.since(mark);
		assertTrue(calls, calls.contains("PopUpsBridgeClass.nativeOnViewState(1)"));
		assertFalse(calls, calls.contains("InputHandler.nativeOnKey(4"));
		assertFalse(activity.isFinishing());

		// With no pop-up shown, the back key goes to the game again.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Key code 4 is KEYCODE_BACK; a single down event now reaches InputHandler with true.
		assertTrue(EngineCalls.since(mark).contains("InputHandler.nativeOnKey(4, true"));
	}

	@Test
	public void errorsAnswerTheirCodes() {
		// An empty URL is refused before any WebView is added, and the engine gets error message
		// 1.
		assertEquals(PopUpsManager.PopUpsError.E_FILE_NOT_VALID.getValue(), PopUpsBridgeClass.ShowPopUpsView(""));
		assertNull("nothing was added", popUp());
		assertTrue(EngineCalls.since(mark).contains("PopUpsBridgeClass.nativeOnErrorMessage(1)"));

		// A page that fails to load is reported, and the pop-up never shows.
		assertEquals(0, PopUpsBridgeClass.ShowPopUpsView(url + ".missing"));
		WebView view = popUp();
		WebResourceRequest request = new WebResourceRequest() {
			public Uri getUrl() { return Uri.parse(url + ".missing"); }
			public boolean isForMainFrame() { return true; }
			public boolean isRedirect() { return false; }
			public boolean hasGesture() { return false; }
			public String getMethod() { return "GET"; }
			public Map<String, String> getRequestHeaders() { return null; }
		};
		WebResourceError error = new WebResourceError() {
			public int getErrorCode() { return -6; }
			public CharSequence getDescription() { return "net::ERR_FILE_NOT_FOUND"; }
		};
		// The error comes before onPageFinished, so the finished callback leaves the view hidden;
		// the state becomes E_VS_NOT_DOWNLOAD and the engine gets error message 3.
		shadowOf(view).getWebViewClient().onReceivedError(view, request, error);
		shadowOf(view).getWebViewClient().onPageFinished(view, url + ".missing");
		assertEquals(View.INVISIBLE, view.getVisibility());
		assertEquals(PopUpsManager.ViewState.E_VS_NOT_DOWNLOAD.getValue(), PopUpsBridgeClass.PopUpsViewState());
		assertTrue(EngineCalls.since(mark).contains("PopUpsBridgeClass.nativeOnErrorMessage(3)"));

		// Before InitPopUps, or after a destroy, there is no view to show in.
		PopUpsBridgeClass.DestroyPopUps();
		// Once destroyed there is nothing to show in until InitPopUps runs again.
		assertEquals(PopUpsManager.PopUpsError.E_FAILED_TO_CREATE_WEBVIEW.getValue(), PopUpsBridgeClass.ShowPopUpsView(url));
	}

	@Test
	public void pausingTheGamePausesThePopUp() {
		WebView view = showLoaded();
		// The activity's pause and resume are passed on to the pop-up's WebView.
		controller.pause();
		assertTrue(shadowOf(view).wasOnPauseCalled());
		controller.resume();
		assertTrue(shadowOf(view).wasOnResumeCalled());
	}
}
