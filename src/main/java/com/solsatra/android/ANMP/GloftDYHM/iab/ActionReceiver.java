/*
 * Broadcast receiver that passes every intent it receives to one ActionListener fixed at
 * construction; the intent and context are ignored.
 */
package com.solsatra.android.ANMP.GloftDYHM.iab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ActionReceiver extends BroadcastReceiver {
    public interface ActionListener {
        void onAction();
    }

    private final ActionListener mListener;

    public ActionReceiver(ActionListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ActionListener listener = mListener;
        // With a null listener, each broadcast does nothing.
        if (listener != null) {
            listener.onAction();
        }
    }
}
