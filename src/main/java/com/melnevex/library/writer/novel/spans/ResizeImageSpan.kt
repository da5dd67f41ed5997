package com.melnevex.library.writer.novel.spans

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An image in the writer's text, drawn imageWidth pixels wide with its height kept in
 * proportion. source is what the chapter stores for the image; imageUrl is where it is loaded
 * from (the same URL or local path for a new picture).
 */
class ResizeImageSpan(
    drawable: Drawable,
    source: String,
    val imageUrl: String,
    val imageWidth: Int
) : ImageSpan(drawable, source) {

    init {
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight
        val height = if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            Math.round(imageWidth.toFloat() * intrinsicHeight / intrinsicWidth)
        } else {
            imageWidth
        }
        drawable.setBounds(0, 0, imageWidth, height)
    }
}
