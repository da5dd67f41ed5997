package misatra

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.melnevex.lib.chatnovel.utils.StringUtils

class ImageLoaderExtension {

    companion object {
        val SIZE_COVER_STORY_IPAD = 1500

        private val SIZE_COVER_META_STORY_IPHONE = 700

        val SIZE_COVER_META_CHAPTER = 400

        /**
         * Must stay in ascending order, because selectSize returns the first entry that is at
         * least the width.
         */
        val SIZE_REQUIRE = intArrayOf(SIZE_COVER_META_CHAPTER, SIZE_COVER_META_STORY_IPHONE, SIZE_COVER_STORY_IPAD)

        val STRING_NULL: String? = null

        /**
         * Load Image Url with a size selected from [SIZE_REQUIRE] when the link is http(s).
         *
         * @param context context.
         * @param link image url link.
         * @param widthSize requested image width, rounded up to the next size in [SIZE_REQUIRE]
         * @return RequestBuilder
         */
        @JvmOverloads
        fun loadWithMetaSize(context: Context, link: String?, widthSize: Int = SIZE_COVER_META_CHAPTER): RequestBuilder<Drawable> {
            val selectSize = selectSize(widthSize)
            // Matches the scheme anywhere in the link, ignoring case, not just as a prefix.
            return if (link != null &&
                (link.contains("http://", true) ||
                    link.contains("https://", true))) {
                buildRequest(context, StringUtils.getImageUrlWithQuerySize(link, selectSize))
            } else {
                // Null and non-http links are loaded unchanged, with no size query.
                buildRequest(context, link)
            }
        }

        /**
         * Width 300 gives 400, 401 gives 700, zero or negative gives 400, and 2000 falls back to
         * 1500.
         */
        fun selectSize(width: Int): Int = run { for (size in SIZE_REQUIRE) { if (width <= size) return size }; return SIZE_COVER_STORY_IPAD }

        fun buildRequest(context: Context, url: String?): RequestBuilder<Drawable> {
            return try {
                Glide.with(context).load(url)
            } catch (e: IllegalArgumentException) {
                // Glide.with throws this for a destroyed activity. Falls back to the application
                // context with a null model, so no image loads.
                Glide.with(context.applicationContext).load(STRING_NULL)
            }
        }
    }
}
