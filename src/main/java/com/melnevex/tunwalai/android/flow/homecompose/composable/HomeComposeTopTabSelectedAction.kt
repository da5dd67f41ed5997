package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.pager.PagerState

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedTopTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedUiState

/**
 * Behavior for top tab selection: when [onTopBarTabSelected] handles the tab, the pager
 * is moved back to the selected tab; otherwise the tab id is passed to [onTabSelected].
 */
private class HomeComposeTopTabSelectedAction(
    private val uiState: HomeComposeFeedUiState,
    private val onTopBarTabSelected: (HomeComposeFeedTopTabUiModel) -> Boolean,
    private val pagerState: PagerState,
    private val selectedTabIndex: Int,
    private val onTabSelected: (String) -> Unit,
) {
    /**
     * A suspend lambda accepting the tab index as a parameter.
     *
     * @param index The index of the top tab that was selected.
     */
    suspend operator fun invoke(index: Int) {
        // An index with no matching tab is ignored.
        val tab = uiState.tabs.getOrNull(index) ?: return
        // A true result means the tab was handled elsewhere. The pager then returns to the tab
        // that stays selected.
        if (onTopBarTabSelected(tab)) {
            // This skips the animation when the pager is already on that page.
            if (pagerState.currentPage != selectedTabIndex) {
                pagerState.animateScrollToPage(page = selectedTabIndex)
            }
        } else {
            onTabSelected(tab.id)
        }
    }
}
