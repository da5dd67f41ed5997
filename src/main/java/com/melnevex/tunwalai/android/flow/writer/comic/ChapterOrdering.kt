package com.melnevex.tunwalai.android.flow.writer.comic

/**
 * The order of a story's chapter list: first chapter on top, or last chapter on top.
 */
enum class ChapterOrdering {
    Ascending,
    Descending,
}
