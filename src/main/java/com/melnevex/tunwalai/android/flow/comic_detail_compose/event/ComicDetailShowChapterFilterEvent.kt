/*
 * Event carrying a chapter count; two instances are equal and hash alike exactly when their counts
 * are equal.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

class ComicDetailShowChapterFilterEvent(
    val chapterCount: Int,
) : ComicDetailEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ComicDetailShowChapterFilterEvent) return false

        // Direct Int comparison; any value, including zero or a negative count, is accepted here.
        return chapterCount == other.chapterCount
    }

    override fun hashCode(): Int = chapterCount.hashCode()

    override fun toString(): String = "ComicDetailShowChapterFilterEvent(chapterCount=$chapterCount)"
}
