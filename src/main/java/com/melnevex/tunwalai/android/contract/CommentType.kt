/*
 * Names the item a comment belongs to as a closed set of Parcelable variants, each carrying that
 * item's id plus options for its kind.
 */
package com.melnevex.tunwalai.android.contract

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Because the class is sealed, a when over it can cover every variant without an else, so adding a
 * variant forces those branches to be updated.
 */
sealed class CommentType : Parcelable {
    @Parcelize
    data class Blog(val id: String) : CommentType()

    /**
     * supportsParagraphFeatures is a nullable Boolean, so unset (null) stays distinct from false.
     */
    @Parcelize
    data class Chapter(
        val id: String,
        val writerMemberId: String? = null,
        val paragraphId: String? = null,
        val paragraphText: String? = null,
        val showHighlightTab: Boolean = true,
        val allowReaction: Boolean = true,
        val supportsParagraphFeatures: Boolean? = null
    ) : CommentType()

    /**
     * Unlike the other writer ids, this one is a var with no default, so every caller must pass
     * it, even as null.
     */
    @Parcelize
    data class Character(val id: String, var writerMemberId: String?) : CommentType()

    @Parcelize
    data class Story(
        val id: String,
        val writerMemberId: String? = null,
        val fromWriter: Boolean = false
    ) : CommentType()

    @Parcelize
    data class TunList(val id: String, val isAllowedComment: Boolean) : CommentType()

    @Parcelize
    data class Video(
        val id: String,
        val writerMemberId: String? = null,
        val fromWriter: Boolean = false
    ) : CommentType()

    @Parcelize
    data class VideoEpisode(val id: String, val writerMemberId: String?) : CommentType()
}
