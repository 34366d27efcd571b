/*
 * Deferred half of ActivityEventHandler.dispatch: when run, it emits the stored prefixed name into
 * the owner's scope with both flags false and the activity as the only argument.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

import java.util.Collections;

final class ShowTask extends Task2 {
    private ActivityEventHandler owner;
    private String eventName;
    private Activity activity;

    ShowTask(ActivityEventHandler owner, String eventName, Activity activity) {
        this.owner = owner;
        this.eventName = eventName;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The scope is read from the owner at run time.
        Scope.emit(this.owner.scope, this.eventName, false, false, Collections.singletonList(this.activity));
    }
}
