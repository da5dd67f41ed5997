/*
 * Builds Glide image requests. A requested width is rounded up to one of three size buckets, and
 * web links ask for that bucket through a query added to the URL. All overloads end in a Glide
 * load. When Glide rejects the given context, the load falls back to the application context with
 * a null model.
 */
package com.melnevex.lib.chatnovel.extension

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.melnevex.lib.chatnovel.utils.StringUtils

class ImageLoaderExtension {
    companion object {
        @JvmField
        val STRING_NULL: String? = null
        @JvmField
        val SIZE_REQUIRE = intArrayOf(400, 700, 1500)

        /**
         * load image with w size
         */
        fun loadWithMetaSize(context: Context, link: String?, widthSize: Int): RequestBuilder<Drawable> {
            val size = selectSize(widthSize)
            // The match is case-insensitive and anywhere in the string. Null, local paths and
            // other non-web links pass through unchanged.
            if (link != null && (link.contains("http://", true) || link.contains("https://", true))) {
                return buildRequest(context, StringUtils.getImageUrlWithQuerySize(link, size))
            }
            return buildRequest(context, link)
        }

        fun loadWithMetaSize(context: Context, link: String?): RequestBuilder<Drawable> {
            // Defaults to the smallest bucket.
            return loadWithMetaSize(context, link, 400)
        }

        fun loadWithMetaSize(context: Context, @DrawableRes drawable: Int): RequestBuilder<Drawable> {
            return try {
                Glide.with(context).load(drawable)
            } catch (e: IllegalArgumentException) {
                Glide.with(context.applicationContext).load(STRING_NULL)
            }
        }

        fun selectSize(width: Int): Int {
            // Example: 300 gives 400, 500 gives 700, and 1000 gives 1500. Anything above 1500
            // falls through to the 1500 fallback.
            SIZE_REQUIRE.forEach {
                if (width <= it) return it
            }
            return 1500
        }

        fun buildRequest(context: Context, url: String?): RequestBuilder<Drawable> {
            // Glide.with can throw IllegalArgumentException, for example for an already destroyed
            // activity. The application context avoids that and yields a request with a null
            // model.
            return try {
                Glide.with(context).load(url)
            } catch (e: IllegalArgumentException) {
                Glide.with(context.applicationContext).load(STRING_NULL)
            }
        }
    }
}
