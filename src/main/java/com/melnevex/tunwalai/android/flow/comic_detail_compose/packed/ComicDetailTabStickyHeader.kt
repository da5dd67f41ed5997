/*
 * Supplies the sticky tab bar for the packed detail list. It shows the tabs from the success
 * state, marks the currently visible tab as selected and sends taps to the scroll-to-tab callback.
 * The caller's sticky modifier gets 16 dp of horizontal padding.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.packed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailTab
import com.melnevex.tunwalai.android.flow.comic_detail_compose.tab.ComicDetailTabBar

internal class ComicDetailTabStickyHeader(
    private val visibleSelectedTab: ComicDetailTab,
    private val uiState: ComicDetailSuccessUiState,
    private val scrollToTab: (ComicDetailTab) -> Unit,
    private val stickyHeaderModifier: Modifier,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // When the chapter tab is the visible selection nothing is emitted, which leaves this
        // sticky slot empty. Every other tab shows the bar.
        if (visibleSelectedTab != ComicDetailTab.Chapter) {
            ComicDetailTabBar(
                tabs = uiState.tabUiModels,
                selectedTab = visibleSelectedTab,
                onTabClick = scrollToTab,
                modifier = stickyHeaderModifier.padding(horizontal = 16.dp),
            )
        }
    }
}
