/*
 * Publishes each pinned-comment fetch result to _pinnedComment as a UIState. If the mutation state
 * already marks the fetched comment as deleted, Idle is published instead, so a stale fetch cannot
 * show a comment removed earlier. Loading and error states pass through unchanged.
 */
package com.melnevex.tunwalai.android.flow.comment

import com.melnevex.shared.models.DefaultCommentResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import kotlinx.coroutines.flow.FlowCollector

class GetPinnedCommentCollector(
    private val viewModel: CommentStoryViewModel
) : FlowCollector<Result<DefaultCommentResponseModel>> {
    override suspend fun emit(value: Result<DefaultCommentResponseModel>) {
        val uiState = value.toUIState()
        viewModel._pinnedComment.emit(
            when(uiState) {
                is UIState.Data -> {
                    if (ChapterCommentMutationReducer.isDeleted(
                            state = viewModel.mutationState.value,
                            commentId = uiState.data.id
                        )
                    ) {
                        UIState.Idle
                    } else {
                        uiState
                    }
                }

                else -> {
                    uiState
                }
            }
        )
    }
}
