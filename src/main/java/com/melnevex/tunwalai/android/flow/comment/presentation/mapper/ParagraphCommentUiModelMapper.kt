/*
 * Maps a paragraph comment from the use-case layer into a list item. HTML is removed from the
 * message, and a blank display name shows as "-".
 */
package com.melnevex.tunwalai.android.flow.comment.presentation.mapper

import com.melnevex.tunwalai.android.flow.comment.ParagraphCommentItem
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.ParagraphComment

object ParagraphCommentUiModelMapper {

    fun map(comment: ParagraphComment): ParagraphCommentItem {
        // replyCount is clamped to Int.MAX_VALUE before narrowing. Unlike the highlight mapping,
        // no quote, reactions or paragraph id are carried.
        return ParagraphCommentItem(
            id = comment.id.toString(),
            userId = comment.memberId,
            profileImageUrl = comment.memberImageUrl,
            profileFrameUrl = comment.profileFrameUrl,
            profileBadgeUrl = comment.profileBadgeUrl,
            userName = comment.displayName.ifBlank { "-" },
            datetime = comment.datetime,
            message = HtmlTextToPlainTextMapper.map(comment.message),
            replyCount = comment.replyCount.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
            stickerUrl = comment.stickerUrl,
            isWriterComment = comment.isWriterComment,
            chapterId = comment.chapterId,
        )
    }
}
