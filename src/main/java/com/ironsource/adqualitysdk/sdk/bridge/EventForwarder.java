/*
 * Turns each onEvent call into one immediate Scope emission and two DeliverTasks posted to the
 * same scope, one non-async and one async.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class EventForwarder implements CallContext {
    final Scope scope;

    EventForwarder(Scope scope) {
        this.scope = scope;
    }

    @Override
    public final void onEvent(String name, List<Object> args) {
        Scope.emit(scope, name, true, false, args);
        // The final argument to post always equals the task's own isAsync flag.
        Scope.post(scope, new DeliverTask(this, name, false, args), false);
        Scope.post(scope, new DeliverTask(this, name, true, args), true);
    }

}
