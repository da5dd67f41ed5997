/*
 * Picks a single muted accent color from a book cover image and caches it by cover URL. A cached
 * color is handed to the callback at once; otherwise Palette runs asynchronously and the callback
 * fires only if a swatch is found. The raw swatch is then clamped by normalizeColor before it is
 * cached and delivered.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.header

import android.graphics.drawable.Drawable
import androidx.collection.LruCache
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import androidx.palette.graphics.Palette
import com.melnevex.tunwalai.android.utils.PaletteBitmapCompat

object EbookDetailCoverColorExtractor {
    /**
     * Holds at most 50 URL-to-color entries, dropping the least recently used.
     */
    private val colorCache = LruCache<String, Int>(50)

    fun getCachedColor(coverImageUrl: String): Int? {
        return colorCache[coverImageUrl]
    }

    fun extract(
        coverImageUrl: String,
        drawable: Drawable,
        onColorExtracted: (Int) -> Unit,
    ) {
        colorCache[coverImageUrl]?.let {
            onColorExtracted(it)
            return
        }

        val requestedBitmap = drawable.toBitmap()
        // If a separate copy comes back here, the generate listener recycles it; the caller's
        // drawable bitmap is left alone.
        val softwareBitmap = PaletteBitmapCompat.ensureSoftwareBitmap(requestedBitmap)
        // Palette scales the bitmap down to at most 12544 pixels (112 by 112) before quantizing it
        // into up to 16 colors.
        Palette.from(softwareBitmap)
            .resizeBitmapArea(12544)
            .maximumColorCount(16)
            .generate { palette ->
                // Release the temporary software copy once the palette is generated
                if (softwareBitmap !== requestedBitmap) {
                    softwareBitmap.recycle()
                }
                // If no swatch exists or the palette is null, nothing is cached and the callback
                // is never called.
                val rawColor = palette?.mutedSwatch?.rgb
                    ?: palette?.darkMutedSwatch?.rgb
                    ?: palette?.dominantSwatch?.rgb
                    ?: return@generate

                val normalizedColor = normalizeColor(rawColor)
                colorCache.put(coverImageUrl, normalizedColor)
                onColorExtracted(normalizedColor)
            }
    }

    /**
     * Caps saturation at 0.58 and clamps lightness to 0.24–0.58; pure white (lightness 1) becomes
     * a mid grey at 0.58.
     */
    internal fun normalizeColor(color: Int): Int {
        val hsl = FloatArray(3)
        ColorUtils.colorToHSL(color, hsl)
        hsl[1] = hsl[1].coerceAtMost(0.58f)
        hsl[2] = hsl[2].coerceIn(0.24f, 0.58f)
        return ColorUtils.HSLToColor(hsl)
    }
}
