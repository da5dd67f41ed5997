package com.melnevex.tunwalai.android.flow.comment.video

import com.melnevex.shared.models.DefaultCommentResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands the video's writer id to the reply selection and, once known, to both comment adapters,
 * which keep the last non-null id they were given.
 */
internal fun writerMemberCollector(fragment: CommentVideoFragment) = FlowCollector<String?> { writer ->
    fragment.selectionViewModel.setWriterId(writer)
    if (writer != null) {
        fragment.mAdapter.setWriterId(writer)
        fragment.pinCommentAdapter.setWriterId(writer)
    }
}

/**
 * Shows the pinned comment above the paged list, or removes it when there is none; every outcome
 * except Loading then loads the comments.
 */
internal fun pinnedCommentCollector(fragment: CommentVideoFragment) =
    FlowCollector<UIState<DefaultCommentResponseModel?>> { state ->
        with(fragment) {
            val pinned = (state as? UIState.Data)?.data
            when {
                state is UIState.Loading -> {
                    binding.progressbarLoading.visible()
                    mAdapter.submitData(PagingData.empty())
                    if (concatAdapter.adapters.contains(pinCommentAdapter)) {
                        concatAdapter.removeAdapter(pinCommentAdapter)
                    }
                }

                pinned != null -> {
                    binding.progressbarLoading.gone()
                    pinCommentAdapter.setData(pinned)
                    mAdapter.setPinnedCommentId(pinned.id)
                    // Index 0 keeps the pinned header above the paged list; the check stops a
                    // second copy after a refetch.
                    if (!concatAdapter.adapters.contains(pinCommentAdapter)) {
                        concatAdapter.addAdapter(0, pinCommentAdapter)
                    }
                    getComments()
                }

                else -> {
                    // Idle, Error or no pinned comment: -1 marks "nothing pinned".
                    binding.progressbarLoading.gone()
                    mAdapter.setPinnedCommentId(-1)
                    if (concatAdapter.adapters.contains(pinCommentAdapter)) {
                        concatAdapter.removeAdapter(pinCommentAdapter)
                    }
                    getComments()
                }
            }
        }
    }

/**
 * Reports the optimistic total after a delete. The data tells whether the deleted comment was the
 * pinned one; then the pinned comment is fetched again.
 */
internal fun deleteCommentCollector(fragment: CommentVideoFragment) = FlowCollector<UIState<Boolean>> { state ->
    with(fragment) {
        when (state) {
            is UIState.Data -> {
                translucentLoadingDialog.dismiss()
                SnackbarUtils.showSnackBarWithIcon(
                    binding.root,
                    getString(R.string.toast_comment_deleted_message)
                )
                submitCommentListener?.onSubmitComment(commentVideoViewModel.getOptimisticTotal())
                if (state.data) fetchAPI()
            }

            is UIState.Error -> {
                translucentLoadingDialog.dismiss()
                showError(state.throwable.getHttpErrorMessage())
            }

            is UIState.Idle,
            is UIState.Loading,
                -> {
            }
        }
    }
}

/**
 * A submitted comment reports the optimistic total to the host; a failure shows the error sheet.
 */
internal fun submitCommentCollector(fragment: CommentVideoFragment) = FlowCollector<UIState<Boolean>> { state ->
    with(fragment) {
        when (state) {
            is UIState.Data -> submitCommentListener?.onSubmitComment(commentVideoViewModel.getOptimisticTotal())
            is UIState.Error -> showError(state.throwable.getHttpErrorMessage())
            is UIState.Idle,
            is UIState.Loading,
                -> {
            }
        }
    }
}
