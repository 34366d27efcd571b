/*
 * Deferred delivery step created by EventForwarder: when run, it emits the stored event into the
 * owner's scope with the third flag false and the stored isAsync as the fourth.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class DeliverTask extends AbstractTask {
    private EventForwarder owner;
    private String eventName;
    private boolean isAsync;
    private List args;

    DeliverTask(EventForwarder owner, String eventName, boolean isAsync, List args) {
        this.owner = owner;
        this.eventName = eventName;
        this.isAsync = isAsync;
        this.args = args;
    }

    @Override
    public final void run() {
        // owner.scope is read at run time rather than captured in the constructor.
        Scope.emit(this.owner.scope, this.eventName, false, this.isAsync, this.args);
    }
}
