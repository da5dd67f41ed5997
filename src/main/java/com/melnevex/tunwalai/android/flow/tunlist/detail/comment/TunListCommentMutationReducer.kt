/*
 * Each function returns a changed copy of TunListCommentMutationState and never alters the input.
 * The state tracks local comment changes (pending, deleted, reply counts), and applyEdit overlays
 * them onto one fetched comment.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail.comment

import com.melnevex.shared.models.tunlist.PagedCommentResponseModel

object TunListCommentMutationReducer {
    fun addPending(
        state: TunListCommentMutationState,
        comment: PagedCommentResponseModel,
    ): TunListCommentMutationState =
        state.copy(pendingComments = listOf(comment) + state.pendingComments)

    fun removePending(
        state: TunListCommentMutationState,
        commentId: Int,
    ): TunListCommentMutationState =
        state.copy(pendingComments = state.pendingComments.filterNot { it.id == commentId })

    fun delete(
        state: TunListCommentMutationState,
        commentId: Int,
    ): TunListCommentMutationState =
        state.copy(deletedCommentIds = state.deletedCommentIds + commentId)

    fun rollbackDelete(
        state: TunListCommentMutationState,
        commentId: Int,
    ): TunListCommentMutationState =
        state.copy(deletedCommentIds = state.deletedCommentIds - commentId)

    fun updateReplyCount(
        state: TunListCommentMutationState,
        commentId: Int,
        replyCount: Int,
    ): TunListCommentMutationState =
        state.copy(replyCounts = state.replyCounts + (commentId to replyCount.coerceAtLeast(0)))

    fun isDeleted(
        state: TunListCommentMutationState,
        commentId: Int,
    ): Boolean = commentId in state.deletedCommentIds

    fun applyEdit(
        state: TunListCommentMutationState,
        comment: PagedCommentResponseModel,
    ): PagedCommentResponseModel =
        (state.editedComments[comment.id] ?: comment).let { edited ->
            state.replyCounts[edited.id]?.let { replyCount ->
                edited.copy(replyCount = replyCount)
            } ?: edited
        }
}
