/*
 * Turns a paragraph comment from the use-case layer into a highlight item for display. The caller
 * supplies the quote, reactions and paragraph comment count. Both the quote and the message are
 * stripped of HTML.
 */
package com.melnevex.tunwalai.android.flow.comment.presentation.mapper

import com.melnevex.tunwalai.android.flow.comment.CommentHighlightItem
import com.melnevex.tunwalai.android.flow.comment.CommentHighlightReaction
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.ParagraphComment

object CommentHighlightUiModelMapper {

    fun map(
        comment: ParagraphComment,
        quoteText: String,
        reactions: List<CommentHighlightReaction>,
        paragraphCommentCount: Int,
    ): CommentHighlightItem {
        // A blank display name shows as "-", and chapterLabel is left empty here. A replyCount of
        // 3,000,000,000 is clamped to 2,147,483,647 before narrowing, so it never wraps to a
        // negative Int.
        return CommentHighlightItem(
            id = comment.id.toString(),
            chapterId = comment.chapterId,
            paragraphId = comment.paragraphId,
            userId = comment.memberId,
            profileImageUrl = comment.memberImageUrl,
            profileFrameUrl = comment.profileFrameUrl,
            profileBadgeUrl = comment.profileBadgeUrl,
            userName = comment.displayName.ifBlank { "-" },
            datetime = comment.datetime,
            quoteText = HtmlTextToPlainTextMapper.map(quoteText),
            message = HtmlTextToPlainTextMapper.map(comment.message),
            stickerUrl = comment.stickerUrl,
            chapterLabel = "",
            replyCount = comment.replyCount.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
            paragraphCommentCount = paragraphCommentCount,
            reactions = reactions,
            isWriterComment = comment.isWriterComment,
        )
    }
}
