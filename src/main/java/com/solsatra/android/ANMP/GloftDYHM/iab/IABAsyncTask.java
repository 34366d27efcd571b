/*
 * Runs doInBackground on a new thread with a Bundle and delivers its result on the UI thread of
 * the Activity passed as context. onPreExecute runs first on the calling thread. Then
 * onPostExecute, or onCancelled when cancelled is set, runs through runOnUiThread.
 */
package com.solsatra.android.ANMP.GloftDYHM.iab;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class IABAsyncTask {
	private Context context = null;
	Bundle extras = null;

	private boolean cancelled = false;

	protected abstract Integer doInBackground(Bundle params);

	protected void onCancelled() {}

	protected void onPostExecute(Integer result) {}

	protected void onPreExecute() {}

	private void postResult(final Integer result) {
		// With a null context the result is dropped, and any other context must be an Activity or
		// the cast throws.
		if (context == null) return;

		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if (cancelled) {
						onCancelled();
					} else {
						onPostExecute(result);
					}
				} catch (Exception e) {
					logException(e);
				}
			}
		});
	}

	public final void execute(Context context) {
		// execute hands over a copy, so changes made by doInBackground do not reach the Bundle
		// given to the constructor.
		Bundle extras = new Bundle(this.extras);
		executeWith(extras, context);
	}

	public final void executeWith(Bundle extras, Context context) {
		this.context = context;
		this.extras = extras;
		onPreExecute();

		new Thread(new Runnable() {
			@Override
			public void run() {
				Integer result = doInBackground(extras);
				postResult(result);
			}
		}).start();
	}

	public IABAsyncTask(Bundle extras) {
		super();
		this.extras = extras;
	}

	public IABAsyncTask() {
		super();
	}

	private static void logException(Exception e) {
	}

}
