/*
 * Shows a non-cancelable two-step dialog while the app is in unfolded mode. Stage 1 asks the
 * player to fold the device, and its OK or Back opens stage 2, which asks whether to exit. YES
 * ends the whole process, while NO or Back returns to stage 1. The activity finishes itself, and
 * drops the dialog, on any configuration change or pause. So folding the device or leaving the app
 * closes the block and returns control to the screen below.
 */
package com.solsatra.android.ANMP.GloftDYHM.UnfoldBlocker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.appcompat.R;

public class UnfoldBlockerActivity extends Activity {

	/**
	 * Set in onPause so that onResume knows this instance has been paused.
	 */
	private boolean wasPaused = false;
	private AlertDialog dialog = null;
	
	/**
	 * finishAffinity closes this task's activities before System.exit stops the process.
	 */
	private void exitApp() {
		hideDialog();
		finishAffinity();
		System.exit(0);
	}

	private void dismissAndFinish() {
		hideDialog();
		finish();
	}

	private void hideDialog() {
		// The reference is cleared only when the dialog was showing. A dialog that was built but
		// is hidden stays in the field, and showAlert will show it again instead of building a new
		// stage.
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
		}
	}

	private void buildDialog(int stage) {
		dialog = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert).create();
		dialog.setTitle(null);
		dialog.setCancelable(false);

		switch (stage) {
		case 1:
			dialog.setMessage("Sunny Castle Park doesn't support unfolded mode. Please fold your device to keep playing.");

			dialog.setButton(DialogInterface.BUTTON_POSITIVE,
					"OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (which == DialogInterface.BUTTON_POSITIVE) {
								hideDialog();
								showAlert(2);
							}
						}
					});

			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Only the first key-down of Back or gamepad B is handled, and repeats and
					// key-ups fall through. The stage switch is posted 300 ms later rather than
					// done inside the key callback.
					if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() < 1) {
						if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_BUTTON_B) {
							new Handler().postDelayed(new Runnable() {
								public void run() {
									hideDialog();
									showAlert(2);
								}
							}, 300);
							return true;
						}
					}
					return false;
				}
			});
			break;

		case 2:
			dialog.setMessage("Sunny Castle Park does not support playing in unfolded state,\nDo you want to exit the game?");

			dialog.setButton(DialogInterface.BUTTON_POSITIVE,
					"YES",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (which == DialogInterface.BUTTON_POSITIVE) {
								exitApp();
							}
						}
					});
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
					"NO",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (which == DialogInterface.BUTTON_NEGATIVE) {
								hideDialog();
								showAlert(1);
							}
						}
					});

			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() < 1) {
						if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_BUTTON_B) {
							new Handler().postDelayed(new Runnable() {
								public void run() {
									hideDialog();
									showAlert(1);
								}
							}, 300);
							return true;
						}
					}
					return false;
				}
			});
			break;
		}
	}

	/**
	 * A dialog for the given stage is built only when none is held, so callers run hideDialog
	 * first to change stages.
	 */
	private void showAlert(int stage) {
		if (dialog == null) {
			buildDialog(stage);
		}
		
		dialog.show();
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismissAndFinish();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		wasPaused = true;
		dismissAndFinish();
	}

	@Override
	public void onResume() {
		super.onResume();

		if (wasPaused) {
			dismissAndFinish();
			wasPaused = false;
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		showAlert(1);
	}

}
