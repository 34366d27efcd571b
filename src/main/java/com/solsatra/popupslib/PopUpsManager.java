package com.solsatra.popupslib;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

/**
 * Single shared manager created lazily by GetInstance. It holds the parent activity and layout,
 * the one PopUpsViewComponent and the progress dialog.
 */
public class PopUpsManager {
	/**
	 * These numbers are what native code receives through OnErrorMessage and ShowPopUpsView, so
	 * they must stay as they are.
	 */
	public enum PopUpsError {
		E_UNDEFINED(-1),
		E_SUCCESSFUL(0),
		E_FILE_NOT_VALID(1),
		E_FILE_DOWNLONDING(2),
		E_FILE_DOWNLOND_FAILED(3),
		E_BRIDGE_CLASS_NEVER_INIT(4),
		E_UNZIP_FAILED(5),
		E_FAILED_TO_CREATE_WEBVIEW(6);

		private final int m_Value;

		PopUpsError(int value) {
			this.m_Value = value;
		}

		public int getValue() {
			return m_Value;
		}
	}


	/**
	 * These numbers are what native code receives through OnViewState and PopUpsViewState.
	 */
	public enum ViewState {
		E_VS_UNDEFINED(-1),
		E_VS_NOT_DOWNLOAD(0),
		E_VS_INVISIBLE(1),
		E_VS_VISIBLE(2);

		private final int m_Value;

		ViewState(int value) {
			this.m_Value = value;
		}

		public int getValue() {
			return m_Value;
		}
	}

	/**
	 * Resources
	 */
	private static PopUpsManager s_singletonInstance = null;
	private Activity activity;

	private ViewGroup parentLayout;

	private int popUpsViewWidth = 0;
	private int popUpsViewHeight = 0;
	private PopUpsViewComponent popUpsView = null;

	private ProgressDialog progressDialog;

	private PopUpsManager() {
	}

	/**
	 * The only instance of the class.
	 *
	 * @return PopUpsManager instance.
	 */
	public static PopUpsManager GetInstance() {
		if (s_singletonInstance == null) {
			s_singletonInstance = new PopUpsManager();
		}

		return s_singletonInstance;
	}

	public static boolean IsPopupShow() {
		// True only when a manager exists and its view reports E_VS_VISIBLE (2). With no view the
		// state is -1, so this is false.
		if (s_singletonInstance != null && s_singletonInstance.getPopUpsViewState() == ViewState.E_VS_VISIBLE.getValue()) {
			return true;
		}
		return false;
	}

	/**
	 * Does not create the manager. Returns false when no manager or no view exists.
	 */
	public static boolean handleBackKey() {
		if (null != s_singletonInstance) {
			return s_singletonInstance.onBackPressed();
		} else {
			return false;
		}
	}

	private boolean onBackPressed() {
		if (popUpsView != null) {
			return popUpsView.onBackPressed();
		}
		return false;
	}

	/**
	 * Call javascript function.
	 *
	 * @param input_Str The java script to be run after loading.
	 */
	public void CallJavascript(String input_Str) {
		if (popUpsView != null) {
			popUpsView.CallJavascript(input_Str);
		}
	}

	/**
	 * Call javascript function. the result forwarded to native using Unique_ID
	 *
	 * @param input_Str The java script to be run after loading.
	 * @param Unique_ID unque id of the request.
	 */
	public void EvaluateJavascript(String input_Str, long Unique_ID) {
		if (popUpsView != null) {
			popUpsView.EvaluateJavascript(input_Str, Unique_ID);
		}
	}

	/**
	 * Get the parent activity.
	 *
	 * @return parent Activity.
	 */
	public Activity GetParentActivity() {
		return this.activity;
	}

	/**
	 * Get the parent layout.
	 *
	 * @return parent ViewGroup.
	 */
	public ViewGroup GetParentLayout() {
		return this.parentLayout;
	}

	/**
	 * Get PopUpsViewHeight.
	 */
	public int GetPopUpsViewHeight() {
		return popUpsViewHeight;
	}

	/**
	 * Get PopUpsViewWidth.
	 */
	public int GetPopUpsViewWidth() {
		return popUpsViewWidth;
	}

	/**
	 * Hide Pop-Ups View.
	 */
	public void HideComponent() {
		this.getPopUpsView().HideComponent();
	}

	/**
	 * Forwards a controller event to the view.
	 *
	 * @param action_id the id of the controller action.
	 * @param value     the value of the action.
	 */
	public void OnControllerEvent(int action_id, double value) {
		this.popUpsView.OnControllerEvent(action_id, value);
	}

	public void OnDestroy() {
		// Nothing to do when the view was never created or has already been cleared.
		if (this.popUpsView == null) return;
		// A second destroy after the references are cleared only logs.
		if (this.activity != null) {
			this.popUpsView.OnDestroy();
			// Must run while activity is still set, because ShowProgressDialogue posts through
			// activity.
			ShowProgressDialogue("", false);

			// Once cleared, the calls that check popUpsView become no-ops until initPopUpsView is
			// called again.
			this.popUpsView = null;
			this.parentLayout = null;
			this.activity = null;
		} else {
			Utils.LogDebug("[PopUpsManager][OnDestroy] PopUpsManager attempted a destroy on a null activity (possible double destroy?)");
		}
	}

