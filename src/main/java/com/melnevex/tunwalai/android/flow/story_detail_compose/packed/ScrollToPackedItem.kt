/*
 * Scrolls the list to an item in the packed block, then turns tab syncing with the scroll position
 * back on.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.packed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

internal suspend fun LazyListState.scrollToPackedItem(
    firstPackedItemIndex: Int,
    packedIndex: Int,
    shouldSyncTabsWithScrollState: MutableState<Boolean>
) {
    scrollToItem(firstPackedItemIndex + packedIndex)
    // Set only after scrollToItem returns, so syncing resumes once the list rests on the target.
    shouldSyncTabsWithScrollState.value = true
}
