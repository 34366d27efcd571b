/*
 * A Handler bound to the given Looper. A message whose what is 1 runs TaskRunner.access$35700 for
 * its TaskRunner on that looper's thread. Any other message goes to the default Handler handling.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

// 任务运行器处理器：内部Handler对象
final class TaskRunnerHandler extends Handler {
    private TaskRunner taskRunner;

    TaskRunnerHandler(TaskRunner taskRunner, Looper looper) {
        super(looper);
        this.taskRunner = taskRunner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            TaskRunner.access$35700(taskRunner);
        } else {
            super.handleMessage(msg);
        }
    }
}
