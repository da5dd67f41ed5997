/*
 * Scrolls the list to a tab's item with animation and turns tab syncing back on only after the
 * scroll ends.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.packed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

internal suspend fun LazyListState.scrollToTab(
    index: Int,
    shouldSyncTabsWithScroll: MutableState<Boolean>,
) {
    animateScrollToItem(index = index)
    // If the animated scroll is cancelled, this line never runs and the flag keeps its earlier
    // value.
    shouldSyncTabsWithScroll.value = true
}
