/*
 * Event carrying one story id; two instances are equal and hash alike exactly when their storyId
 * strings match, as a data class would.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

class ComicDetailNavigateToTunListEvent(
    val storyId: String,
) : ComicDetailEvent {
    override fun equals(other: Any?): Boolean {
        // Same-instance shortcut; the type and field checks below decide every other case.
        if (this === other) return true

        if (other !is ComicDetailNavigateToTunListEvent) return false

        if (storyId != other.storyId) return false

        return true
    }

    override fun hashCode(): Int = storyId.hashCode()

    override fun toString(): String = "ComicDetailNavigateToTunListEvent(storyId=$storyId)"
}
