/*
 * Delivers one broadcast to the main thread. There it invokes the receiver's function with the
 * argument list the async path would have built: receiver, context, intent, then the bound
 * arguments.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;

final class BroadcastRunnable extends Task2 {
    private BroadcastHandler bridgeBroadcastReceiver;
    private Context receiverContext;
    private Intent receiverIntent;

    BroadcastRunnable(BroadcastHandler broadcastHandler, Context context, Intent intent) {
        this.bridgeBroadcastReceiver = broadcastHandler;
        this.receiverContext = context;
        this.receiverIntent = intent;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task2
    public final void run() {
        // The argument list is built when the task runs, so it reflects the bound list at that
        // moment, not at the moment the task was posted.
        this.bridgeBroadcastReceiver.fieldInfo.invoke(this.bridgeBroadcastReceiver.callContext, this.bridgeBroadcastReceiver.scope, ViewEventHandlers.buildArgs(this.bridgeBroadcastReceiver.args, this.bridgeBroadcastReceiver, this.receiverContext, this.receiverIntent));
    }
}
