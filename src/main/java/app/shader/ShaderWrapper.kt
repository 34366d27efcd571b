/*
 * Adapts one fixed Shader to ShaderSource, ignoring useNative.
 */
package app.shader

import android.graphics.Shader

class ShaderWrapper(private val shader: Shader): ShaderSource {
    override fun getShader(useNative: Boolean): Shader {
        return shader
    }
}
