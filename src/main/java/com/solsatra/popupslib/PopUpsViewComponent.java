package com.solsatra.popupslib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The pop-up: one WebView inside the parent layout of PopUpsManager. Its view state and errors
 * go to native code through PopUpsManager. The WebView is touched on the UI thread only.
 */
public class PopUpsViewComponent {
	private final PopUpsManager manager;
	private WebView webView = null;
	private PopUpsManager.ViewState viewState = PopUpsManager.ViewState.E_VS_NOT_DOWNLOAD;
	private boolean showWhenLoaded = true;
	private boolean loadFailed = false;
	private int positionX = 0;
	private int positionY = 0;
	private int backgroundColor = Color.TRANSPARENT;

	public PopUpsViewComponent(PopUpsManager manager) {
		this.manager = manager;
	}

	/**
	 * Loads the url into the WebView, which is added to the parent layout on the first call. The
	 * view stays invisible until the page has loaded; its state is reported then.
	 */
	public PopUpsManager.PopUpsError ShowComponent(boolean bVisible, String url) {
		Utils.LogDebug("[PopUpsViewComponent][ShowComponent] url: %s", url);
		if (url == null || !URLUtil.isValidUrl(url)) {
			return Fail(PopUpsManager.PopUpsError.E_FILE_NOT_VALID);
		}
		ViewGroup parent = manager.GetParentLayout();
		if (manager.GetParentActivity() == null || parent == null) {
			return Fail(PopUpsManager.PopUpsError.E_BRIDGE_CLASS_NEVER_INIT);
		}
		if (webView == null) {
			try {
				webView = CreateWebView(manager.GetParentActivity());
			} catch (Exception e) {
				return Fail(PopUpsManager.PopUpsError.E_FAILED_TO_CREATE_WEBVIEW);
			}
			parent.addView(webView);
			ApplyPosition();
		}
		showWhenLoaded = bVisible;
		loadFailed = false;
		webView.loadUrl(url);
		return PopUpsManager.PopUpsError.E_SUCCESSFUL;
	}

	private WebView CreateWebView(Activity activity) {
		WebView view = new WebView(activity);
		view.getSettings().setJavaScriptEnabled(true);
		view.getSettings().setAllowFileAccess(true);
		view.setBackgroundColor(backgroundColor);
		view.setVisibility(View.INVISIBLE);
		view.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				manager.ShowProgressDialogue("", true);
				manager.OnDownloadState(PopUpsManager.PopUpsError.E_FILE_DOWNLONDING.getValue());
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				manager.ShowProgressDialogue("", false);
				if (loadFailed || webView != view) return;
				manager.OnDownloadState(PopUpsManager.PopUpsError.E_SUCCESSFUL.getValue());
				view.setVisibility(showWhenLoaded ? View.VISIBLE : View.INVISIBLE);
				SetViewState(showWhenLoaded ? PopUpsManager.ViewState.E_VS_VISIBLE : PopUpsManager.ViewState.E_VS_INVISIBLE);
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				if (!request.isForMainFrame()) return;
				Utils.LogDebug("[PopUpsViewComponent][onReceivedError] %s", error.getDescription());
				loadFailed = true;
				manager.ShowProgressDialogue("", false);
				manager.OnDownloadState(PopUpsManager.PopUpsError.E_FILE_DOWNLOND_FAILED.getValue());
				Fail(PopUpsManager.PopUpsError.E_FILE_DOWNLOND_FAILED);
			}
		});
		return view;
	}

	private PopUpsManager.PopUpsError Fail(PopUpsManager.PopUpsError error) {
		Utils.LogDebug("[PopUpsViewComponent] error: %s", error);
		manager.OnErrorMessage(error.getValue());
		return error;
	}

	private void SetViewState(PopUpsManager.ViewState state) {
		viewState = state;
		manager.OnViewState(state.getValue());
	}

	private void RunOnUiThread(Runnable r) {
		Activity activity = manager.GetParentActivity();
		if (activity != null) {
			activity.runOnUiThread(r);
		}
	}

	/**
	 * Hides the view; it stays in the layout with its page, and a page still loading stays hidden.
	 */
	public void HideComponent() {
		if (webView != null) {
			showWhenLoaded = false;
			webView.setVisibility(View.INVISIBLE);
			SetViewState(PopUpsManager.ViewState.E_VS_INVISIBLE);
		}
	}

	/**
	 * Takes the view out of the layout and frees it. No view component exists afterwards.
	 */
	public void OnDestroy() {
		if (webView != null) {
			ViewGroup parent = (ViewGroup) webView.getParent();
			if (parent != null) {
				parent.removeView(webView);
			}
			webView.destroy();
			webView = null;
		}
		SetViewState(PopUpsManager.ViewState.E_VS_UNDEFINED);
	}

	public void OnPause() {
		if (webView != null) {
			webView.onPause();
		}
	}

	public void OnResume() {
		if (webView != null) {
			webView.onResume();
		}
	}

	/**
	 * Runs the script in the page; its result is dropped.
	 */
	public void CallJavascript(final String query) {
		RunOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (webView != null) {
					webView.evaluateJavascript(query, null);
				}
			}
		});
	}

	/**
	 * Runs the script in the page and hands its result, as JSON, to native code with the id.
	 */
	public void EvaluateJavascript(final String query, final long unique_ID) {
		RunOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (webView != null) {
					webView.evaluateJavascript(query, new ValueCallback<String>() {
						@Override
						public void onReceiveValue(String value) {
							PopUpsBridgeClass.OnJavaScriptEvaluation(value, unique_ID);
						}
					});
				}
			}
		});
	}

	public void SetBackgroundColor(int r, int g, int b, int a) {
		backgroundColor = Color.argb(a, r, g, b);
		RunOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (webView != null) {
					webView.setBackgroundColor(backgroundColor);
				}
			}
		});
	}

	/**
	 * Places the view at (x, y) in its parent with the given size; a size of 0 or less fills
	 * the parent.
	 */
	public void setPositionSettings(int x, int y, int width, int height) {
		positionX = x;
		positionY = y;
		manager.SetComponentSize(width, height);
		RunOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (webView != null) {
					ApplyPosition();
				}
			}
		});
	}

	private void ApplyPosition() {
		int width = manager.GetPopUpsViewWidth();
		int height = manager.GetPopUpsViewHeight();
		ViewGroup.LayoutParams params = webView.getLayoutParams();
		params.width = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT;
		if (params instanceof ViewGroup.MarginLayoutParams) {
			((ViewGroup.MarginLayoutParams) params).setMargins(positionX, positionY, 0, 0);
		}
		webView.setLayoutParams(params);
	}

	public int getPopUpsViewState() {
		return viewState.getValue();
	}

	/**
	 * While the pop-up shows, the back key goes back in its page history, or hides it at the
	 * first page. Returns false when no pop-up shows, so the key goes on to the game.
	 */
	public boolean onBackPressed() {
		if (webView == null || viewState != PopUpsManager.ViewState.E_VS_VISIBLE) {
			return false;
		}
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			HideComponent();
		}
		return true;
	}

	/**
	 * Hands a controller action on to the page, which draws and drives the pop-up.
	 */
	public void OnControllerEvent(int action_ID, double value) {
		CallJavascript("OnControllerEvent(" + action_ID + "," + value + ")");
	}
}
