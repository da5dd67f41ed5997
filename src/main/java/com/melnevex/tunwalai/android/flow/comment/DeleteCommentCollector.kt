/*
 * Handles each result of a delete-comment request for CommentStoryViewModel. If the request fails
 * in optimistic mode, the delete is rolled back in the mutation state. If it succeeds with true,
 * the delete is applied and the pinned comment is cleared when it is the one removed. Every result
 * is then emitted on _deleteCommentUIState. A success carries whether the comment was pinned
 * rather than the server's boolean.
 */
package com.melnevex.tunwalai.android.flow.comment

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class DeleteCommentCollector(
    private val optimistic: Boolean,
    private val viewModel: CommentStoryViewModel,
    private val commentId: Int
) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        // Set Rollback to Optimistic UI switch is on
        if (optimistic && value is Result.Error) {
            viewModel.mutationState.update {
                ChapterCommentMutationReducer.rollbackDelete(
                    state = it,
                    commentId = commentId
                )
            }
        }
        // Read before the pinned state is cleared below, so the emitted flag reports what was true
        // before this delete.
        val pinnedComment = viewModel._pinnedComment.value
        val isPinned = pinnedComment is UIState.Data
                && pinnedComment.data?.id == commentId

        // UI State
        if(value is Result.Success && value.data) {
            viewModel.mutationState.update {
                ChapterCommentMutationReducer.delete(
                    state = it,
                    commentId = commentId
                )
            }
            if(isPinned)
                // A success of false changes neither state, yet it is still emitted as
                // Success(isPinned).
                viewModel._pinnedComment.value = UIState.Idle
        }
        viewModel._deleteCommentUIState.emit(
            when (value) {
                is Result.Success -> Result.Success(isPinned)
                Result.Loading -> Result.Loading
                is Result.Error -> Result.Error(value.throwable)
            }.toUIState()
        )
    }
}
