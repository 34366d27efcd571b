/*
 * Groups an algorithm type with its threshold and tolerance values.
 */
package rendering

import io.bidmachine.rendering.model.BrokenCreativeAlgorithmType

class BrokenCreativeAlgorithmParams(
    val type: BrokenCreativeAlgorithmType,
    val threshold: Float,
    val tolerance: Float
)
