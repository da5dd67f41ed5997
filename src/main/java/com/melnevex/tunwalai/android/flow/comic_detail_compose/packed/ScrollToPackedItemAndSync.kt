package com.melnevex.tunwalai.android.flow.comic_detail_compose.packed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/**
 * Scrolls to the packed item, then sets [shouldSyncTabsWithScroll] to `true` so
 * the selected tab follows the scroll position again.
 */
internal suspend fun scrollToPackedItemAndSync(
    listState: LazyListState,
    firstPackedItemIndex: Int,
    packedIndex: Int,
    shouldSyncTabsWithScroll: MutableState<Boolean>,
) {
    // packedIndex counts from the first packed row: first 3 and packedIndex 2 scroll to item 5.
    listState.scrollToItem(firstPackedItemIndex + packedIndex)
    // Runs only after scrollToItem returns. If the scroll is cancelled, the flag keeps its old
    // value.
    shouldSyncTabsWithScroll.value = true
}
