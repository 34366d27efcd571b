/*
 * Describes one animation by its event, style, optional timing function, duration and optional
 * direction, with the event kept private.
 */
package rendering

import io.bidmachine.rendering.model.AnimationDirectionType
import io.bidmachine.rendering.model.AnimationEventType
import io.bidmachine.rendering.model.AnimationFunctionType
import io.bidmachine.rendering.model.AnimationStyleType

class AnimationParams(
    private val event: AnimationEventType,
    val style: AnimationStyleType,
    val function: AnimationFunctionType?,
    val duration: Long,
    private val direction: AnimationDirectionType?
) {

    /**
     * Falls back to Left when no direction was given, so callers never receive null.
     */
    fun getDirection(): AnimationDirectionType {
        return direction ?: AnimationDirectionType.Left
    }
}
