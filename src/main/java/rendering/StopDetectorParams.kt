/*
 * Settings for a stop detector: check interval, ratio bounds, on and repeat flags, stop condition
 * and a list of integer algorithm values.
 */
package rendering

import io.bidmachine.rendering.model.StopDetectorAfter

class StopDetectorParams(
    val interval: Long,
    val minRatio: Double,
    val enabled: Boolean,
    val repeatable: Boolean,
    val stopAfter: StopDetectorAfter,
    val maxRatio: Double,
    val algorithms: List<Int>
)
