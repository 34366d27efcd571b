package app.shader

import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import io.bidmachine.rendering.internal.gradient.a_2

/**
 * The fallback shader is always built, even when the native shader will be used.
 */
class GradientShader(
    bounds: RectF,
    colors: IntArray,
    bitmapConfig: Bitmap.Config = Bitmap.Config.ARGB_8888,
    private val preferNative: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU,
) : ShaderSource {
    // Create a fallback custom gradient shader
    private val fallbackShader: Shader = a_2(bounds, colors, bitmapConfig)

    // Create native shader only if on compatible API level and if preferred
    private val nativeShader: Shader? = if (preferNative && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Only built on API 33 or later and only when preferNative is set; otherwise this is null.
        NativeGradientShader(bounds, colors)
    } else {
        null
    }

    // Return the appropriate shader based on preferNative
    override fun getShader(useNative: Boolean): Shader {
        return when {
            // The native shader is returned only when it exists and both the constructor and the
            // caller ask for it.
            preferNative && nativeShader != null && useNative -> nativeShader
            else -> fallbackShader
        }
    }
}
