/*
 * Pulls a background colour out of a loaded cover bitmap and paints the profile toolbar with it
 * after Glide delivers the image. On success, Glide calls onResourceReady, which launches a
 * coroutine in the fragment's lifecycle scope. That coroutine suspends in getBackgroundPalette
 * until Palette's asynchronous generation gives back a colour. It then sets a gradient on one
 * toolbar view and tints the other.
 */
package com.melnevex.tunwalai.android.flow.profile

import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.melnevex.tunwalai.android.flow.profile.ProfileFragment.Background
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CoverImageRequestListener(private val fragment: ProfileFragment) : RequestListener<Bitmap> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide go on with its normal failure handling for the target.
        return false
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        fragment.lifecycleScope.launch {
            val background = getBackgroundPalette(resource)
            fragment.binding.lProfileToolbar.imageViewGradient.background = background.gradientDrawable
            fragment.binding.lProfileToolbar.imageViewSolid.background.setTint(background.bgColor)
        }
        // Returning false leaves Glide to put the bitmap into the target as usual, while the
        // palette work runs in the launched coroutine.
        return false
    }

    suspend fun getBackgroundPalette(resource: Bitmap?): Background {
        return suspendCoroutine {
            if (resource != null) {
                // The vibrant swatch is tried first, then the dominant one, then the fixed
                // fallback colour, which is also used when the palette itself is null.
                Palette.from(resource).generate { p ->
                    val bgColor: Int = p?.getVibrantColor(p.getDominantColor(Color.parseColor("#FDEBDD")))
                        ?: Color.parseColor("#FDEBDD")

                    it.resume(
                        Background(
                            fragment.getGradientDrawable(endColor = bgColor),
                            bgColor
                        )
                    )
                }
            }
        }
    }

}
