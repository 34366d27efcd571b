/*
 * Describes a gradient by its type, its direction and its colours given as strings.
 */
package rendering

import io.bidmachine.rendering.model.GradientDirection
import io.bidmachine.rendering.model.GradientType

class GradientParams(
    val type: GradientType,
    val direction: GradientDirection,
    val colors: List<String>
)
