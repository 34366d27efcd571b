/*
 * Repeatedly reads a batch of rules through the subclass's parseRule and hands the collected
 * entries to the batch's sink. A batch has to be set through acceptBatch or setBatch before
 * onStart runs. onStart then launches one loop that reads every rule, delivers the results when
 * isEnabled allows it, and waits for the batch interval before the next round. onStop cancels that
 * loop. Read errors become failure payloads instead of ending the loop.
 */
package io.bidmachine.analytics.internal.reader

import android.content.Context
import io.bidmachine.analytics.ReaderConfig
import io.bidmachine.analytics.internal.environment.AnalyticsEnvironment
import io.bidmachine.analytics.internal.environment.format
import io.bidmachine.analytics.internal.payload.Payload
import io.bidmachine.analytics.internal.component.LifecycleComponent
import io.bidmachine.analytics.internal.component.RuleResult
import java.io.FileNotFoundException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal abstract class PeriodicRuleReader : LifecycleComponent() {

    /**
     * SupervisorJob stops a failing child from cancelling the scope, so later launches still work.
     */
    val scope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + AnalyticsEnvironment.getInstance().coroutineContext())
    }

    private var job: Job? = null

    private var batch: ReportBatch? = null

    override fun acceptBatch(batch: Any) {
        // An object that is not a ReportBatch throws ClassCastException here.
        setBatch(batch as ReportBatch)
    }

    override fun onStart(context: Context) {
        // Cancelling first means a repeated start leaves only one loop running.
        job?.cancel()
        // The batch is captured once, so a later setBatch takes effect only on the next start.
        // With no batch, nothing is launched.
        val safeBatch = this.batch ?: return
        job = scope.launch {
            while (isActive) {
                // Rules are read one after another; failed reads are skipped
                val results = safeBatch.rules
                    .mapNotNull { rule -> readRuleSafely(rule).getOrNull() }

                // When disabled, the rules are still read but the results are dropped.
                safeBatch.sink.takeIf { isEnabled() }
                    ?.accept(results)

                // The interval is in milliseconds, and this suspension is where cancellation
                // between rounds takes effect.
                delay(safeBatch.interval)
            }
        }
    }

    override fun onStop(context: Context) {
        job?.cancel()
    }

    fun setBatch(batch: ReportBatch) {
        this.batch = batch
    }

    abstract suspend fun parseRule(rule: ReaderConfig.Rule): String?

    private suspend fun readRuleSafely(rule: ReaderConfig.Rule): Result<RuleResult.RuleResultEntry> {
        val result = runCatching { parseRule(rule) }
        val content = result.getOrNull()
        if (content != null) {
            return Result.success(RuleResult.RuleResultEntry(rule, content = content))
        }
        // A missing result without an exception is reported as an invalid read
        val throwable = result.exceptionOrNull()
        // Rethrowing lets onStop end the loop instead of the cancellation being recorded as a
        // failed read.
        if (throwable is CancellationException) throw throwable
        // A FileNotFoundException becomes READER_NO_CONTENT. Null content with no exception leaves
        // throwable null, which falls to READER_INVALID with an empty message.
        val type = when (throwable) {
            is FileNotFoundException -> Payload.ReadFailureType.READER_NO_CONTENT
            is SecurityException -> Payload.ReadFailureType.READER_NO_ACCESS
            is IllegalStateException -> Payload.ReadFailureType.READER_BAD_CONTENT
            else -> Payload.ReadFailureType.READER_INVALID
        }
        return Result.success(
            RuleResult.RuleResultEntry(
                rule,
                payload = Payload(
                    readerId = sourceId(),
                    type = type,
                    message = throwable?.format() ?: ""
                )
            )
        )
    }


    /**
     * Subclasses override this to suppress delivery to the sink.
     */
    open fun isEnabled(): Boolean = true

    class ReportBatch(
        val interval: Long,
        val rules: List<ReaderConfig.Rule>,
        val sink: RuleResult
    )

}
