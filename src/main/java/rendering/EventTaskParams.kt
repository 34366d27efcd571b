/*
 * Binds an event type to a source name and a list of task values.
 */
package rendering

import io.bidmachine.rendering.model.EventType
import java.util.Locale

class EventTaskParams(
    val eventType: EventType,
    source: String,
    val eventTaskParamsList: List<EventTaskParamsValue>
) {

    /**
     * Lowercased with Locale.ENGLISH so the result does not depend on the device locale; "Click"
     * becomes "click".
     */
    val source = source.lowercase(Locale.ENGLISH)
}
