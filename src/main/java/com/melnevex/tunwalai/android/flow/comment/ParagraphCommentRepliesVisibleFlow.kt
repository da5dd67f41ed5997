package com.melnevex.tunwalai.android.flow.comment

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.insertHeaderItem
import androidx.paging.map

import com.melnevex.tunwalai.android.flow.comment.presentation.OptimisticCommentSubmission
import com.melnevex.tunwalai.android.flow.comment.presentation.mapper.ParagraphCommentReplyUiModelMapper
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.ParagraphCommentReply

/**
 * Shows the replies of one comment, with pending replies placed ahead of the loaded page data.
 */
class ParagraphCommentRepliesVisibleFlow(
    private val commentId: String,
) {
    /**
     * A loaded reply whose id equals a pending reply's server id is dropped so it shows once, and
     * replies listed in deletedReplies are hidden from both sources.
     */
    suspend operator fun invoke(
        pagingData: PagingData<ParagraphCommentReply>,
        mutationState: ParagraphCommentMutationState,
        repliesPendingSubmissions: List<OptimisticCommentSubmission<CommentHighlightReplyItem>>,
        tunwalaiWriterId: String,
    ): PagingData<CommentHighlightReplyItem> {
        // Filter replies pending submissions by parent comment ID
        val commentRepliesPending = repliesPendingSubmissions
            .filter { it.scopeId == commentId }

        // Server ids of pending replies on [commentId], used for join-by-id filtering
        val group1BridgeIds: Set<String> = commentRepliesPending
            .mapNotNull { it.serverId }
            .toSet()

        // Filter loaded replies:
        // 1. Hide items marked as deleted
        // 2. Hide items already represented by a pending submission (join-by-id)
        val groupReplies = pagingData
            .map { item -> ParagraphCommentReplyUiModelMapper.withWriter(item, tunwalaiWriterId) }
            .filter { reply ->
                !mutationState.deletedReplies.containsKey(reply.id) && reply.id !in group1BridgeIds
            }

        // Insert non-deleted pending replies as headers (reversed so they keep their list order)
        val optimisticPagingData = commentRepliesPending
            .asReversed()
            .filter { optimisticReply ->
                !mutationState.deletedReplies.containsKey((optimisticReply.item as CommentHighlightReplyItem).id)
            }
            .fold(groupReplies) { pagingFlow, optimisticReply ->
                pagingFlow.insertHeaderItem(
                    item = ParagraphCommentReplyUiModelMapper.withWriter(
                        optimisticReply.item as CommentHighlightReplyItem,
                        writerMemberId = tunwalaiWriterId
                    )
                )
            }
        // Each header insert goes on top, so pending [A, B] comes out as A, B ahead of the loaded
        // replies.
        return optimisticPagingData
    }
}
