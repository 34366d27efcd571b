/*
 * Runs one mean-background extraction as a Task. doWork times the extraction and caps it with a
 * timeout, recycles the captured bitmap, and posts the outcome to the main dispatcher before
 * marking the task finished.
 */
package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Bitmap
import android.view.View
import io.bidmachine.rendering.internal.ScheduledThreadPool
import io.bidmachine.util.recycleSafely
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import tasks.Task

class MeanBackgroundTask(
    view: View,
    private val timeoutMs: Long,
    private val meanBackgroundExtractor: MeanBackgroundExtractor,
    private val performanceMeasurer: PerformanceMeasurer,
    private val onFallback: () -> Unit,
    private val onFinished: (meanBackground: Any?) -> Unit
) : Task() {

    /**
     * The view is held weakly so a queued task does not keep it alive; if it has been collected,
     * extraction ends with null.
     */
    private val viewReference = WeakReference(view)

    private suspend fun measureExtraction(
        coroutineContext: CoroutineContext
    ): MeanBackgroundExtractor.Result? = performanceMeasurer.measure("Mean background extraction") {
        // Yields null both on timeout and when the view is gone, and doWork treats the two cases
        // the same way.
        withTimeoutOrNull(timeoutMs) {
            val view = viewReference.get() ?: return@withTimeoutOrNull null
            meanBackgroundExtractor.extract(
                coroutineContext = coroutineContext,
                view = view
            )
        }
    }

    override suspend fun doWork(coroutineContext: CoroutineContext) {
        val result = measureExtraction(coroutineContext)
        if (result != null) {
            val value = result.meanBackground
            val image = result.image
            deliverResult(coroutineContext, value, image)
        }
        // This runs whether or not a result was delivered, so a null result finishes the task
        // without either callback.
        finish(true)
    }

    private suspend fun deliverResult(
        coroutineContext: CoroutineContext,
        value: Any?,
        image: Bitmap?
    ) {
        // Clear image because we no longer need it
        image?.recycleSafely()
        // The callbacks run on the main dispatcher but inside coroutineContext, so cancelling that
        // context's job also drops the callback; a null value selects onFallback.
        withContext(coroutineContext + ScheduledThreadPool.getInstance().mainDispatcher()) {
            if (value != null) {
                onFinished(value)
            } else {
                onFallback()
            }
        }
    }
}
