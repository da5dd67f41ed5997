/*
 * Derives an empty-highlight flag for the header adapter from the highlight adapter's paging load
 * states. Load states are re-read on every page update, and each refresh state maps to one flag
 * value. The function suspends its caller while it collects.
 */
package com.melnevex.tunwalai.android.flow.blog

import androidx.paging.LoadState

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart

suspend fun collectHighlightLoadStates(fragment: BaseDefCommentFragment) {
    val loadStates = fragment.run {
        // Re-check the load states whenever pages update; the initial emit lets combine start right away.
        combine(
            commentHighlightAdapter.loadStateFlow,
            commentHighlightAdapter.onPagesUpdatedFlow.onStart { emit(Unit) }
        ) { loadStates, _ ->
            loadStates
        }
    }
    loadStates.collectLatest {
        when (it.refresh) {
            is LoadState.Loading -> {
                fragment.commentHighlightHeaderAdapter.setHighlightEmpty(false)
            }
            is LoadState.NotLoading -> {
                // Empty only when paging has reached its end and no items are held: a finished
                // load with 0 items shows empty, one with 3 items does not.
                fragment.commentHighlightHeaderAdapter.setHighlightEmpty(
                    it.append.endOfPaginationReached && fragment.commentHighlightAdapter.itemCount == 0
                )
            }
            is LoadState.Error -> {
                fragment.commentHighlightHeaderAdapter.setHighlightEmpty(false)
            }
        }
    }
}
