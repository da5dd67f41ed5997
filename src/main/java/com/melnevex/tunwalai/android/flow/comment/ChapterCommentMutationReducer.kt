package com.melnevex.tunwalai.android.flow.comment

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.insertHeaderItem
import androidx.paging.map
import com.melnevex.shared.models.DefaultCommentResponseModel
import com.melnevex.shared.models.DefaultCommentTypeModel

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

    fun removePending(state: ChapterCommentMutationState, pendingId: Int): ChapterCommentMutationState {
        // Only the pending comment with this temporary id goes; other pending ones stay.
        return state.copy(pendingComments = state.pendingComments.filterNot { it.id == pendingId })
    }

    /**
     * Lays the overlay over the server pages: server headers and deleted comments are dropped,
     * edits and reply counts applied, pending comments put on top in their order, and one header
     * with the adjusted total above them all. For a total of 20 with 2 pending and 1 deleted the
     * header shows 21; it never drops below 0.
     */
    fun reduce(
        pagingData: PagingData<DefaultCommentTypeModel>,
        state: ChapterCommentMutationState,
        total: Int
    ): PagingData<DefaultCommentTypeModel> {
        var newData = pagingData
            .filter {
                it !is DefaultCommentTypeModel.Header &&
                    !(it is DefaultCommentTypeModel.Item && isDeleted(state, it.data.id))
            }
            .map {
                if (it is DefaultCommentTypeModel.Item) it.copy(data = applyEdit(state, it.data)) else it
            }
        state.pendingComments.asReversed().forEach {
            newData = newData.insertHeaderItem(item = DefaultCommentTypeModel.Item(data = it))
        }
        return newData.insertHeaderItem(
            item = DefaultCommentTypeModel.Header(
                size = maxOf(total + state.pendingComments.size - state.deletedCommentIds.size, 0)
            )
        )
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
