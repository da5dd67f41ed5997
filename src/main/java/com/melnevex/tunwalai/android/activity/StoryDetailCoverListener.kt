/*
 * Glide listener for the story cover bitmap that recolours the story detail app bar. On failure,
 * it sets the app bar listener with a day/night text colour. On success, it builds a Palette from
 * the bitmap on Dispatchers.Default and applies the resulting background and title colour within
 * the activity's mainScope. Both callbacks return false, so Glide still delivers the image or the
 * failure to its target as usual.
 */
package com.melnevex.tunwalai.android.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.activity.StoryDetailActivityV3.ToolbarProperties
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoryDetailCoverListener(private val activity: StoryDetailActivityV3) : RequestListener<Bitmap> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
        activity.setAppBarListener(ContextCompat.getColor(activity, R.color.colorTextBlackDayNight))
        return false
    }

    // Builds the toolbar colours from the cover's vibrant colour.
    suspend fun getPalette(resource: Bitmap?): ToolbarProperties =
        suspendCoroutine { continuation ->
            resource?.let {
                // Palette generation is asynchronous, and its callback resumes the suspended
                // coroutine once with the computed properties.
                Palette.from(resource).generate { palette ->
                    val defValue = ContextCompat.getColor(activity, R.color.transparent_black_percent_70)
                    // If palette is null, this is null and the colour becomes 0 below, which gives
                    // a fully transparent ColorDrawable.
                    val pIntColor = palette?.getVibrantColor(defValue)
                    continuation.resume(
                        ToolbarProperties(
                            Color.WHITE,
                            PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY),
                            null,
                            ColorDrawable(pIntColor ?: 0)
                        )
                    )
                }
            }
        }

    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        activity.mainScope.launch {
            // The palette work runs on Dispatchers.Default, and the view updates that follow run
            // back in mainScope's context.
            val toolbarProperties = withContext(Dispatchers.Default) {
                getPalette(resource)
            }
            activity.binding.appBar.background = toolbarProperties.bgDrawable
            activity.binding.textViewTitleStory.setTextColor(toolbarProperties.textColor)
            activity.setAppBarListener(toolbarProperties.textColor)
        }

        return false
    }
}
