/*
 * Runs a RunnableTask's function on the main thread. It uses that task's context and scope with an
 * argument list that was already built.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class RunnableTaskStep extends Task2 {
    private RunnableTask runnableTask;
    private List buildArgs;

    RunnableTaskStep(RunnableTask runnableTask, List list) {
        this.runnableTask = runnableTask;
        this.buildArgs = list;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task2
    public final void run() {
        // The function, context and scope are read from the task when this step runs.
        this.runnableTask.fieldInfo.invoke(this.runnableTask.f, this.runnableTask.scope, this.buildArgs);
    }
}
