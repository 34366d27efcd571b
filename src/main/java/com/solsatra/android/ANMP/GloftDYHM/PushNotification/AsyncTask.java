/*
 * Base class for work whose Integer result is handed back on the UI thread. Subclasses override
 * onPostExecute or onCancelled, and the cancelled flag picks which one runs once the Runnable is
 * posted through SUtils.runOnUiThread.
 */
package com.solsatra.android.ANMP.GloftDYHM.PushNotification;

import com.solsatra.android.ANMP.GloftDYHM.GLUtils.SUtils;

public abstract class AsyncTask {
    private boolean cancelled;

    protected void onCancelled() {
    }

    protected void onPostExecute(Integer result) {
    }

    // Delivers the result on the UI thread, or reports the cancellation instead.
    private void dispatchResult(Integer result) {
        final Integer res = result;
        SUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any exception thrown by either override is caught here, so it does not escape
                // the posted Runnable.
                try {
                    if (AsyncTask.this.cancelled) {
                        AsyncTask.this.onCancelled();
                    } else {
                        AsyncTask.this.onPostExecute(res);
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
