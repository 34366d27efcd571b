package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context

/**
 * An implementation of [AssetReader] that reads text content from asset files.
 *
 * @param context The Android [Context], which provides access to the application's resources and assets.
 */
class AssetTextReader(private val context: Context) : AssetReader {

    /**
     * Reads the content of an asset file as a string.
     *
     * @param fileName The name of the asset file to be read.
     * @return The content of the asset file as a string.
     * @throws java.io.FileNotFoundException If the specified asset file cannot be found.
     * @throws java.io.IOException If an I/O error occurs reading from the asset file.
     */
    override fun readAsset(fileName: String): String = context.assets.open(fileName).bufferedReader().use { bufferedReader ->
        bufferedReader.readText()
    }
}
