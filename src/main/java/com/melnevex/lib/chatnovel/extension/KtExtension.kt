/*
 * Small Kotlin helpers for string checks, Glide loads into an optional ImageView, mention
 * splitting and Boolean-to-Int conversion.
 */
package com.melnevex.lib.chatnovel.extension

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.ViewTarget
import java.util.Locale

fun String.isHttp(): Boolean {
    return this.lowercase(Locale.getDefault()).contains("http")
}

fun String.isYouTubeUrl(): Boolean {
    return this.lowercase(Locale.getDefault()).contains("http")
            && this.lowercase(Locale.getDefault()).contains(":")
}


fun RequestBuilder<*>.intoImage(view: ImageView?): ViewTarget<ImageView, *>? {
    // When view is null, no load is started and null is returned.
    view?.let {
        return this.into(it)
    }
    return null
}

/**
 * The same load as request.intoImage(view), in the form the bubble views call it.
 */
@JvmName("intoImageOf")
fun intoImage(request: RequestBuilder<*>, view: ImageView?): ViewTarget<ImageView, *>? = request.intoImage(view)

/**
 * Splits on the literal marker. For example, "hi @[mention-5]" gives ["hi ", "5]"].
 */
fun String.splitMentionFormat() = this.split("@[mention-")


fun Boolean.toInt(): Int = if (this) 1 else 0
