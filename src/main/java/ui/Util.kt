package ui

import android.content.Context
import android.util.DisplayMetrics

/**
 * dp and px conversions for views, scaled by the screen's densityDpi / 160: 10 dp at 480 dpi is
 * 30 px.
 */
object Util {
    @JvmStatic
    fun convertDpToPixel(dp: Float, context: Context): Float {
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    @JvmStatic
    fun convertPixelsToDp(px: Float, context: Context): Float {
        return px / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }
}
