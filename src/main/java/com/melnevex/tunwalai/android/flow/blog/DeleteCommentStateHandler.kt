/*
 * Turns delete-comment UI states into user feedback, where only an error has a visible effect: a
 * comment error toast showing the HTTP error message taken from the throwable.
 */
package com.melnevex.tunwalai.android.flow.blog

import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.comment.ui.showCommentErrorToast
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage

internal class DeleteCommentStateHandler(
    private val fragment: BaseDefCommentFragment,
) {
    fun handle(state: UIState<Boolean>) {
        // requireContext throws if the fragment is no longer attached when an error state arrives.
        when (state) {
            is UIState.Data ->
                Unit

            is UIState.Error ->
                fragment.requireContext().showCommentErrorToast(
                    state.throwable.getHttpErrorMessage(),
                )

            // Idle and Loading, like a successful Data result, need no reaction here.
            UIState.Idle,
            UIState.Loading,
            -> Unit
        }
    }
}
