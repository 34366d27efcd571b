/*
 * Carries one attach or detach call to the main thread: when run, it invokes the chosen function
 * with the listener's context and scope and the argument list that was already built.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class AttachRunnable extends Task2 {
    private AttachStateListener AttachStateListener;
    private FieldInfo fieldInfo;
    private List list;

    AttachRunnable(AttachStateListener attachStateListener, FieldInfo fieldInfo, List list) {
        this.AttachStateListener = attachStateListener;
        this.fieldInfo = fieldInfo;
        this.list = list;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task2
    public final void run() {
        // Context and scope are read from the listener when the task runs, not when it was
        // created.
        this.fieldInfo.invoke(this.AttachStateListener.context, this.AttachStateListener.scope, this.list);
    }
}
