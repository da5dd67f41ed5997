/*
 * Holds local comment and reply mutations as immutable maps and sets. It folds them into two kinds
 * of counts: net comment count changes per chapter, and displayed reply counts that combine stored
 * counts, baselines, deletions and in-flight submissions.
 */
package com.melnevex.tunwalai.android.flow.comment

import com.melnevex.tunwalai.android.flow.comment.presentation.OptimisticCommentSubmission

data class ParagraphCommentMutationState(
    val createdCommentCounts: Map<String, Int> = emptyMap(),
    val lastConfirmedCommentChangeNanos: Long? = null,
    val deletedComments: Map<String, String> = emptyMap(),
    val pendingCommentDeletes: Set<String> = emptySet(),
    val deletedReplies: Map<String, String> = emptyMap(),
    val pendingReplyDeletes: Set<String> = emptySet(),
    val replyCounts: Map<String, Int> = emptyMap(),
    val replyCountBaselines: Map<String, Set<String>> = emptyMap(),
    val replyCreationBaselines: Map<String, Set<String>> = emptyMap(),
) {
    /**
     * Starts from the created counts and subtracts one per deleted comment whose delete is no
     * longer pending; zero entries are dropped, so 2 created plus 2 confirmed deletes in one
     * chapter leaves no entry.
     */
    fun confirmedCommentCountChanges(): Map<String, Int> {
        val changes = createdCommentCounts.toMutableMap()
        deletedComments
            .filterKeys { it !in pendingCommentDeletes }
            .values
            .forEach { chapterId -> changes[chapterId] = (changes[chapterId] ?: 0) - 1 }
        return changes.filterValues { it != 0 }
    }

    fun replyCount(
        commentId: String,
        fallback: Int,
        submissions: List<OptimisticCommentSubmission<CommentHighlightReplyItem>>,
    ): Int {
        // Example: fallback 3, baseline of 1 id, 1 deleted reply and 2 unbaselined submissions
        // gives 3+1-1+2 = 5.
        val count = (replyCounts[commentId] ?: fallback) +
            replyCountBaselines[commentId].orEmpty().size
        val deletedCount = deletedReplies.values.count { it == commentId }
        val confirmedReplyCount = count - deletedCount
        // Only counts submissions scoped to this comment whose requestId is missing from its
        // creation baseline.
        val pendingCount = submissions.count { submission ->
            submission.scopeId == commentId &&
                submission.requestId !in replyCreationBaselines[commentId].orEmpty()
        }
        return (confirmedReplyCount + pendingCount).coerceAtLeast(0)
    }
}
