/*
 * Animates the list to one fixed item index and suspends until the animation ends.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope

internal class ScrollToItemEffect(
    val listState: LazyListState,
    val index: Int
) {
    suspend fun invoke(scope: CoroutineScope) {
        listState.animateScrollToItem(index)
    }
}
