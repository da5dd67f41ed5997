/*
 * Wraps the mapper's current-author lookup as a no-argument function, so each invocation asks the
 * mapper again instead of keeping one value.
 */
package com.melnevex.tunwalai.android.flow.comment

import com.melnevex.tunwalai.android.flow.comment.presentation.mapper.OptimisticParagraphCommentMapper
import com.melnevex.tunwalai.android.flow.comment.ui.model.CommentAuthorUiModel

internal class CurrentAuthorFunction(
    private val receiver: OptimisticParagraphCommentMapper
) : () -> CommentAuthorUiModel {
    override fun invoke(): CommentAuthorUiModel = receiver.currentAuthor()
}
