/*
 * Runs a bound function when called as a RefreshListener, passing this task as the first argument
 * ahead of the stored arguments.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class DeferredTask implements RefreshListener {
    private List list;
    private FieldInfo fieldInfo;
    private Context2 f;
    private Scope scope;

    DeferredTask(List list, FieldInfo fieldInfo, Context2 function, Scope scope) {
        this.list = list;
        this.fieldInfo = fieldInfo;
        this.f = function;
        this.scope = scope;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.RefreshListener
    public final void execute() {
        // This task is inserted at the front only for the duration of the call and removed after
        // it. On a normal return, the stored list ends up as it started.
        this.list.add(0, this);
        this.fieldInfo.invoke(this.f, this.scope, this.list);
        this.list.remove(0);
    }
}
