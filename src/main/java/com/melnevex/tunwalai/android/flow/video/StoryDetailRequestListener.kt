/*
 * Listens to a Glide bitmap load and colours the activity's app bar from the loaded image. On
 * failure, the app bar listener gets the white text colour. On success, a Palette is built from
 * the bitmap off the main thread, and its ToolbarProperties supply the app bar background and the
 * listener's text colour. Both callbacks return false, so Glide still delivers the result, or the
 * failure, to its target as usual.
 */
package com.melnevex.tunwalai.android.flow.video

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.melnevex.shared.models.R
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoryDetailRequestListener(private val activity: VideoDetailActivity) : RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean,
    ): Boolean {
        activity.setAppBarListener(
            ContextCompat.getColor(
                activity,
                R.color.colorTextWhite
            )
        )
        return false
    }

    /**
     * Turns Palette's asynchronous generate into a suspend call, which resumes through
     * PaletteGenerateListener.
     */
    suspend fun getPalette(resource: Bitmap?) =
        suspendCoroutine<VideoDetailActivity.ToolbarProperties> { continuation ->
            resource?.let {
                // With a null bitmap no Palette is generated and the continuation is never
                // resumed, so getPalette does not return.
                Palette.from(it)
                    .generate(PaletteGenerateListener(activity, continuation))
            }
        }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        activity.mainScope.launch {
            // The Palette wait runs on Dispatchers.Default. Once withContext returns, the view
            // updates below run back in mainScope's context.
            val toolbarProperties = withContext(Dispatchers.Default) {
                getPalette(resource)
            }
            activity.binding.appBar.background = toolbarProperties.bgDrawable
            // The title text is always set white here. Only the app bar listener receives the
            // colour derived from the palette.
            activity.binding.textViewTitleStory.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.colorTextWhite
                )
            )
            activity.setAppBarListener(toolbarProperties.textColor)
        }
        return false
    }
}
