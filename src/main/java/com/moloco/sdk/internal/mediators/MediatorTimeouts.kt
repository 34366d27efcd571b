package com.moloco.sdk.internal.mediators

import kotlin.time.DurationUnit
import kotlin.time.Duration
import kotlin.time.toDuration

/**
 * Centralized timeout management for mediation sources.
 */

/**
 * Returns the short timeout duration for the specified mediator.
 * @param mediatorName The name of the mediator, or null if not applicable.
 */
internal fun getShortTimeout(mediatorName: String?): Duration =
    when (mediatorName) {
        "LevelPlay", "AdMob", "MAX" -> 8.toDuration(DurationUnit.SECONDS)
        else -> 60.toDuration(DurationUnit.SECONDS)
    }

/**
 * Returns the medium timeout duration for the specified mediator.
 * @param mediatorName The name of the mediator, or null if not applicable.
 */
internal fun getMediumTimeout(mediatorName: String?): Duration =
    when (mediatorName) {
        "LevelPlay", "AdMob", "MAX" -> 26.toDuration(DurationUnit.SECONDS)
        else -> 60.toDuration(DurationUnit.SECONDS)
    }

/**
 * Returns the default timeout duration for the specified mediator.
 * @param mediatorName The name of the mediator, or null if not applicable.
 */
internal fun getDefaultTimeout(mediatorName: String?): Duration {
    // The default is the short timeout: 8s for LevelPlay, AdMob and MAX, and 60s otherwise,
    // including null.
    return getShortTimeout(mediatorName)
}

/**
 * Returns the fallback timeout duration for the specified mediator.
 * @param mediatorName The name of the mediator, or null if not applicable.
 */
internal fun getFallbackTimeout(mediatorName: String?): Duration {
    // The fallback values differ from the short and medium ones: MAX gets 8s and AdMob 58s.
    // LevelPlay, null and any other name get 60s.
    return when (mediatorName) {
        "MAX" -> 8.toDuration(DurationUnit.SECONDS)
        "AdMob" -> 58.toDuration(DurationUnit.SECONDS)
        else -> 60.toDuration(DurationUnit.SECONDS)
    }
}
