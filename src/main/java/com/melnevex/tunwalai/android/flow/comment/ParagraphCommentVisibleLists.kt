package com.melnevex.tunwalai.android.flow.comment

import androidx.paging.PagingData
import com.melnevex.tunwalai.android.flow.comment.presentation.OptimisticCommentSubmission
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.ParagraphCommentReply

/**
 * The comments of one "chapter:paragraph" key as shown: deleted rows hidden, reply counts
 * adjusted, and the key's pending comments on top.
 */
internal suspend fun ParagraphCommentMutationState.visibleComments(
    paging: PagingData<ParagraphCommentItem>,
    key: String,
    commentSubmissions: List<OptimisticCommentSubmission<ParagraphCommentItem>>,
    replySubmissions: List<OptimisticCommentSubmission<CommentHighlightReplyItem>>,
    writerId: String?,
): PagingData<ParagraphCommentItem> =
    VisibleCommentsTransform(key)(paging, this, commentSubmissions, replySubmissions, writerId)

/**
 * The replies of one comment as shown: deleted replies hidden and pending replies on top, each
 * marked as the writer's when its author is the writer.
 */
internal suspend fun ParagraphCommentMutationState.visibleReplies(
    paging: PagingData<ParagraphCommentReply>,
    commentId: String,
    replySubmissions: List<OptimisticCommentSubmission<CommentHighlightReplyItem>>,
    writerId: String?,
): PagingData<CommentHighlightReplyItem> =
    ParagraphCommentRepliesVisibleFlow(commentId)(paging, this, replySubmissions, writerId.orEmpty())
