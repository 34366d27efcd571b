package app.shader

import android.graphics.Shader

/**
 * Gives the shader to paint with; useNative asks for the platform's own shader where there is one.
 */
interface ShaderSource {
    fun getShader(useNative: Boolean): Shader
}
