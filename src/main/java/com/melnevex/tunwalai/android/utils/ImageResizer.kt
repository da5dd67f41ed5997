/*
 * Shrinks a bitmap into a JPEG byte stream: it first downsamples by a power of two toward
 * maxWidthPixel, then lowers JPEG quality until the bytes fit under maxByteSize.
 */
package com.melnevex.tunwalai.android.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.IOException

class ImageResizer {
    /**
     * Re-encodes at quality 100, 95, 90 and so on until the output is smaller than maxByteSize
     * or quality 0 has been tried.
     */
    fun resizeBitmap(bitmap: Bitmap?, maxByteSize: Int= DEFAULT_MAX_BYTE_SIZE, maxWidthPixel: Int = DEFAULT_MAX_WIDTH_PIXEL) : ByteArrayOutputStream {
        var byteArrayOutputStream = ByteArrayOutputStream()
        // A null bitmap returns an empty stream.
        if (bitmap == null) return byteArrayOutputStream
        val sampledBitmap = decodeSampledBitmap(bitmap, maxWidthPixel)

        var quality = 100
        do {
            try {
                byteArrayOutputStream.flush()
                // Clears the previous attempt so the size check measures only the latest encoding.
                byteArrayOutputStream.reset()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            sampledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
            quality -= 5
        } while (byteArrayOutputStream.toByteArray().size >= maxByteSize && quality >= 0)

        // If quality 0 still reaches maxByteSize, that oversized result is returned.
        return byteArrayOutputStream
    }

    /**
     * Encodes once at quality 100, decodes only the bounds, then decodes the same bytes again with
     * the sample size.
     */
    private fun decodeSampledBitmap(bitmap: Bitmap?, reqWidth: Int): Bitmap {
        val temp = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, temp)

        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true

        BitmapFactory.decodeByteArray(temp.toByteArray(), 0, temp.toByteArray().size, options)
        options.inSampleSize = calculateInSampleSize(options, reqWidth)
        options.inJustDecodeBounds = false

        return BitmapFactory.decodeByteArray(temp.toByteArray(), 0, temp.toByteArray().size, options)
    }

    /**
     * Doubles the factor while half the width divided by it is at least reqWidth, ignoring height;
     * e.g. width 3200 and reqWidth 800 give 4, so the result is 800 pixels wide.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int): Int {
        val (width, _) = options.run { outWidth to outHeight }
        var inSampleSize = 1

        if (width > reqWidth) {
            val halfWidth: Int = width / 2

            while (halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    companion object {
        /**
         * 256 KiB, or 262144 bytes.
         */
        private const val DEFAULT_MAX_BYTE_SIZE = 256 * 1024
        private const val DEFAULT_MAX_WIDTH_PIXEL = 800
    }

}
