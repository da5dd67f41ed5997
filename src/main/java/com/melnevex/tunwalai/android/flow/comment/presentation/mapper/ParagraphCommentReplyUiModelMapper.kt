/*
 * Converts paragraph comment replies into display items and decides whether each reply is by the
 * writer. This is done either while mapping or afterwards, through withWriter on an existing item.
 */
package com.melnevex.tunwalai.android.flow.comment.presentation.mapper

import com.melnevex.tunwalai.android.flow.comment.CommentHighlightReplyItem
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.ParagraphCommentReply

object ParagraphCommentReplyUiModelMapper {

    fun map(
        reply: ParagraphCommentReply,
        writerMemberId: String?,
    ): CommentHighlightReplyItem {
        // A null replierId gives an empty userId, but it reaches isWriter as null.
        val replierId = reply.replierId
        return CommentHighlightReplyItem(
            id = reply.id.toString(),
            userId = replierId?.toString().orEmpty(),
            userName = reply.replierName.ifBlank { "-" },
            profileImageUrl = reply.replierImageUrl,
            profileFrameUrl = reply.profileFrameUrl,
            profileBadgeUrl = reply.profileBadgeUrl,
            datetime = reply.createdAt,
            message = HtmlTextToPlainTextMapper.map(reply.message),
            stickerUrl = reply.stickerUrl,
            isWriterComment = isWriter(replierId?.toString(), writerMemberId),
        )
    }

    fun withWriter(
        item: CommentHighlightReplyItem,
        writerMemberId: String?,
    ): CommentHighlightReplyItem {
        return item.copy(isWriterComment = isWriter(item.userId, writerMemberId))
    }

    fun isWriter(
        memberId: String?,
        writerMemberId: String?,
    ): Boolean {
        // A null or blank writer id never matches, so two missing ids are not taken as the writer.
        // Otherwise the ids must be equal strings, e.g. "42" and "42".
        return !writerMemberId.isNullOrBlank() && memberId == writerMemberId
    }
}
