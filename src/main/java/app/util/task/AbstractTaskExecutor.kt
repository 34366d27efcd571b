/*
 * Gives TaskExecutor its schedule and cancel on top of two queue hooks that subclasses supply.
 * Scheduling first dequeues the same task without cancelling it, so a rescheduled task is moved
 * rather than queued twice.
 */
package app.util.task

import io.bidmachine.util.b_2

abstract class AbstractTaskExecutor : TaskExecutor {
    override fun schedule(task: Runnable, delay: Long) {
        removeTask(task, false)
        postDelayed(task, delay)
    }

    override fun cancel(task: Runnable) {
        removeTask(task, true)
    }

    protected abstract fun postDelayed(task: Runnable, delay: Long)

    protected abstract fun removeFromQueue(task: Runnable)

    private fun removeTask(task: Runnable, needCancel: Boolean) {
        (task as? b_2)?.also {
            try {
                it.a(needCancel)
            } catch (e: Throwable) {
            }
        }
        try {
            removeFromQueue(task)
        } catch (e: Throwable) {
        }
    }
}
