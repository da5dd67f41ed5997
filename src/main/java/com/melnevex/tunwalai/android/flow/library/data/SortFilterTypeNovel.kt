package com.melnevex.tunwalai.android.flow.library.data

/**
 * Kind of story a search list covers: every novel type, ebooks or comics.
 */
enum class SortFilterTypeNovel {
    ALL_NOVEL_TYPE,
    EBOOK,
    COMIC,
    ;

    companion object {
        /** Every novel type unless the user narrows it. */
        fun default(): SortFilterTypeNovel = ALL_NOVEL_TYPE
    }
}
