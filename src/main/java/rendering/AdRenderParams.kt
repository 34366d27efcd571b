/*
 * Carries the settings used to render an ad: cache type, a queue of phase parameters, viewability
 * and visibility settings, an optional current phase, orientation, background, watermark and a map
 * of custom values. The nested Builder collects these and takes the viewability tracker parameters
 * up front as its only required value. Its build fills in fallbacks for cache type and visibility
 * when they were never set. The phase queue and the custom map built up in the Builder are the
 * very instances handed to the result, not copies.
 */
package rendering

import io.bidmachine.rendering.model.AdPhaseParams
import io.bidmachine.rendering.model.CacheType
import io.bidmachine.rendering.model.Orientation
import io.bidmachine.rendering.model.WatermarkParams
import io.bidmachine.util.setSafely
import io.bidmachine.util.visibilitytracking.VisibilityParams
import viewability.ViewabilityTrackerParams
import java.util.HashMap
import java.util.LinkedList
import java.util.Queue

/**
 * customParams is private with no getter here, so nothing outside this class reads it.
 */
class AdRenderParams(
    val cacheType: CacheType,
    val adPhaseParamsQueue: Queue<AdPhaseParams>,
    val viewabilityTrackerParams: ViewabilityTrackerParams,
    val visibilityParams: VisibilityParams,
    val adPhaseParams: AdPhaseParams?,
    val orientation: Orientation?,
    val background: BackgroundParams?,
    val watermarkParams: WatermarkParams?,
    private val customParams: Map<String, Any>
) {

    class Builder(private val viewabilityTrackerParams: ViewabilityTrackerParams) {
        private var cacheType: CacheType? = null
        /**
         * Phases keep the order of addAdPhaseParams calls, with the first one added at the head.
         */
        private val adPhaseQueue: Queue<AdPhaseParams> = LinkedList()
        private var adPhaseParams: AdPhaseParams? = null
        private var visibilityParams: VisibilityParams? = null
        private var orientation: Orientation? = null
        private var background: BackgroundParams? = null
        private var watermarkParams: WatermarkParams? = null
        private val customParams: MutableMap<String, Any> = HashMap()

        fun setCacheType(cacheType: CacheType): Builder = apply {
            this.cacheType = cacheType
        }

        fun addAdPhaseParams(adPhaseParams: AdPhaseParams): Builder = apply {
            adPhaseQueue.add(adPhaseParams)
        }

        fun setAdPhaseParams(adPhaseParams: AdPhaseParams?): Builder = apply {
            this.adPhaseParams = adPhaseParams
        }

        fun setVisibilityParams(visibilityParams: VisibilityParams?): Builder = apply {
            this.visibilityParams = visibilityParams
        }

        fun setOrientation(orientation: Orientation?): Builder = apply {
            this.orientation = orientation
        }

        fun setBackground(background: BackgroundParams?): Builder = apply {
            this.background = background
        }

        fun setWatermarkParams(watermarkParams: WatermarkParams?): Builder = apply {
            this.watermarkParams = watermarkParams
        }

        fun setCustomParams(customParams: Map<String, Any>?): Builder {
            // The map field is a val, so incoming entries go to setSafely on the builder's own map
            // rather than replacing the reference.
            this.customParams.setSafely(customParams)
            return this
        }

        /**
         * When cacheType or visibilityParams is null, the result of the matching fallback call is
         * used instead; the other optional values pass through as given, including null.
         */
        fun build(): AdRenderParams {
            return AdRenderParams(
                cacheType ?: io.bidmachine.rendering.internal.h_2.a.d(),
                adPhaseQueue,
                viewabilityTrackerParams,
                visibilityParams ?: VisibilityParams.d.c(),
                adPhaseParams,
                orientation,
                background,
                watermarkParams,
                customParams
            )
        }
    }
}
