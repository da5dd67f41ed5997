/*
 * Models one reward-wheel slice. Its angle range treats endAngle as an extent added to startAngle,
 * its color is parsed from the wheel info, and downloadImage fetches and scales its image.
 */
package com.melnevex.tunwalai.android.wheel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.melnevex.shared.models.CircleWheelInfo
import java.util.Random
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PieInfo(val startAngle: Float, val endAngle: Float, val circleWheelInfo: CircleWheelInfo?) {
    val color: Int = Color.parseColor(circleWheelInfo?.bgColor)
    var isSuccessDownload: Boolean = false
        private set
    var image: Bitmap? = null
    private val random: Random = Random()

    fun isInAngle(degree: Float): Boolean {
        // Both ends are inclusive, so a degree on a shared border matches both neighbouring
        // slices.
        return (degree in startAngle..(startAngle + endAngle))
    }

    /**
     * A start of 90 and an endAngle of 60 give a random degree in 94..146, keeping 4° away from
     * each edge.
     */
    fun getTargetDegree(): Float {
        val space = 4f
        val startTargetAngle = (startAngle + space)
        val endTargetAngle = (startAngle + endAngle - space)
        return startTargetAngle + (random.nextFloat() * (endTargetAngle - startTargetAngle))
    }

    suspend fun downloadImage(context: Context, width: Int, height: Int): Boolean {
        withContext(Dispatchers.IO) {
            try {
                // Bypasses the disk and memory caches and blocks on get(), which is why it runs on
                // the IO dispatcher.
                image = Glide.with(context)
                    .asBitmap()
                    .load(circleWheelInfo?.imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .submit(width, height)
                    .get()

                image?.let {
                    // Only the width is compared, and a mismatch rescales to both the requested
                    // width and height.
                    if(it.width != width){
                        image = Bitmap.createScaledBitmap(it, width, height, false)
                    }
                }
                isSuccessDownload = true
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: Exception) {
            }
        }
        // A failed download leaves the flag at its previous value.
        return isSuccessDownload
    }

}
