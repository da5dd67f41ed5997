/*
 * Bridges Palette's asynchronous callback to a suspended caller by resuming the stored
 * continuation with toolbar properties. These are a white content color and a background of the
 * image's vibrant color.
 */
package com.melnevex.tunwalai.android.flow.video

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.melnevex.shared.models.R
import kotlin.Result
import kotlin.coroutines.Continuation

internal class PaletteGenerateListener(private val activity: VideoDetailActivity, private val continuation: Continuation<VideoDetailActivity.ToolbarProperties>) : Palette.PaletteAsyncListener {
    override fun onGenerated(palette: Palette?) {
        // Without a vibrant swatch the transparent black default color is used. A null palette
        // gives a fully transparent background.
        val vibrant = palette?.getVibrantColor(ContextCompat.getColor(activity, R.color.transparent_black_percent_70))
        continuation.resumeWith(
            Result.success(
                VideoDetailActivity.ToolbarProperties(
                    Color.WHITE,
                    ColorDrawable(vibrant ?: Color.TRANSPARENT)
                )
            )
        )
    }
}
