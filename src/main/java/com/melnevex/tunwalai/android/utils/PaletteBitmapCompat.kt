/*
 * Returns a bitmap whose pixels software code can read. On API 26 and above, a HARDWARE bitmap is
 * copied to an immutable ARGB_8888 bitmap. All other bitmaps are returned unchanged.
 */
package com.melnevex.tunwalai.android.utils

import android.graphics.Bitmap
import android.os.Build
import androidx.annotation.RequiresApi

object PaletteBitmapCompat {
    fun ensureSoftwareBitmap(bitmap: Bitmap): Bitmap {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ensureSoftwareBitmapFromO(bitmap)
        } else {
            bitmap
        }
    }

    @RequiresApi(26)
    private fun ensureSoftwareBitmapFromO(bitmap: Bitmap): Bitmap {
        return if (bitmap.config == Bitmap.Config.HARDWARE) {
            // If copy returns null, the original hardware bitmap is returned.
            bitmap.copy(Bitmap.Config.ARGB_8888, false) ?: bitmap
        } else {
            bitmap
        }
    }
}
