package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context

/**
 * AssetFileReader class for reading files from the assets folder.
 */
class AssetFileReader(val context: Context) : AssetLoader {
    
    /**
     * @param fileName the name of the file to read.
     * @return the content of the file as a string.
     */
    override fun readAsset(fileName: String) = 
        context.assets.open(fileName).bufferedReader().use { it.readText() }
}
