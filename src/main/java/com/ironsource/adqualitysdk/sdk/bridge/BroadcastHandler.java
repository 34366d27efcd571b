/*
 * Forwards each broadcast it receives to a bound function. The arguments are this receiver, the
 * receiving context, the intent, then the bound arguments. With async set, the function runs
 * inside onReceive. Otherwise a BroadcastRunnable repeats the same call on the main thread,
 * reading the fields left package-visible for it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

final class BroadcastHandler extends BroadcastReceiver {
    final FieldInfo fieldInfo;
    final Context2 callContext;
    final Scope scope;
    /**
     * May be null; buildArgs then passes only the receiver, context and intent.
     */
    final List args;
    private boolean async;
    private ViewEventHandlers handlers;

    BroadcastHandler(ViewEventHandlers handlers, boolean async, FieldInfo info, Context2 context, Scope scope, List args) {
        this.handlers = handlers;
        this.async = async;
        this.fieldInfo = info;
        this.callContext = context;
        this.scope = scope;
        this.args = args;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if (this.async) {
            this.fieldInfo.invoke(this.callContext, this.scope, ViewEventHandlers.buildArgs(this.args, this, context, intent));
        } else {
            // The context and intent are captured in the task so that they are still available
            // after onReceive returns.
            MainThreadDispatcher.post(new BroadcastRunnable(this, context, intent));
        }
    }
}
