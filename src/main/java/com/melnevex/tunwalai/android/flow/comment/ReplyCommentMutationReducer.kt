/*
 * Records local reply changes as pending, deleted and edited overlays by returning updated copies
 * of ReplyCommentMutationState, never changing the state passed in.
 */
package com.melnevex.tunwalai.android.flow.comment

import com.melnevex.shared.models.tunlist.PagedReplyResponseModel

object ReplyCommentMutationReducer {
    fun addPending(
        state: ReplyCommentMutationState,
        reply: PagedReplyResponseModel
    ): ReplyCommentMutationState {
        // The new reply is prepended, so the newest pending reply sits at index 0.
        return state.copy(pendingReplies = listOf(reply) + state.pendingReplies)
    }

    fun delete(
        state: ReplyCommentMutationState,
        replyId: Int
    ): ReplyCommentMutationState {
        return state.copy(deletedReplyIds = state.deletedReplyIds + replyId)
    }

    /**
     * Undoes delete by removing the id again; an absent id changes nothing.
     */
    fun rollbackDelete(
        state: ReplyCommentMutationState,
        replyId: Int
    ): ReplyCommentMutationState {
        return state.copy(deletedReplyIds = state.deletedReplyIds - replyId)
    }

    fun isDeleted(
        state: ReplyCommentMutationState,
        replyId: Int
    ): Boolean {
        return replyId in state.deletedReplyIds
    }

    fun applyEdit(
        state: ReplyCommentMutationState,
        reply: PagedReplyResponseModel
    ): PagedReplyResponseModel {
        // Matches by id only and falls back to the given reply.
        return state.editedReplies[reply.id] ?: reply
    }
}
