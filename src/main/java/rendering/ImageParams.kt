/*
 * Pairs an image resource with the scale type used to fit it.
 */
package rendering

import io.bidmachine.rendering.model.ScaleType

class ImageParams(
    val scaleType: ScaleType,
    val resource: ImageResource
)
