package com.melnevex.tunwalai.android.flow.comment

import com.melnevex.shared.models.DefaultCommentResponseModel

object ChapterCommentMutationReducer {
    fun addPending(state: ChapterCommentMutationState, comment: DefaultCommentResponseModel): ChapterCommentMutationState {
        // A new pending comment goes first, so the newest one shows at the top.
        return state.copy(pendingComments = listOf(comment) + state.pendingComments)
    }

    fun delete(state: ChapterCommentMutationState, commentId: Int): ChapterCommentMutationState {
        return state.copy(deletedCommentIds = state.deletedCommentIds + commentId)
    }

    fun rollbackDelete(state: ChapterCommentMutationState, commentId: Int): ChapterCommentMutationState {
        // Removing an ID that was never deleted leaves the set unchanged.
        return state.copy(deletedCommentIds = state.deletedCommentIds - commentId)
    }

    fun updateReplyCount(state: ChapterCommentMutationState, commentId: Int, replyCount: Int): ChapterCommentMutationState {
        // A negative count is stored as zero and replaces any earlier value for that comment.
        return state.copy(replyCounts = state.replyCounts + (commentId to replyCount.coerceAtLeast(0)))
    }

    fun isDeleted(state: ChapterCommentMutationState, commentId: Int): Boolean = commentId in state.deletedCommentIds

    fun applyEdit(state: ChapterCommentMutationState, comment: DefaultCommentResponseModel): DefaultCommentResponseModel {
        // A local edit takes the place of the server copy. Then any stored reply count overrides
        // the count on that result.
        val edited = state.editedComments[comment.id] ?: comment
        val replyCount = state.replyCounts[edited.id]
        return if (replyCount == null) edited else edited.copy(replyCount = replyCount)
    }
}
