package com.melnevex.tunwalai.android.flow.comic_detail_compose.model

/**
 * The sections of the packed detail screen, in the order the tab bar lists them.
 */
enum class ComicDetailTab {
    Detail,
    Review,
    Ebook,
    Chapter,
}
