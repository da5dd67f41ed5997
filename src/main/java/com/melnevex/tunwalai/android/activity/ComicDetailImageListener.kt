/*
 * Colors the comic detail app bar from a cover bitmap loaded by Glide. On success, onResourceReady
 * launches on the activity's mainScope and runs getPalette on Dispatchers.Default. It then applies
 * the returned background and white text color to the app bar and the title. On failure, only the
 * app bar listener is set, using the day/night text color. Both callbacks return false, so Glide
 * still delivers the result to its target as usual.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ComicDetailImageListener(
    private val activity: ComicDetailActivity
) : RequestListener<Bitmap?> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap?>,
        isFirstResource: Boolean
    ): Boolean {
        // No palette exists on failure, so the theme's day/night text color is used instead of
        // white.
        activity.setAppBarListener(
            ContextCompat.getColor(
                activity,
                R.color.colorTextBlackDayNight
            )
        )
        return false
    }

    suspend fun getPalette(resource: Bitmap?): ComicDetailActivity.ToolbarProperties {
        // Bridges Palette's callback-based async generation into a suspending call; the coroutine
        // resumes only from onGenerated.
        return suspendCoroutine { continuation ->
            if (resource != null) {
                Palette.from(resource).generate(object : Palette.PaletteAsyncListener {
                    override fun onGenerated(palette: Palette?) {
                        // getVibrantColor returns the transparent_black_percent_70 color when the
                        // image has no vibrant swatch. A null palette leaves this null, which
                        // becomes 0, a fully transparent ColorDrawable.
                        val vibrantColor =
                            palette?.getVibrantColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.transparent_black_percent_70
                                )
                            )
                        val toolbarProperties = ComicDetailActivity.ToolbarProperties(
                            Color.WHITE,
                            PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY),
                            null, ColorDrawable(vibrantColor ?: 0)
                        )
                        continuation.resume(toolbarProperties)
                    }
                })
            }
        }
    }

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap?>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        activity.mainScope.launch {
            val toolbarProperties = withContext(Dispatchers.Default) {
                getPalette(resource)
            }
            // These view updates run after withContext returns, back in the mainScope coroutine
            // rather than on Dispatchers.Default.
            activity.binding.appBar.background = toolbarProperties.bgDrawable
            activity.binding.textViewTitleStory
                .setTextColor(toolbarProperties.textColor)
            activity.setAppBarListener(toolbarProperties.textColor)
        }
        return false
    }
}
