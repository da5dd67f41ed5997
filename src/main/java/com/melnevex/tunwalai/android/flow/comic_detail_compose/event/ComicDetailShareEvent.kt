/*
 * Event carrying the text to share; equality, hashCode and toString all rest on shareText alone,
 * so equal strings give equal events.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

class ComicDetailShareEvent(
    val shareText: String,
) : ComicDetailEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ComicDetailShareEvent) return false

        if (shareText != other.shareText) return false

        return true
    }

    override fun hashCode(): Int = shareText.hashCode()

    override fun toString(): String = "ComicDetailShareEvent(shareText=$shareText)"
}
