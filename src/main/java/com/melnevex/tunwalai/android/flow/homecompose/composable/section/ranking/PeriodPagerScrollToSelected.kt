/*
 * Animates the period pager to the selected tab index only when tabs are visible and the pager is
 * not already on that page.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.ranking

import androidx.compose.foundation.pager.PagerState
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingPeriodTabUiModel

private class PeriodPagerScrollToSelected(
    private val visiblePeriodTabs: List<HomeComposeRankingPeriodTabUiModel>,
    private val periodPagerState: PagerState,
    private val selectedPeriodTabIndex: Int,
) {
    suspend operator fun invoke() {
        if (visiblePeriodTabs.isNotEmpty() && periodPagerState.currentPage != selectedPeriodTabIndex) {
            periodPagerState.animateScrollToPage(selectedPeriodTabIndex)
        }
    }
}
