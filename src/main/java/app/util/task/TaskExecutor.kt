/*
 * Immediate execution is just scheduling with zero delay, and the try variants turn any thrown
 * Throwable into a false result instead of letting it propagate to the caller.
 */
package app.util.task

interface TaskExecutor {
    fun tryExecute(task: Runnable): Boolean {
        return try {
            execute(task)
            true
        } catch (e: Throwable) {
            false
        }
    }

    fun trySchedule(task: Runnable, delay: Long): Boolean {
        return try {
            schedule(task, delay)
            true
        } catch (e: Throwable) {
            false
        }
    }

    fun execute(task: Runnable) {
        schedule(task, 0)
    }

    fun schedule(task: Runnable, delay: Long)

    fun cancel(task: Runnable)
}
