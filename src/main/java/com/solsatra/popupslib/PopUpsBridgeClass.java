package com.solsatra.popupslib;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Interface between Native code and java code.
 */
@SuppressWarnings("unused")
public class PopUpsBridgeClass {
	/**
	 * Set only by InitBridgeLibrary. HidePopUpsView does nothing while it is null; the other
	 * UI-thread calls use it directly.
	 */
	static Activity sActivity;

	/**
	 * Call javascript function.
	 *
	 * @param query The java script to be run after loading.
	 */
	public static void CallJavascript(String query) {
		Utils.LogDebug("[PopUpsBridgeClass][CallJavascript] query: %s", query);
		PopUpsManager.GetInstance().CallJavascript(query);
	}

	/**
	 * Destroy Pop-Ups View.
	 */
	public static void DestroyPopUps() {
		// Posted to the UI thread and returns at once. Any exception thrown during the destroy is
		// dropped there.
		sActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					PopUpsManager.GetInstance().OnDestroy();
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Call javascript function with return message.
	 *
	 * @param query     The java script to be run after loading.
	 * @param unique_ID The id of the request.
	 */
	public static void EvaluateJavascript(String query, final long unique_ID) {
		Utils.LogDebug("[PopUpsBridgeClass][EvaluateJavascript] query: %s", query);
		PopUpsManager.GetInstance().EvaluateJavascript(query, unique_ID);
	}

	/**
	 * Hide Pop-Ups View.
	 */
	public static void HidePopUpsView() {
		if (null != sActivity) {
			sActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						PopUpsManager.GetInstance().HideComponent();
					} catch (Exception ex) {
					}
				}
			});
		}
	}

	/**
	 * Init bridge library.
	 *
	 * @param parentView The parent view of the webview
	 * @param activity   The parent Activity
	 */
	public static void InitBridgeLibrary(Activity activity, ViewGroup parentView) {
		Utils.LogDebug("[PopUpsBridgeClass][InitBridgeLibrary] start");
		PopUpsManager.GetInstance().SetParent(activity, parentView);
		// Assigned even when SetParent rejects a null argument and reports E_UNDEFINED, so this
		// can still be null afterwards.
		sActivity = activity;
		Utils.LogDebug("[PopUpsBridgeClass][InitBridgeLibrary] end");
	}

	/**
	 * Init PopUps module.
	 */
	public static boolean InitPopUps() {
		Utils.LogDebug("[PopUpsBridgeClass][InitPopUps] start");
		// initPopUpsView always returns true and builds a new view component on every call.
		boolean res = PopUpsManager.GetInstance().initPopUpsView();
		Utils.LogDebug("[PopUpsBridgeClass][InitPopUps] end");
		return res;
	}

	/**
	 * Native function to call asset tracking.
	 *
	 * @param input_str The input string to be forward to OL.
	 */
	public static void OnAssetTracking(String input_str) {
		nativeOnAssetTracking(input_str);
	}


	/**
	 * Forwards a controller event to the view.
	 *
	 * @param action_ID the id of the controller action.
	 * @param value     the value of the action.
	 */
	public static void OnControllerEvent(int action_ID, double value) {
		Utils.LogDebug("[PopUpsBridgeClass][OnControllerEvent] controllerEvent: %d value: %f", action_ID, value);
		PopUpsManager.GetInstance().OnControllerEvent(action_ID, value);
	}

	/**
	 * Native function to forward the download state.
	 *
	 * @param value the download state.
	 */
	public static void OnDownloadState(int value) {
		nativeOnDownloadState(value);
	}

	/**
	 * Native function to forward the enumeration of the error value.
	 *
	 * @param value the error value.
	 */
	public static void OnErrorMessage(int value) {

		nativeOnErrorMessage(value);
	}

	/**
	 * Native function to forward JS result.
	 *
	 * @param return_json_obj The json string to be forward to OL.
	 * @param unique_ID       The unique_ID of the request.
	 */
	public static void OnJavaScriptEvaluation(String return_json_obj, long unique_ID) {
		nativeOnJavaScriptEvaluation(return_json_obj, unique_ID);
	}

	/**
	 * Native function to forward the state of the view.
	 *
	 * @param value the view state.
	 */
	public static void OnViewState(int value) {
		nativeOnViewState(value);
	}

	/**
	 * Open the url in a browser app.
	 *
	 * @param url the url to open; nothing happens if it is null or empty.
	 */
	public static void OpenBrowser(String url) {
		Utils.LogInfo("[PopUpsBridgeClass][OpenBrowser] url: %s", url);
		PopUpsManager.GetInstance().OpenBrowser(url);
	}

	/**
	 * Get the view state.
	 *
	 * @return the view state.
	 */
	public static int PopUpsViewState() {
		// Returns a ViewState value, or -1 (E_VS_UNDEFINED) when no view component exists.
		return PopUpsManager.GetInstance().getPopUpsViewState();
	}

	/**
	 * Set the back ground color of the WebView.
	 *
	 * @param r r value of the color.
	 * @param g g value of the color.
	 * @param b b value of the color.
	 * @param a a value of the color.
	 */
	public static void SetBackgroundColor(int r, int g, int b, int a) {
		PopUpsManager.GetInstance().SetBackgroundColor(r, g, b, a);
	}

	/**
	 * Set the position settings of the view.
	 */
	public static void SetPopUpsViewSize(int x, int y, int width, int height) {
		PopUpsManager.GetInstance().setPopUpsViewPositionSettings(x, y, width, height);
	}

	/**
	 * Show Pop-Ups View.
	 */
	public static int ShowPopUpsView(final String url) {
		Utils.LogDebug("[PopUpsBridgeClass][ShowPopUpsView] start");
		PopUpsManager.PopUpsError result = PopUpsManager.PopUpsError.E_UNDEFINED;
		try {
			// Wrapped in a FutureTask so the caller can wait for the UI-thread result and hand an
			// int back to native code.
			FutureTask<PopUpsManager.PopUpsError> call = new FutureTask<PopUpsManager.PopUpsError>(new Callable<PopUpsManager.PopUpsError>() {
				@Override
				public PopUpsManager.PopUpsError call() {
					Utils.LogDebug("[PopUpsBridgeClass][ShowPopUpsView] FutureTask<PopUpsManager.PopUpsError> start");
					return PopUpsManager.GetInstance().ShowComponent(true, url);
				}
			});
			// runOnUiThread runs the task immediately when called on the UI thread, so the get()
			// below does not wait on itself in that case.
			sActivity.runOnUiThread(call);
			// Blocks until ShowComponent has finished on the UI thread.
			result = call.get();
		} catch (Exception e) {
			// Any failure leaves result at E_UNDEFINED, so the caller gets -1. This includes a
			// null sActivity, an interrupt or an exception from ShowComponent.
			Utils.LogDebug("[PopUpsBridgeClass][ShowPopUpsView] throws Exception");
		}
		// Returns the numeric error code, e.g. 0 for E_SUCCESSFUL or 6 for
		// E_FAILED_TO_CREATE_WEBVIEW.
		return result.getValue();
	}

	/**
	 * Forwards a screen size change to native code.
	 */
	public static void onScreenSizeChanged() {
		PopUpsManager.GetInstance().onScreenSizeChanged();
	}

	/**
	 * Native function to forward asset tracking.
	 *
	 * @param input_Str The input string to be forward to OL.
	 */
	static native void nativeOnAssetTracking(String input_Str);

	/**
	 * Native function to forward the download state.
	 *
	 * @param value the download state.
	 */
	static native void nativeOnDownloadState(int value);

	/**
	 * Native function to forward the enumeration of error value.
	 *
	 * @param value the error value.
	 */
	static native void nativeOnErrorMessage(int value);

	/**
	 * Native function to forward JS result.
	 *
	 * @param JSON_string The json string to be forward to OL.
	 */
	static native void nativeOnJavaScriptEvaluation(String JSON_string, long unique_ID);

	/**
	 * Native function to forward a screen size change.
	 */
	static native void nativeOnScreenSizeChanged();

	/**
	 * Native function to forward the state of the view.
	 *
	 * @param value the view state.
	 */
	static native void nativeOnViewState(int value);
}
