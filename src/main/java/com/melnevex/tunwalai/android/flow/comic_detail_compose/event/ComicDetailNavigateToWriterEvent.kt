/*
 * Event carrying one member id; equality, hashCode and toString all depend on memberId alone, as a
 * data class would.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

class ComicDetailNavigateToWriterEvent(
    val memberId: String,
) : ComicDetailEvent {
    override fun equals(other: Any?): Boolean {
        // Same-instance shortcut; otherwise only the type and memberId decide equality.
        if (this === other) return true

        if (other !is ComicDetailNavigateToWriterEvent) return false

        if (memberId != other.memberId) return false

        return true
    }

    override fun hashCode(): Int = memberId.hashCode()

    override fun toString(): String = "ComicDetailNavigateToWriterEvent(memberId=$memberId)"
}
