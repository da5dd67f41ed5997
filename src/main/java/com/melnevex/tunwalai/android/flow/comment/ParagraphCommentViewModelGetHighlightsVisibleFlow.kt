/*
 * Builds the highlight list for one chapter by merging a server paging stream with local
 * optimistic submissions. Server rows are dropped if they are deleted or if a local submission
 * already carries their server id. Each remaining row is rebuilt with an adjusted reply count,
 * writer flag and per-paragraph comment count, using the view model's paragraph maps and
 * baselines. The chapter's undeleted submissions are then prepended as header rows with the same
 * adjustments.
 */
package com.melnevex.tunwalai.android.flow.comment

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.insertHeaderItem
import androidx.paging.map

import com.melnevex.tunwalai.android.flow.comment.presentation.OptimisticCommentSubmission
import com.melnevex.tunwalai.android.flow.comment.presentation.mapper.OptimisticParagraphCommentMapper

/** Applies the visibility rules to the highlight page and puts the chapter's local submissions in front as header items. */
internal suspend fun ParagraphCommentViewModel.highlightsVisibleFlow(
    chapterId: String,
    data: PagingData<CommentHighlightItem>,
    state: ParagraphCommentMutationState,
    submissions: List<OptimisticCommentSubmission<ParagraphCommentItem>>,
    replies: List<OptimisticCommentSubmission<CommentHighlightReplyItem>>,
    currentUserId: String?,
): PagingData<CommentHighlightItem> {
    // The scopeId has the form "chapterId:paragraphId". The trailing colon keeps chapter "1" from
    // matching a scope such as "12:p3".
    val scopedSubmissions = submissions.filter { it.scopeId.startsWith("$chapterId:") }
    // These are server ids of submissions the server has already accepted. Hiding server rows with
    // these ids keeps one comment from showing twice, once as a header and once in the page.
    val appliedLocalIds =
        scopedSubmissions
            .mapNotNull(OptimisticCommentSubmission<*>::serverId)
            .toSet()

    // This is a var because every insertHeaderItem call returns a new PagingData.
    var visible = data
        .filter { highlight ->
            !state.deletedComments.containsKey(highlight.comment.id) &&
                highlight.comment.id !in appliedLocalIds
        }
        .map { highlight ->
            OptimisticParagraphCommentMapper.highlight(
                item = highlight.comment.copy(
                    replyCount = state.replyCount(
                        highlight.comment.id,
                        highlight.comment.replyCount,
                        replies,
                    ),
                    isWriterComment = if (highlight.comment.isPending) {
                        // For a pending row the writer flag is derived by matching its userId to
                        // the current user. A null or blank current user gives false.
                        !currentUserId.isNullOrBlank() && highlight.comment.userId == currentUserId
                    } else {
                        highlight.comment.isWriterComment
                    }
                ),
                chapterId = highlight.chapterId,
                paragraphId = highlight.paragraphId,
                paragraphText = paragraphTexts.value[highlight.paragraphId] ?: "",
                reactions = paragraphReactions.value[highlight.paragraphId] ?: emptyList(),
                commentCount = ((paragraphCommentCounts.value[highlight.paragraphId] ?: 0) +
                    scopedSubmissions.count {
                        // The count is the base count, plus local submissions on this paragraph
                        // not in reactionCreatedBaseline, plus reactionDeletedBaseline entries for
                        // it, minus current deletions for it, clamped at 0. For example, 3 + 1 + 0
                        // - 2 gives 2, and 0 + 0 + 0 - 1 gives -1, which is clamped to 0.
                        it.scopeId == "$chapterId:${highlight.paragraphId}" && it.requestId !in reactionCreatedBaseline
                    } +
                    reactionDeletedBaseline.count { it.value == highlight.paragraphId } -
                    state.deletedComments.count { it.value == highlight.paragraphId })
                    .coerceAtLeast(0),
            )
        }

    // Inserted newest last so the most recent submission ends up on top.
    scopedSubmissions
        .asReversed()
        .filter { !state.deletedComments.containsKey(it.item.id) }
        .forEach { submission ->
            val paragraphId = submission.scopeId.removePrefix("$chapterId:")
            // Each insert goes in front of the earlier ones, so reversed iteration leaves the
            // headers in list order: [a, b, c] shows as a, b, c above the server rows.
            visible = visible.insertHeaderItem(
                item = OptimisticParagraphCommentMapper.highlight(
                    item = submission.item.copy(
                        replyCount = state.replyCount(
                            submission.item.id,
                            submission.item.replyCount,
                            replies,
                        ),
                        isWriterComment = if (submission.item.isPending) {
                            // This applies the same pending-row writer rule as server rows use.
                            !currentUserId.isNullOrBlank() && submission.item.userId == currentUserId
                        } else {
                            submission.item.isWriterComment
                        }
                    ),
                    chapterId = chapterId,
                    paragraphId = paragraphId,
                    paragraphText = paragraphTexts.value[paragraphId] ?: "",
                    reactions = paragraphReactions.value[paragraphId] ?: emptyList(),
                    commentCount = ((paragraphCommentCounts.value[paragraphId] ?: 0) +
                        scopedSubmissions.count {
                            // The count matches the full scopeId, so this header counts itself and
                            // its siblings on the same paragraph.
                            it.scopeId == submission.scopeId && it.requestId !in reactionCreatedBaseline
                        } +
                        reactionDeletedBaseline.count { it.value == paragraphId } -
                        state.deletedComments.count { it.value == paragraphId })
                        .coerceAtLeast(0),
                )
            )
        }

    // The result holds the headers first, followed by the filtered and rebuilt server rows.
    return visible
}
