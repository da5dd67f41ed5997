// Stand-in for jp.wasabeef.transformers:coil BlurTransformation (not served): a Coil 2
// Transformation that scales the bitmap down by `sampling` and box-blurs it with `radius`
// (one horizontal and one vertical running-sum pass, edges clamped).
package jp.wasabeef.transformers.coil

import android.content.Context
import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

class BlurTransformation(
    context: Context,
    private val radius: Int = 25,
    private val sampling: Int = 1,
) : Transformation {
    override val cacheKey: String = "${BlurTransformation::class.java.name}-$radius-$sampling"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val w = maxOf(1, input.width / sampling)
        val h = maxOf(1, input.height / sampling)
        val pixels = IntArray(w * h)
        Bitmap.createScaledBitmap(input, w, h, true).getPixels(pixels, 0, w, 0, 0, w, h)
        val tmp = IntArray(w * h)
        blur(pixels, tmp, w, h, 1, w)
        blur(tmp, pixels, h, w, w, 1)
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }

    /** Blurs `lines` lines of `len` pixels; `step` is the distance between neighbours in a line, `lineStep` between lines. */
    private fun blur(src: IntArray, dst: IntArray, len: Int, lines: Int, step: Int, lineStep: Int) {
        val n = 2 * radius + 1
        for (line in 0 until lines) {
            val base = line * lineStep
            fun at(i: Int) = src[base + i.coerceIn(0, len - 1) * step]
            val sum = IntArray(4)
            fun add(p: Int, sign: Int) {
                sum[0] += sign * (p ushr 24); sum[1] += sign * (p shr 16 and 255)
                sum[2] += sign * (p shr 8 and 255); sum[3] += sign * (p and 255)
            }
            for (i in -radius..radius) add(at(i), 1)
            for (i in 0 until len) {
                dst[base + i * step] = (sum[0] / n shl 24) or (sum[1] / n shl 16) or (sum[2] / n shl 8) or (sum[3] / n)
                add(at(i + radius + 1), 1)
                add(at(i - radius), -1)
            }
        }
    }
}
