/*
 * Builds the paged comment list for one scope by merging server pages with local mutations and
 * pending submissions. Server items that were deleted locally, or that match a pending
 * submission's server id, are dropped, and reply counts are recomputed from mutation state.
 * Pending submissions for the key are then inserted as header items, except those deleted locally.
 */
package com.melnevex.tunwalai.android.flow.comment

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.insertHeaderItem
import androidx.paging.map
import com.melnevex.tunwalai.android.flow.comment.presentation.OptimisticCommentSubmission

class VisibleCommentsTransform(private val key: String) {
    suspend operator fun invoke(
        data: PagingData<ParagraphCommentItem>,
        mutationState: ParagraphCommentMutationState,
        pendingRoots: List<OptimisticCommentSubmission<ParagraphCommentItem>>,
        pendingReplies: List<OptimisticCommentSubmission<CommentHighlightReplyItem>>,
        currentReaderId: String?,
    ): PagingData<ParagraphCommentItem> {
        val keyPendingRoots = pendingRoots.filter { it.scopeId == key }
        // Server copies of pending submissions are hidden so that the same comment is not shown
        // twice.
        val pendingServerIds = keyPendingRoots.mapNotNull { it.serverId }.toSet()
        val base = data
            .filter { !mutationState.deletedComments.containsKey(it.id) && !pendingServerIds.contains(it.id) }
            .map { it.copy(replyCount = mutationState.replyCount(it.id, it.replyCount, pendingReplies)) }
        // Inserting in reverse keeps the pending comments in their original order at the top.
        return keyPendingRoots.asReversed().fold(base) { acc, pending ->
            if (!mutationState.deletedComments.containsKey(pending.item.id)) {
                acc.insertHeaderItem(
                    item = pending.item.copy(
                        replyCount = mutationState.replyCount(
                            pending.item.id,
                            pending.item.replyCount,
                            pendingReplies,
                        ),
                        isWriterComment = if (pending.item.isPending) {
                            // For a still-pending item, writer status is true only when a
                            // non-blank reader id equals its userId, so a null reader id gives
                            // false.
                            !currentReaderId.isNullOrBlank() && pending.item.userId == currentReaderId
                        } else {
                            pending.item.isWriterComment
                        },
                    )
                )
            } else {
                acc
            }
        }
    }

}
