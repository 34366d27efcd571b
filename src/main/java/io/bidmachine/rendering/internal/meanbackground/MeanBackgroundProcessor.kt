/*
 * Starts asynchronous mean-background detection for a view. Each public call wraps a composite
 * extractor in a MeanBackgroundTask and hands it to a coroutine task manager on the background
 * dispatcher. Some components are created once per processor and reused by every request: the
 * image capturer, color extractor, performance measurer, pixels extractor and the two fixed
 * configs. The pixel sampler and mean color extractor are rebuilt on each call because they embed
 * defaultColor. The full and lite paths differ only in the composite they use and in whether
 * extractorConfig is passed to it.
 */
package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Color
import android.view.View
import background.BackgroundHelper
import background.BackgroundHelperImpl
import io.bidmachine.rendering.internal.ScheduledThreadPool
import io.bidmachine.util.log.LoggerInstance
import io.bidmachine.util.taskmanager.coroutine.CoroutineTaskManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.SupervisorJob
import logging.DefaultLogger

class MeanBackgroundProcessor(
    private val coroutineContext: CoroutineContext = SupervisorJob() + ScheduledThreadPool.getInstance().backgroundDispatcher(),
    private val config: DetectorConfig = DetectorConfig()
) {
    /**
     * Lazy, so no task manager is created until the first extraction request arrives.
     */
    private val taskManager by lazy { CoroutineTaskManager(coroutineContext) }
    private val backgroundHelper: BackgroundHelper by lazy { BackgroundHelperImpl() }
    private val logger: LoggerInstance by lazy { DefaultLogger() }

    private val performanceMeasurer by lazy {
        PerformanceMeasurer(logger)
    }

    private val colorExtractor by lazy {
        ColorExtractor()
    }
    private val meanBackgroundExtractor by lazy {
        // Builds an ImageCapturer whose min and max capture sizes are the two ends of
        // dimensionsRangePx, which are 200 and 512 px with the default config.
        ImageCapturer(
            ImageCapturer.Config(
                minDimensionPx = config.dimensionsRangePx.first,
                maxDimensionPx = config.dimensionsRangePx.last,
                scalingStrategy = ImageCapturer.Config.ScalingStrategy.Default
            ),
            ScheduledThreadPool.getInstance(),
            backgroundHelper.renderer()
        )
    }

    /**
     * Created eagerly; every pixel sampler and mean color extractor this processor builds shares
     * this one instance.
     */
    private val pixelsExtractor: PixelsExtractor = PixelsExtractorImpl()

    /**
     * Offset and sample size come straight from the config, and the fixed pixel size is the upper
     * end of dimensionsRangePx, 512 by default; only the full path receives this config.
     */
    private val extractorConfig = ExtractorConfig(
        ExtractorConfig.Options(
            config.maxOffsetPx,
            config.maxSampleSizePx,
            PixelSize.Fixed(config.dimensionsRangePx.last)
        )
    )

    /**
     * One sampling config is reused by every pixel sampler, with the same fixed 512 px default
     * size as extractorConfig.
     */
    private val samplingStrategy = MeanBackgroundExtractorImpl.Config(
        35,
        PixelSize.Fixed(config.dimensionsRangePx.last)
    )


    /**
     * Queues one task and returns at once; later, on the main dispatcher, onFinished gets a
     * non-null value or onFallback runs when the value is null.
     */
    fun extractMeanBackground(
        view: View,
        defaultColor: Int?,
        onFallback: () -> Unit,
        onFinished: (meanBackground: Any?) -> Unit
    ) {
        taskManager.execute(
            MeanBackgroundTask(
                view = view,
                timeoutMs = 1_000,
                meanBackgroundExtractor =
                CipherStateA(
                    this.colorExtractor,
                    this.meanBackgroundExtractor,
                    this.createPixelSampler(defaultColor),
                    this.extractorConfig,
                    this.createMeanColorExtractor(defaultColor),
                    this.performanceMeasurer
                ),
                performanceMeasurer = performanceMeasurer,
                onFallback = onFallback,
                onFinished = onFinished
            )
        )
    }

    /**
     * Built per call because the color matcher embeds defaultColor; a null defaultColor is passed
     * through unchanged here, whereas createMeanColorExtractor substitutes black.
     */
    private fun createPixelSampler(defaultColor: Int?): MeanBackgroundExtractorImpl {
        val colorMatcher = ColorMatcher(
            config = ColorMatcher.Config(
                defaultColor = defaultColor,
                alphaThreshold = config.detectorAlphaThreshold,
                tolerance = config.detectorTolerance,
                brightnessThreshold = config.detectorBrightnessThreshold
            )
        )
        return MeanBackgroundExtractorImpl(
            coroutineContext = coroutineContext,
            samplingStrategy = samplingStrategy,
            colorMatcher = colorMatcher,
            pixelsExtractor = pixelsExtractor
        )
    }

    /**
     * A null defaultColor becomes Color.BLACK, so extractMeanColor always has a concrete color to
     * return when the box cannot be cropped to the bitmap.
     */
    private fun createMeanColorExtractor(defaultColor: Int?): MeanColorExtractor {
        return MeanColorExtractor(
            config = MeanColorExtractor.ColorSamplingConfig(
                defaultColor = defaultColor ?: Color.BLACK,
                maxDimensionPx = config.dimensionsRangePx.last,
                minSampleStepPx = config.sampleStepRangePx.first,
                maxSampleStepPx = config.sampleStepRangePx.last,
                samplingStrategy = MeanColorExtractor.ColorSamplingConfig.SamplingStrategy.DefaultSamplingStrategy
            ),
            pixelsExtractor = pixelsExtractor
        )
    }

    /**
     * Uses the same task, 1 s timeout and callbacks as extractMeanBackground, but the composite is
     * CipherStateC and it receives no extractorConfig.
     */
    fun extractMeanBackgroundLite(
        view: View,
        defaultColor: Int?,
        onFallback: () -> Unit,
        onFinished: (meanBackground: Any?) -> Unit
    ) {
        taskManager.execute(
            MeanBackgroundTask(
                view = view,
                timeoutMs = 1_000,
                meanBackgroundExtractor =
                CipherStateC(
                    this.colorExtractor,
                    this.meanBackgroundExtractor,
                    this.createPixelSampler(defaultColor),
                    this.createMeanColorExtractor(defaultColor),
                    this.performanceMeasurer
                ),
                performanceMeasurer = performanceMeasurer,
                onFallback = onFallback,
                onFinished = onFinished
            )
        )
    }

    /**
     * The ends of dimensionsRangePx bound image capture, and its upper end also fixes the
     * extractor and sampling sizes; sampleStepRangePx bounds the mean color sampling step.
     */
    class DetectorConfig(
        val dimensionsRangePx: IntRange = 200..512,

        val maxOffsetPx: Int = 5,

        val maxSampleSizePx: Int = 25,
        val sampleStepRangePx: IntRange = 1..8,

        val detectorAlphaThreshold: Float = 0.01f,
        val detectorTolerance: Float = 0.02f,
        val detectorBrightnessThreshold: Float = 0.04f
    ) {
        /**
         * Floats are compared with compareTo, so NaN equals NaN and 0.0f differs from -0.0f;
         * Float.hashCode in hashCode follows the same rule, so equal configs hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DetectorConfig) return false

            if (dimensionsRangePx != other.dimensionsRangePx) return false
            if (maxOffsetPx != other.maxOffsetPx) return false
            if (maxSampleSizePx != other.maxSampleSizePx) return false
            if (sampleStepRangePx != other.sampleStepRangePx) return false
            if (detectorAlphaThreshold.compareTo(other.detectorAlphaThreshold) != 0) return false
            if (detectorTolerance.compareTo(other.detectorTolerance) != 0) return false
            if (detectorBrightnessThreshold.compareTo(other.detectorBrightnessThreshold) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            var result = dimensionsRangePx.hashCode()
            result = 31 * result + maxOffsetPx.hashCode()
            result = 31 * result + maxSampleSizePx.hashCode()
            result = 31 * result + sampleStepRangePx.hashCode()
            result = 31 * result + detectorAlphaThreshold.hashCode()
            result = 31 * result + detectorTolerance.hashCode()
            result = 31 * result + detectorBrightnessThreshold.hashCode()
            return result
        }

        override fun toString(): String {
            return "Config(dimensionsRangePx=$dimensionsRangePx, maxOffsetPx=$maxOffsetPx, maxSampleSizePx=$maxSampleSizePx, sampleStepRangePx=$sampleStepRangePx, detectorAlphaThreshold=$detectorAlphaThreshold, detectorTolerance=$detectorTolerance, detectorBrightnessThreshold=$detectorBrightnessThreshold)"
        }

    }

    private companion object
}
