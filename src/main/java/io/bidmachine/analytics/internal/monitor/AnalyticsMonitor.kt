/*
 * Buffers analytics events for one configured source in a store and uploads them. handleEvents
 * launches a coroutine that records the keys of session events under a trace id, writes every
 * event to the store, then loads the trace's stored events and sends them. Events whose write
 * threw are sent afterwards. sendEvents prepares a batch, posts it with a SendRequest built from
 * SourceInfo, and uses the result to remove, mark pending or rewrite events.
 */
package io.bidmachine.analytics.internal.monitor

import com.explorestack.protobuf.Struct
import io.bidmachine.analytics.ReaderConfig
import io.bidmachine.analytics.internal.dao.EventDao
import io.bidmachine.analytics.internal.environment.AnalyticsEnvironment
import io.bidmachine.analytics.internal.event.AnalyticsEvent
import io.bidmachine.analytics.internal.request.SendRequest
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class AnalyticsMonitor(parentEnv: AnalyticsEnvironment, private val sourceInfo: SourceInfo, private val store: EventDao) {

    val name = sourceInfo.config.name
    /**
     * A SupervisorJob means a failure in one launched batch does not cancel other batches on this
     * monitor's scope.
     */
    private val scope = CoroutineScope(
        CoroutineName("AnalyticsMonitor: ${sourceInfo.config.name}") + SupervisorJob() + parentEnv.dispatcher
    )

    fun handleEvents(traceId: String, events: List<AnalyticsEvent>) {
        scope.launch {
            val failedEvents = mutableListOf<AnalyticsEvent>()
            // Only events with a session id are recorded under traceId, and storeEvents discards
            // any failure through runCatching.
            val notForegroundEvents = events.filter { it.sessionId != null }
            storeEvents(traceId, notForegroundEvents)
            events.forEach { event ->
                sendEvent(event).also { result ->
                    if (result.isFailure) {
                        // A failure means the store write threw or returned a failed Result, so
                        // the event is posted directly instead of through loadAndSend.
                        failedEvents.add(event)
                    }
                }
            }
            loadAndSend(traceId)
            if (failedEvents.isNotEmpty()) {
                sendEvents(failedEvents)
            }
        }
    }

    private fun storeEvents(traceId: String, events: List<AnalyticsEvent>) = runCatching {
        store.storeEvents(traceId, events.map { it.key })
    }

    /**
     * An empty or failed load sends nothing, and runCatching absorbs any throw from loading or
     * sending.
     */
    private suspend fun loadAndSend(traceId: String) = runCatching {
        store.loadEvents(traceId).also { result ->
            if (result.isSuccess) {
                result.getOrThrow().let {
                    if (it.isNotEmpty()) {
                        sendEvents(it)
                    }
                }
            }
        }
    }

    /**
     * Any Throwable from the store becomes Result.failure, which handleEvents collects for
     * resending.
     */
    private fun sendEvent(event: AnalyticsEvent): Result<Any?> = try {
        if (event.sessionId != null) {
            store.insert(event)
        } else {
            // Events without a session id replace the stored event with the same name and key
            val oldEvent = store.find(event.name, event.key).getOrNull()
            if (oldEvent == null) {
                store.insert(event)
            } else {
                // With uniqueOnly, an old value of 5 and a new value of 5 give foreground false,
                // while a new value of 6 gives true. Without uniqueOnly, foreground is always
                // true.
                val isForeground = if (sourceInfo.config.uniqueOnly) {
                    event.value != oldEvent.value
                } else {
                    true
                }
                // The new event keeps the stored event's identification.
                val eventToStore = event.copy(
                    identification = oldEvent.identification,
                    foreground = isForeground
                )
                store.update(eventToStore)
            }
        }
    } catch (e: Throwable) {
        Result.failure(e)
    }

    private suspend fun sendEvents(events: List<AnalyticsEvent>) {
        // If prepare fails, no request is made and the events are left as they are.
        store.prepare(events).apply {
            if (isSuccess) {
                // await suspends the caller until the request and its store updates finish.
                scope.async {
                    SendRequest(
                        baseUrl = sourceInfo.config.url,
                        name = sourceInfo.config.name,
                        payload = sourceInfo.payload,
                        events = events,
                        sendingOptions = sourceInfo.options
                    ).send().also { result ->
                        // On success the session events are dropped and the others are queued and stored again
                        if (result.isSuccess) {
                            store.remove(events.filter { event -> event.sessionId != null })
                            val foregroundEvents = events.filter { event -> event.sessionId == null }
                            store.markPending(foregroundEvents)
                            foregroundEvents.forEach { sendEvent(it) }
                        } else {
                            // On failure every event in the batch, session events included, is
                            // marked pending.
                            store.markPending(events)
                        }
                    }
                }.await()
            }
        }
    }

    class SourceInfo(
        val config: ReaderConfig,
        private val label: String,
        val payload: Struct,
        val options: SendRequest.SendOptions,
    )
}
