package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

/**
 * Encodes content for a web view.
 */
interface ContentEncoder {
    fun encode(content: String): String
}
