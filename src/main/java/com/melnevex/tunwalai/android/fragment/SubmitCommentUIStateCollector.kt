package com.melnevex.tunwalai.android.fragment

import android.content.Context
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import kotlinx.coroutines.flow.FlowCollector

/**
 * Follows a comment submit: the loading indicator shows while it runs; a success passes the sent
 * text to onCommentSubmitted, and a failure reloads the comments (dropping the optimistic row)
 * and passes the HTTP error text on. Idle changes nothing.
 */
class SubmitCommentUIStateCollector(
    private val requireContext: () -> Context,
    private val updateBindingVisibility: (Boolean) -> Unit,
    private val updateAdapterStatus: (UIState<Boolean>) -> Unit,
    private val onCommentSubmitted: (String) -> Unit,
    private val onCommentsRefreshRequested: () -> Unit,
    private val onErrorMessage: (String) -> Unit,
    private val submittedText: () -> String,
) : FlowCollector<UIState<Boolean>> {
    override suspend fun emit(value: UIState<Boolean>) {
        if (value is UIState.Idle) return
        updateBindingVisibility(value is UIState.Loading)
        updateAdapterStatus(value)
        when (value) {
            is UIState.Data -> onCommentSubmitted(submittedText())
            is UIState.Error -> {
                onCommentsRefreshRequested()
                onErrorMessage(value.throwable.getHttpErrorMessage())
            }
            else -> Unit
        }
    }
}
