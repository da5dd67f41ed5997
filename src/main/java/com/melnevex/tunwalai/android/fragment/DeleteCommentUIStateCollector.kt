package com.melnevex.tunwalai.android.fragment

import android.content.Context
import android.widget.Toast
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import kotlinx.coroutines.flow.FlowCollector

/**
 * Follows a comment delete: the loading indicator shows while it runs, a success confirms with a
 * toast and hands over to deleteSelectedComment, and a failure passes the HTTP error text on.
 * Idle changes nothing.
 */
class DeleteCommentUIStateCollector(
    private val requireContext: () -> Context,
    private val updateBindingVisibility: (Boolean) -> Unit,
    private val updateAdapterStatus: (UIState<Boolean>) -> Unit,
    private val deleteSelectedComment: () -> Unit,
    private val onErrorMessage: (String) -> Unit,
) : FlowCollector<UIState<Boolean>> {
    override suspend fun emit(value: UIState<Boolean>) {
        if (value is UIState.Idle) return
        updateBindingVisibility(value is UIState.Loading)
        updateAdapterStatus(value)
        when (value) {
            is UIState.Data -> {
                Toast.makeText(requireContext(), R.string.toast_comment_deleted_message, Toast.LENGTH_SHORT).show()
                deleteSelectedComment()
            }
            is UIState.Error -> onErrorMessage(value.throwable.getHttpErrorMessage())
            else -> Unit
        }
    }
}
