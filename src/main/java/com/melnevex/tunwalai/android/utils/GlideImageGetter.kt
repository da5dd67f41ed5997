package com.melnevex.tunwalai.android.utils

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads the images of `<img>` tags in HTML shown by [textView] (e.g. stickers in a comment) with
 * Glide. Html asks for each image synchronously, so a blank placeholder is returned at once and
 * filled when Glide delivers the image; the image is scaled to the view's width when it is wider,
 * and the text is set again so the line heights are measured anew.
 */
class GlideImageGetter(private val textView: TextView) : Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable {
        val placeholder = PlaceholderDrawable()
        if (source.isNullOrBlank()) return placeholder
        Glide.with(textView)
            .load(source)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    val maxWidth = (textView.width - textView.paddingLeft - textView.paddingRight)
                        .takeIf { it > 0 } ?: resource.intrinsicWidth
                    val scale = if (resource.intrinsicWidth > maxWidth && resource.intrinsicWidth > 0) {
                        maxWidth.toFloat() / resource.intrinsicWidth
                    } else {
                        1f
                    }
                    val width = (resource.intrinsicWidth * scale).toInt()
                    val height = (resource.intrinsicHeight * scale).toInt()
                    resource.setBounds(0, 0, width, height)
                    placeholder.drawable = resource
                    placeholder.setBounds(0, 0, width, height)
                    textView.text = textView.text
                }

                override fun onLoadCleared(placeholderDrawable: Drawable?) {
                    placeholder.drawable = null
                }
            })
        return placeholder
    }

    /**
     * Empty until the real image arrives; then draws it.
     */
    private class PlaceholderDrawable : Drawable() {
        var drawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }

        override fun setAlpha(alpha: Int) {
            drawable?.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            drawable?.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
