/*
 * Event carrying a story detail, a promotion type and a chapter count. All three fields decide
 * equality, the hash and the string form. Matching story details alone is therefore not enough for
 * two events to be equal; the type and the count must match too.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion.ComicDetailChapterPromotionType

class ComicDetailShowChapterPromotionEvent(
    val storyDetail: StoryDetailModel,
    val type: ComicDetailChapterPromotionType,
    val chapterCount: Int,
) : ComicDetailEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ComicDetailShowChapterPromotionEvent) return false

        if (storyDetail != other.storyDetail) return false
        if (type != other.type) return false
        if (chapterCount != other.chapterCount) return false

        return true
    }

    override fun hashCode(): Int {
        // Folded as ((sd * 31 + type) * 31 + count), using the hash of each value. For example,
        // Int.hashCode returns the count itself, so 5 contributes 5.
        var result = storyDetail.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + chapterCount.hashCode()
        return result
    }

    override fun toString(): String =
        "ComicDetailShowChapterPromotionEvent(storyDetail=$storyDetail, type=$type, chapterCount=$chapterCount)"
}
