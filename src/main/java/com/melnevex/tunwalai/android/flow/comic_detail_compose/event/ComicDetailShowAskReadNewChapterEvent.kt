/*
 * Event carrying a story title, a chapter title and an optional story bookmark. All three fields
 * decide equality, the hash and the string form. A null bookmark is allowed and handled in each of
 * them.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

import com.melnevex.shared.models.novel.StoryBookmarkModel

class ComicDetailShowAskReadNewChapterEvent(
    val storyTitle: String,
    val chapterTitle: String,
    val storyBookmark: StoryBookmarkModel?,
) : ComicDetailEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ComicDetailShowAskReadNewChapterEvent) return false

        if (storyTitle != other.storyTitle) return false
        if (chapterTitle != other.chapterTitle) return false
        // Nullable comparison: two null bookmarks are equal, while null and non-null are not.
        if (storyBookmark != other.storyBookmark) return false

        return true
    }

    override fun hashCode(): Int {
        var result = storyTitle.hashCode()
        result = 31 * result + chapterTitle.hashCode()
        // A null bookmark contributes 0 to the hash. For example, the result is then 31 *
        // storyTitle.hashCode() + chapterTitle.hashCode() + 0.
        result = 31 * result + (storyBookmark?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ComicDetailShowAskReadNewChapterEvent(storyTitle=$storyTitle, chapterTitle=$chapterTitle, " +
                "storyBookmark=$storyBookmark)"
}
