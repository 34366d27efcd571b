package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

/**
 * Reads an asset file's content as a string.
 */
interface AssetReader {
    fun readAsset(fileName: String): String
}
