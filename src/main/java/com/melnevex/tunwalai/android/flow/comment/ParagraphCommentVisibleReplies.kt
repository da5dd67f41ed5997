package com.melnevex.tunwalai.android.flow.comment

import com.melnevex.tunwalai.android.flow.comment.presentation.OptimisticCommentSubmission

/** Applies optimistic reply count adjustments. */
internal fun visibleReplies(
    state: ParagraphCommentMutationState,
    replies: List<OptimisticCommentSubmission<CommentHighlightReplyItem>>,
): suspend (ParagraphCommentItem) -> ParagraphCommentItem =
    { item ->
        item.copy(replyCount = state.replyCount(item.id, item.replyCount, replies))
    }
