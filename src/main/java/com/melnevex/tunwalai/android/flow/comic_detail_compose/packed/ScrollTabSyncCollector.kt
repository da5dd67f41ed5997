package com.melnevex.tunwalai.android.flow.comic_detail_compose.packed

import androidx.compose.runtime.MutableState
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailTab
import kotlinx.coroutines.flow.FlowCollector

/**
 * Syncs the selected tab with the emitted list index when [shouldSyncTabsWithScroll] is true.
 *
 * Walks backwards from the emitted index to find the latest mapped tab (anchor) at or before that row.
 */
internal class ScrollTabSyncCollector(
    private val selectedTab: ComicDetailTab?,
    private val onTabClick: (ComicDetailTab) -> Unit,
    private val shouldSyncTabsWithScroll: MutableState<Boolean>,
    private val indexToTab: Map<Int, ComicDetailTab>,
) : FlowCollector<Int> {
    /**
     * The flag is read on each emission, so a change takes effect from the next index without
     * rebuilding the collector.
     */
    override suspend fun emit(value: Int) {
        if (!shouldSyncTabsWithScroll.value) return
        // Nearest mapped row at or before the index wins. With keys {2, 7}, index 5 gives the tab
        // at 2. No key at or below the index means no change.
        val firstVisibleTab =
            (value downTo 0).firstNotNullOfOrNull(indexToTab::get) ?: return

        // Compared against the tab captured when this collector was built, not a live value.
        if (firstVisibleTab != selectedTab) {
            onTabClick(firstVisibleTab)
        }
    }
}
