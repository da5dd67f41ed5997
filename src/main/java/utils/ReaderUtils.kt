/*
 * Screen-size helpers and a stack blur for reader images. fastblur copies the bitmap and blurs
 * each row into separate r, g and b arrays. It then blurs each column of those arrays back into
 * the pixel array and writes that to the copy. Both passes keep a ring buffer of the window's
 * pixels and running sums, so each step adds the pixel entering the window and drops the one
 * leaving it.
 */
package utils

import android.content.Context
import android.graphics.Bitmap
import android.util.DisplayMetrics
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.max

object ReaderUtils {

    /** Width of the screen in dp; 0 without a context. */
    @JvmStatic
    fun getScreenWidthDP(context: Context?): Int {
        val metrics = context?.resources?.displayMetrics ?: return 0
        // Divides by the density scale and truncates, so 1080 px wide at density 3.0 gives 360.
        return (metrics.widthPixels / metrics.density).toInt()
    }

    /** dp to pixels with the context's density, rounded: 10dp at 480 dpi gives 30. */
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int {
        val metrics = context.resources.displayMetrics
        // Math.round rounds halves up, so 1 dp at 420 dpi (2.625 px) gives 3.
        return Math.round(dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT))
    }

    /**
     * Stack blur of a copy of the bitmap; the source is left as it is. A radius below 1 gives the
     * copy unblurred.
     */
    @JvmStatic
    fun fastblur(context: Context?, sentBitmap: Bitmap, radius: Int): Bitmap {
        // The copy is made mutable, which the final setPixels needs; a bitmap with no known config
        // is copied as ARGB_8888.
        val bitmap = sentBitmap.copy(sentBitmap.config ?: Bitmap.Config.ARGB_8888, true)
        if (radius < 1) return bitmap

        val w = bitmap.width
        val h = bitmap.height
        val pix = IntArray(w * h)
        bitmap.getPixels(pix, 0, w, 0, 0, w, h)

        val wm = w - 1
        val hm = h - 1
        val wh = w * h
        val div = radius + radius + 1
        val r = IntArray(wh)
        val g = IntArray(wh)
        val b = IntArray(wh)
        val vmin = IntArray(max(w, h))
        // divsum becomes (radius + 1) squared, the total of the triangle weights: radius 2 gives
        // weights 1,2,3,2,1, which sum to 9.
        var divsum = (div + 1) shr 1
        divsum *= divsum
        // Lookup table that divides a weighted sum by divsum; its 256 * divsum entries cover the
        // largest possible sum, 255 * divsum.
        val dv = IntArray(256 * divsum) { it / divsum }
        val stack = Array(div) { IntArray(3) }
        val r1 = radius + 1

        var yi = 0
        var yw = 0
        for (y in 0 until h) {
            var rinsum = 0; var ginsum = 0; var binsum = 0
            var routsum = 0; var goutsum = 0; var boutsum = 0
            var rsum = 0; var gsum = 0; var bsum = 0
            // Fills the window around the row's first pixel, repeating the edge pixel for indices
            // outside 0..wm. Entries right of centre go to the in-sums, and the centre and entries
            // left of it go to the out-sums.
            for (i in -radius..radius) {
                val p = pix[yi + min(wm, max(i, 0))]
                val sir = stack[i + radius]
                sir[0] = (p and 0xff0000) shr 16
                sir[1] = (p and 0x00ff00) shr 8
                sir[2] = p and 0x0000ff
                val rbs = r1 - abs(i)
                rsum += sir[0] * rbs; gsum += sir[1] * rbs; bsum += sir[2] * rbs
                if (i > 0) { rinsum += sir[0]; ginsum += sir[1]; binsum += sir[2] }
                else { routsum += sir[0]; goutsum += sir[1]; boutsum += sir[2] }
            }
            var stackpointer = radius
            for (x in 0 until w) {
                r[yi] = dv[rsum]; g[yi] = dv[gsum]; b[yi] = dv[bsum]
                rsum -= routsum; gsum -= goutsum; bsum -= boutsum
                // The oldest entry leaves the window and its slot takes the pixel entering on the
                // right, clamped to the last column. vmin is filled on row 0 and reused for every
                // later row.
                var sir = stack[(stackpointer - radius + div) % div]
                routsum -= sir[0]; goutsum -= sir[1]; boutsum -= sir[2]
                if (y == 0) vmin[x] = min(x + radius + 1, wm)
                val p = pix[yw + vmin[x]]
                sir[0] = (p and 0xff0000) shr 16
                sir[1] = (p and 0x00ff00) shr 8
                sir[2] = p and 0x0000ff
                rinsum += sir[0]; ginsum += sir[1]; binsum += sir[2]
                rsum += rinsum; gsum += ginsum; bsum += binsum
                // After advancing, the entry at stackpointer is the new centre, which moves from
                // the in-half to the out-half.
                stackpointer = (stackpointer + 1) % div
                sir = stack[stackpointer % div]
                routsum += sir[0]; goutsum += sir[1]; boutsum += sir[2]
                rinsum -= sir[0]; ginsum -= sir[1]; binsum -= sir[2]
                yi++
            }
            yw += w
        }
        for (x in 0 until w) {
            var rinsum = 0; var ginsum = 0; var binsum = 0
            var routsum = 0; var goutsum = 0; var boutsum = 0
            var rsum = 0; var gsum = 0; var bsum = 0
            var yp = -radius * w
            for (i in -radius..radius) {
                yi = max(0, yp) + x
                val sir = stack[i + radius]
                sir[0] = r[yi]; sir[1] = g[yi]; sir[2] = b[yi]
                val rbs = r1 - abs(i)
                rsum += r[yi] * rbs; gsum += g[yi] * rbs; bsum += b[yi] * rbs
                if (i > 0) { rinsum += sir[0]; ginsum += sir[1]; binsum += sir[2] }
                else { routsum += sir[0]; goutsum += sir[1]; boutsum += sir[2] }
                // yp stops advancing at the last row, so a window reaching past the bottom repeats
                // that row; max(0, yp) does the same at the top.
                if (i < hm) yp += w
            }
            yi = x
            var stackpointer = radius
            for (y in 0 until h) {
                // pix still holds the source pixel at yi, so its alpha is kept and only the colour
                // channels are replaced.
                pix[yi] = (0xff000000.toInt() and pix[yi]) or (dv[rsum] shl 16) or (dv[gsum] shl 8) or dv[bsum]
                rsum -= routsum; gsum -= goutsum; bsum -= boutsum
                var sir = stack[(stackpointer - radius + div) % div]
                routsum -= sir[0]; goutsum -= sir[1]; boutsum -= sir[2]
                // vmin now holds row offsets (row times w), overwriting the column indices from
                // the horizontal pass.
                if (x == 0) vmin[y] = min(y + r1, hm) * w
                val p = x + vmin[y]
                sir[0] = r[p]; sir[1] = g[p]; sir[2] = b[p]
                rinsum += sir[0]; ginsum += sir[1]; binsum += sir[2]
                rsum += rinsum; gsum += ginsum; bsum += binsum
                stackpointer = (stackpointer + 1) % div
                sir = stack[stackpointer]
                routsum += sir[0]; goutsum += sir[1]; boutsum += sir[2]
                rinsum -= sir[0]; ginsum -= sir[1]; binsum -= sir[2]
                yi += w
            }
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h)
        return bitmap
    }
}
