/*
 * Draws the story tab bar in a sticky list slot, and sends tab clicks to scrollToTab. The bar is
 * shifted down by stickyHeaderOffset only while the list item at index 1 sits flush at the top and
 * the toolbar title is shown. Both flags are read during composition, so a change in either moves
 * the bar. Nothing is drawn while the chapter tab is the visible selection.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.packed

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailTab
import com.melnevex.tunwalai.android.flow.story_detail_compose.tab.StoryDetailTabBar

internal class StoryDetailStickyTabBar(
    private val visibleSelectedTab: StoryDetailTab,
    private val listState: LazyListState,
    private val uiState: StoryDetailSuccessUiState,
    private val scrollToTab: (StoryDetailTab) -> Unit,
    private val stickyHeaderOffset: Dp,
    private val showToolbarTitleState: State<Boolean>
) {

    @Composable
    operator fun invoke(
        stickyHeader: LazyItemScope,
        index: Int
    ) {
        // Returning early emits nothing, so the slot stays empty for the chapter tab, and the
        // remembered state below is never created in that case.
        if (visibleSelectedTab == StoryDetailTab.Chapter) {
            return
        }

        // Keyed only on listState because the checked index is fixed at 1. derivedStateOf
        // recomposes only when the flag changes.
        val isAtTop by remember(listState) {
            derivedStateOf { listState.isFirstItemAtTop() }
        }
        StoryDetailTabBar(
            tabs = uiState.tabUiModels,
            selectedTab = visibleSelectedTab,
            onTabClick = scrollToTab,
            modifier = Modifier
                .offset(
                    y = if (
                        isAtTop && showToolbarTitleState.value
                    ) {
                        stickyHeaderOffset
                    } else {
                        0.dp
                    }
                )
                .padding(horizontal = 16.dp)
        )
    }

    companion object {
        // True when the list item at index 1 is visible with zero offset
        private fun LazyListState.isFirstItemAtTop(): Boolean {
            // An off-screen item gives null, and null compared with 0 is false.
            return layoutInfo.visibleItemsInfo.firstOrNull { it.index == 1 }?.offset == 0
        }
    }
}
