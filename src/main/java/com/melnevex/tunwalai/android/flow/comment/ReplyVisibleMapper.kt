/*
 * Converts a domain reply into its list item, passing the writer id to the shared reply mapper.
 */
package com.melnevex.tunwalai.android.flow.comment

import com.melnevex.tunwalai.android.flow.comment.presentation.mapper.ParagraphCommentReplyUiModelMapper
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.ParagraphCommentReply

class ReplyVisibleMapper(private val writerId: String) {
    suspend operator fun invoke(reply: ParagraphCommentReply): CommentHighlightReplyItem {
        // writerId is fixed at construction and reused for every reply mapped.
        return ParagraphCommentReplyUiModelMapper.map(reply, writerId)
    }
}
