package com.melnevex.tunwalai.android.utils

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads the images of HTML shown in a TextView (Html.fromHtml) with Glide. Each image starts as an
 * empty placeholder; when Glide delivers the bitmap, the placeholder takes it, scaled down to the
 * text's width when wider, and the TextView redraws its text.
 */
class GlideImageGetter(private val textView: TextView) : Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable {
        val placeholder = UrlDrawable()
        if (source.isNullOrBlank()) return placeholder
        Glide.with(textView)
            .load(source)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    val maxWidth = textView.width - textView.paddingLeft - textView.paddingRight
                    var width = resource.intrinsicWidth
                    var height = resource.intrinsicHeight
                    if (maxWidth in 1 until width) {
                        height = height * maxWidth / width
                        width = maxWidth
                    }
                    resource.setBounds(0, 0, width, height)
                    placeholder.setBounds(0, 0, width, height)
                    placeholder.drawable = resource
                    // Setting the same text again makes the layout take the new image size.
                    textView.text = textView.text
                }

                override fun onLoadCleared(placeholderDrawable: Drawable?) {
                    placeholder.drawable = null
                }
            })
        return placeholder
    }

    /**
     * Stands in the text for an image until it is loaded, then draws it.
     */
    private class UrlDrawable : Drawable() {
        var drawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }

        override fun setAlpha(alpha: Int) {
            drawable?.alpha = alpha
        }

        override fun setColorFilter(colorFilter: android.graphics.ColorFilter?) {
            drawable?.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = android.graphics.PixelFormat.TRANSLUCENT
    }
}
