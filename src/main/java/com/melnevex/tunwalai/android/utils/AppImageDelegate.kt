/*
 * Builds a Lottie image delegate that turns each asset's file name into a bitmap. It decodes an
 * inline base64 data URI when the name is one, and otherwise looks up preloaded bytes in the given
 * map. Both paths share one set of decode options.
 */
package com.melnevex.tunwalai.android.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import com.airbnb.lottie.ImageAssetDelegate

object AppImageDelegate {

    fun getDelegate(
        context: Context,
        images: Map<String, ByteArray>
    ): ImageAssetDelegate =
          ImageAssetDelegate { asset ->
            val filename = asset.fileName
            val optionsNO = BitmapFactory.Options()
            optionsNO.inScaled = true
            // Marks the source as 160 dpi, the baseline density; with inScaled set, the decoded
            // bitmap is scaled to the device density.
            optionsNO.inDensity = 160

            // The base64 marker must sit after position 0, and everything after the first comma is
            // the payload. For example, "data:x;base64,xyz" gives "xyz".
            if (filename.startsWith("data:") && filename.indexOf("base64,") > 0) {
                val bytes = try {
                    val data = filename.substring(filename.indexOf(',') + 1)
                    Base64.decode(data, Base64.DEFAULT)
                } catch (e: IllegalArgumentException) {
                    // Malformed base64 makes decode throw, and returning null leaves Lottie with
                    // no bitmap for this asset.
                    return@ImageAssetDelegate null
                }
                return@ImageAssetDelegate BitmapFactory.decodeByteArray(
                    bytes,
                    0,
                    bytes.size,
                    optionsNO
                )

            } else {
                // A name missing from the map, or mapped to null, yields null.
                if (images.containsKey(filename)) {
                    val bytes = images[filename]
                    return@ImageAssetDelegate bytes?.let { b ->
                        BitmapFactory.decodeByteArray(b, 0, b.size, optionsNO)
                    }
                } else {
                    return@ImageAssetDelegate null
                }

            }

        }
}