	/**
	 * Native function to forward the download state.
	 */
	public void OnDownloadState(int value) {
		PopUpsBridgeClass.OnDownloadState(value);
	}

	/**
	 * Native function to forward error value.
	 */
	public void OnErrorMessage(int value) {
		PopUpsBridgeClass.OnErrorMessage(value);
	}

	public void OnPause() {
		this.popUpsView.OnPause();
	}

	public void OnResume() {
		this.popUpsView.OnResume();
	}

	/**
	 * Native function to forward the state of the view.
	 */
	public void OnViewState(int value) {
		PopUpsBridgeClass.OnViewState(value);
	}

	/**
	 * Open the url in a browser app.
	 *
	 * @param url the url to open; nothing happens if it is null or empty.
	 */
	public void OpenBrowser(String url) {
		if (url == null || url.isEmpty()) return;
		Utils.LogDebug("[PopUpsManager][OpenBrowser] url: %s", url);
		// Any exception is caught and only logged. That includes a null activity and no app able
		// to handle the url.
		try {
			Intent i = new Intent(Intent.ACTION_VIEW,
					Uri.parse(url));
			activity.startActivity(i);
		} catch (Exception e) {
			Utils.LogDebug("[PopUpsManager][OpenBrowser] failed");
		}
	}

	/**
	 * Set the back ground color of the WebView.
	 *
	 * @param r r value of the color.
	 * @param g g value of the color.
	 * @param b b value of the color.
	 * @param a a value of the color.
	 */
	public void SetBackgroundColor(int r, int g, int b, int a) {
		popUpsView.SetBackgroundColor(r, g, b, a);
	}

	/**
	 * Set the component width and height variables.
	 *
	 * @param PopUpsViewWidth  The width of the component.
	 * @param PopUpsViewHeight The height of the component.
	 */
	public void SetComponentSize(int PopUpsViewWidth, int PopUpsViewHeight) {
		this.popUpsViewWidth = PopUpsViewWidth;
		this.popUpsViewHeight = PopUpsViewHeight;
	}

	/**
	 * Stores the parent activity and layout used by the webview.
	 *
	 * @param activity     The parent Activity
	 * @param parentLayout The parent view for the webview
	 */
	public void SetParent(Activity activity, ViewGroup parentLayout) {
		// Both must be non-null. Otherwise the previous values are kept and E_UNDEFINED (-1) is
		// sent to native code.
		if (activity != null && parentLayout != null) {
			this.activity = activity;
			this.parentLayout = parentLayout;
		} else {
			OnErrorMessage(PopUpsError.E_UNDEFINED.getValue());
		}
	}

	/**
	 * Show Pop-Ups View.
	 */
	public PopUpsError ShowComponent(boolean bVisible, String url) {
		PopUpsError errorRes = PopUpsError.E_UNDEFINED;
		// The view is null before initPopUpsView and after OnDestroy. E_FAILED_TO_CREATE_WEBVIEW
		// (6) is then both reported to native code and returned.
		if (null == this.getPopUpsView()) {
			Utils.LogDebug("[PopUpsManager][ShowComponent] error: null == getPopUpsView()");
			errorRes = PopUpsError.E_FAILED_TO_CREATE_WEBVIEW;
			OnErrorMessage(errorRes.getValue());
			return errorRes;
		}

		Utils.LogDebug("[PopUpsManager][ShowComponent] calling getPopUpsView().ShowComponent()");
		errorRes = getPopUpsView().ShowComponent(bVisible, url);
		return errorRes;
	}

	/**
	 * Show Pop-Ups progress dialogue.
	 */
	public void ShowProgressDialogue(final String message, final boolean visible) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Any existing dialog is dismissed first, so at most one is referenced. The
					// new dialog cannot be cancelled by the user.
					if (visible == true) {
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						progressDialog = new ProgressDialog(activity);
						progressDialog.setCancelable(false);
						progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						progressDialog.setMessage(message);
						progressDialog.show();
					} else {
						if (progressDialog != null) {
							// Dismissed and then released, so a later hide call with no dialog does
							// nothing.
							progressDialog.dismiss();
							progressDialog = null;
						}
					}
				} catch (Exception ex) {
				}
			}
		});
	}

	public PopUpsViewComponent getPopUpsView() {
		return popUpsView;
	}

	public int getPopUpsViewState() {
		if (getPopUpsView() != null) {
			return getPopUpsView().getPopUpsViewState();
		}

		// -1 means no view component exists.
		return PopUpsManager.ViewState.E_VS_UNDEFINED.getValue();
	}

	public boolean initPopUpsView() {
		popUpsView = new PopUpsViewComponent(this);
		return true;
	}

	/**
	 * Forwards a screen size change to native code.
	 */
	public void onScreenSizeChanged() {
		// Goes straight to native code without touching the view.
		PopUpsBridgeClass.nativeOnScreenSizeChanged();
	}

	public void setPopUpsViewPositionSettings(int width, int height, int tx, int ty) {
		if (popUpsView != null) {
			getPopUpsView().setPositionSettings(width, height, tx, ty);
		}
	}
}
