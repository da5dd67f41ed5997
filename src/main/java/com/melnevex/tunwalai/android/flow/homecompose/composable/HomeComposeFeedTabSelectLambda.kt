/*
 * Handles a tab selection by index: it looks up the tab in the UI state, lets the top-bar callback
 * claim it, and otherwise reports the tab's id.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.pager.PagerState

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedTopTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedUiState

class HomeComposeFeedTabSelectLambda(
    private val uiState: HomeComposeFeedUiState,
    private val onTopBarTabSelected: (HomeComposeFeedTopTabUiModel) -> Boolean,
    private val pagerState: PagerState,
    private val selectedTabIndex: Int,
    private val onTabSelected: (String) -> Unit,
) : suspend (Int) -> Unit {
    override suspend fun invoke(index: Int) {
        val tab: HomeComposeFeedTopTabUiModel? = uiState.tabs.getOrNull(index)
        // An index outside uiState.tabs gives null, so the selection is ignored.
        if (tab == null) {
            return
        }
        // When the callback returns true, onTabSelected is skipped and the pager only returns to
        // selectedTabIndex if it has moved away.
        if (onTopBarTabSelected.invoke(tab)) {
            if (pagerState.currentPage != selectedTabIndex) {
                pagerState.animateScrollToPage(selectedTabIndex, 0.0f)
            }
            return
        }
        onTabSelected.invoke(tab.id)
    }
}
