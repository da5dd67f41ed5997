/*
 * Keeps the selected tab in step with scrolling. The first visible index is observed and mapped to
 * a tab, and repeats are dropped before the result reaches selectedTabState.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailSection
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailTab

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

internal class TabSelectionEffect(
    val listState: LazyListState,
    val sections: List<EbookDetailSection>,
    val availableTabs: List<EbookDetailTab>,
    val selectedTabState: MutableState<EbookDetailTab>
) {
    suspend fun invoke(scope: CoroutineScope) {
        val flow = snapshotFlow { listState.firstVisibleItemIndex }
        // Scrolling within one section then does not emit its tab again.
        val tabFlow = TabSectionFlow(flow, sections, availableTabs).distinctUntilChanged()
        // snapshotFlow never completes, so this suspends until the calling coroutine is cancelled.
        tabFlow.collect(TabSelectionCollector(availableTabs, selectedTabState))
    }
}
