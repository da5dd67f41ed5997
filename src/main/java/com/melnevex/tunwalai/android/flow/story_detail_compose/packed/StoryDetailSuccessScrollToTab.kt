/*
 * Scrolls the list to a tab's item with tab syncing off, restoring the flag in finally so
 * cancellation or failure cannot leave it off.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.packed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

private suspend fun scrollToTab(
    listState: LazyListState,
    index: Int,
    shouldSyncTabsWithScroll: MutableState<Boolean>
) {
    shouldSyncTabsWithScroll.value = false
    try {
        listState.animateScrollToItem(index)
    } finally {
        shouldSyncTabsWithScroll.value = true
    }
}
