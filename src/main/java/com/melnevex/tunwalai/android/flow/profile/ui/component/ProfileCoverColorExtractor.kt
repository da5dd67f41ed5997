/*
 * Computes a colour from a cover image with Palette and caches it per URL in an LRU cache of at
 * most 50 entries. Later calls for the same URL get the cached colour without generating a palette
 * again.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.collection.LruCache
import androidx.core.graphics.drawable.toBitmap
import androidx.palette.graphics.Palette
import com.melnevex.tunwalai.android.utils.PaletteBitmapCompat

object ProfileCoverColorExtractor {

    private val colorCache = LruCache<String, Int>(50)

    fun getCachedColor(coverImageUrl: String): Int? {
        return colorCache[coverImageUrl]
    }

    /**
     * On a cache hit the callback runs synchronously before returning. Otherwise it runs later,
     * from Palette's asynchronous generate listener.
     */
    fun extract(coverImageUrl: String, drawable: Drawable, onColorExtracted: (Int) -> Unit) {
        colorCache[coverImageUrl]?.let {
            onColorExtracted(it)
            return
        }

        val rawBitmap: Bitmap = drawable.toBitmap()
        val bitmap = PaletteBitmapCompat.ensureSoftwareBitmap(rawBitmap)
        Palette.from(bitmap).generate { palette ->
            // Release the software copy made only for palette generation
            if (bitmap !== rawBitmap) {
                bitmap.recycle()
            }
            val defaultColor = Color.parseColor("#FDEBDD")
            // Prefers the vibrant swatch, then the dominant swatch, then the fixed default. A null
            // palette also yields the default.
            val color = palette?.getVibrantColor(palette.getDominantColor(defaultColor))
                ?: defaultColor
            colorCache.put(coverImageUrl, color)
            onColorExtracted(color)
        }
    }
}
