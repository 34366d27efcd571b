package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.util.Base64
import kotlin.text.trimIndent

/**
 * An implementation of [ContentEncoder] that encodes content to Base64 format.
 */
class Base64ContentEncoder : ContentEncoder {

    /**
     * Encodes the given content string to Base64 format.
     *
     * @param content The string content to be encoded.
     * @return The Base64 encoded string.
     */
    override fun encode(content: String): String {
        // trimIndent drops common indentation and blank first and last lines. The bytes are UTF-8,
        // and NO_WRAP keeps the output on one line.
        val contentInBytes = content.trimIndent().toByteArray()
        return Base64.encodeToString(contentInBytes, Base64.NO_WRAP)
    }
}
