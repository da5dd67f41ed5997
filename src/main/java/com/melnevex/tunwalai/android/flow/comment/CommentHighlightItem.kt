/*
 * Holds the display data for one comment tied to a chapter and paragraph: author profile images,
 * quoted text, message, optional sticker, reply and paragraph comment counts, and reactions.
 */
package com.melnevex.tunwalai.android.flow.comment

import java.time.OffsetDateTime

/**
 * datetime and the three profile URLs may be null. isPending and isWriterComment default to false
 * when callers omit them.
 */
data class CommentHighlightItem(
    val id: String,
    val chapterId: String,
    val paragraphId: String,
    val userId: String,
    val profileImageUrl: String?,
    val profileFrameUrl: String?,
    val profileBadgeUrl: String?,
    val userName: String,
    val datetime: OffsetDateTime?,
    val quoteText: String,
    val message: String,
    val stickerUrl: String?,
    val chapterLabel: String,
    val replyCount: Int,
    val paragraphCommentCount: Int,
    val reactions: List<CommentHighlightReaction>,
    val isPending: Boolean = false,
    val isWriterComment: Boolean = false
)
