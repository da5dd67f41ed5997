/*
 * Stores a reply total in the view model's state and in its per-comment mutation record.
 */
package com.melnevex.tunwalai.android.flow.comment

class ReplyTotalUpdater(
    private val viewModel: ParagraphCommentViewModel,
    private val commentId: String,
) {
    suspend operator fun invoke(total: Int) {
        viewModel._replyTotal.value = total
        viewModel.mutations.updateReplyCount(commentId, total)
    }
}
