/*
 * Returns a copy of a highlight item whose reply count and paragraph comment count come from
 * mutation state, pending optimistic submissions and the view model's baselines.
 */
package com.melnevex.tunwalai.android.flow.comment

import com.melnevex.tunwalai.android.flow.comment.presentation.OptimisticCommentSubmission

internal class VisibleHighlightItemUpdater(
    private val state: ParagraphCommentMutationState,
    private val replies: List<OptimisticCommentSubmission<CommentHighlightReplyItem>>,
    private val model: ParagraphCommentViewModel,
    private val local: List<OptimisticCommentSubmission<ParagraphCommentItem>>,
    private val chapterId: String
) {
    fun update(item: CommentHighlightItem): CommentHighlightItem {
        // The server reply count and the pending replies are passed to the mutation state.
        val replyCount = state.replyCount(item.id, item.replyCount, replies)
        // Both deletion counts match entries by paragraph id.
        val reactionDeleted = model.reactionDeletedBaseline.count { it.value == item.paragraphId }
        val serverDeleted = state.deletedComments.count { it.value == item.paragraphId }
        val optimistic = local.count {
            // The scope key is chapterId, a colon, then paragraphId; submissions in the created
            // baseline are skipped.
            it.scopeId == "$chapterId:${item.paragraphId}" &&
                it.requestId !in model.reactionCreatedBaseline
        }
        // Paragraph count corrected by the deletion baselines and by pending local comments of this paragraph
        val serverCount = item.paragraphCommentCount + reactionDeleted - serverDeleted
        // For example, 5 on the server, 1 baseline deletion, 2 current deletions and 1 optimistic
        // gives 5; 0 + 0 - 2 + 0 is clamped to 0.
        return item.copy(
            replyCount = replyCount,
            paragraphCommentCount = (serverCount + optimistic).coerceAtLeast(0)
        )
    }
}
