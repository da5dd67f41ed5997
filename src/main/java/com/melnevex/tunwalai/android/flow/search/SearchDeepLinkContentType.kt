package com.melnevex.tunwalai.android.flow.search

/**
 * Content type named by the first path segment of a tunwalai://search link.
 */
enum class SearchDeepLinkContentType {
    Novel,
    Comic,
    Ebook,
    Character,
    ;

    companion object {
        /** Case-insensitive; an unknown or missing segment gives null, which rejects the link. */
        fun fromPathSegment(segment: String?): SearchDeepLinkContentType? =
            when (segment?.trim()?.lowercase()) {
                "novel", "story" -> Novel
                "comic" -> Comic
                "ebook" -> Ebook
                "character", "characters" -> Character
                else -> null
            }
    }
}
