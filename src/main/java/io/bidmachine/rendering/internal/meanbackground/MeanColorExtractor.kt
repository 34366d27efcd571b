/*
 * Computes one average color for a square region of a bitmap. The box is clipped to the bitmap,
 * its pixels are read through PixelsExtractor, and ColorUtils averages them with a sampling step
 * chosen from the clipped area. ColorSamplingConfig holds the default color and the step bounds,
 * and hands step selection to a pluggable SamplingStrategy.
 */
package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Bitmap
import android.graphics.Rect
import io.bidmachine.util.ColorUtils
import io.bidmachine.util.MathUtils
import io.bidmachine.util.RectUtils
import kotlin.math.roundToInt

class MeanColorExtractor(
    private val config: ColorSamplingConfig,
    private val pixelsExtractor: PixelsExtractor
) {
    fun extractMeanColor(
        image: Bitmap,
        squareBox: Rect
    ): Int {
        val extractionBox = squareBox
        // A box that cannot be cropped to the bitmap yields the configured default color without
        // reading any pixels.
        val croppedRect = RectUtils.cropToBitmap(image, extractionBox) ?: return config.defaultColor
        val pixels = pixelsExtractor.extractPixels(image, croppedRect)
        // The step is sized from the clipped box rather than the requested one, so a box partly
        // outside the bitmap is judged by its visible part only.
        val stepSize =
            config.computeSampleStepFor(croppedRect)
        return ColorUtils.calculateMeanColor(
            colorArray = pixels,
            hasAlpha = image.hasAlpha(),
            sampleStep = stepSize
        )
    }

    class ColorSamplingConfig(
        val defaultColor: Int,
        val maxDimensionPx: Int,
        val minSampleStepPx: Int,
        val maxSampleStepPx: Int,
        val samplingStrategy: SamplingStrategy
    ) {
        fun computeSampleStepFor(
            box: Rect
        ): Int {
            return samplingStrategy.computeSampleStep(
                width = box.width(),
                height = box.height(),
                maxDimensionPx = maxDimensionPx,
                minSampleStep = minSampleStepPx,
                maxSampleStep = maxSampleStepPx
            )
        }

        /**
         * The strategy is compared with !=, so two configs match only when their strategies are
         * equal; DefaultSamplingStrategy is a singleton object, so it always equals itself.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ColorSamplingConfig) return false

            if (defaultColor != other.defaultColor) return false
            if (maxDimensionPx != other.maxDimensionPx) return false
            if (minSampleStepPx != other.minSampleStepPx) return false
            if (maxSampleStepPx != other.maxSampleStepPx) return false
            if (samplingStrategy != other.samplingStrategy) return false

            return true
        }

        override fun hashCode(): Int {
            var result = defaultColor.hashCode()
            result = 31 * result + maxDimensionPx.hashCode()
            result = 31 * result + minSampleStepPx.hashCode()
            result = 31 * result + maxSampleStepPx.hashCode()
            result = 31 * result + samplingStrategy.hashCode()
            return result
        }

        override fun toString(): String {
            return "Config(defaultColor=$defaultColor, maxDimensionPx=$maxDimensionPx, minSampleStepPx=$minSampleStepPx, maxSampleStepPx=$maxSampleStepPx, samplingStrategy=$samplingStrategy)"
        }

        interface SamplingStrategy {
            fun computeSampleStep(
                width: Int,
                height: Int,
                maxDimensionPx: Int,
                minSampleStep: Int,
                maxSampleStep: Int
            ): Int

            object DefaultSamplingStrategy : SamplingStrategy {
                override fun computeSampleStep(
                    width: Int,
                    height: Int,
                    maxDimensionPx: Int,
                    minSampleStep: Int,
                    maxSampleStep: Int
                ): Int {
                    // t is the box area as a fraction of maxDimensionPx squared: with max 512, a
                    // 256x256 box gives 65536/262144 = 0.25 and a 512x512 box gives 1. t is not
                    // clamped here, so a larger box, such as 1024x512, passes 2.
                    val t = (width * height).toFloat() / (maxDimensionPx * maxDimensionPx)
                    // Interpolates between minSampleStep and maxSampleStep by t and rounds to the
                    // nearest integer; with the default 1..8 range, t = 0.25 gives 2.75, which
                    // rounds to 3.
                    val interpolatedStep = MathUtils.lerp(minSampleStep, maxSampleStep, t).roundToInt()
                    return interpolatedStep
                }
            }
        }
    }
}
