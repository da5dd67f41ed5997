/*
 * Event carrying a url plus the story id, writer user id, story type and category id for that
 * page. Every one of the five fields takes part in equals, hashCode and toString. Two events
 * therefore match only when all five values match.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

class ComicDetailOpenPintoWebEvent(
    val url: String,
    val storyId: String,
    val writerUserId: String,
    val storyType: String,
    val categoryId: Int,
) : ComicDetailEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ComicDetailOpenPintoWebEvent) return false

        // Fields are compared in declaration order, and the first mismatch returns false.
        if (url != other.url) return false
        if (storyId != other.storyId) return false
        if (writerUserId != other.writerUserId) return false
        if (storyType != other.storyType) return false
        if (categoryId != other.categoryId) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order as result = 31 * result + next. For example, with
        // the url hash u and the storyId hash s, the second step gives 31u + s. Reordering these
        // lines changes the hash values but not equality.
        var result = url.hashCode()
        result = 31 * result + storyId.hashCode()
        result = 31 * result + writerUserId.hashCode()
        result = 31 * result + storyType.hashCode()
        result = 31 * result + categoryId.hashCode()
        return result
    }

    override fun toString(): String =
        "ComicDetailOpenPintoWebEvent(url=$url, storyId=$storyId, writerUserId=$writerUserId, " +
                "storyType=$storyType, categoryId=$categoryId)"
}
