/*
 * Turns changes in the period pager's settled page into period selection callbacks. Settled page
 * values are observed as a flow, repeated values are dropped, and the first value is skipped. Each
 * remaining index goes to PeriodTabSelectionCollector, which reports only indexes that differ from
 * the selected one.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.ranking

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingPeriodTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingSectionUiModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

private class PeriodTabSelectionEffect(
    private val visiblePeriodTabs: List<HomeComposeRankingPeriodTabUiModel>,
    private val periodPagerState: PagerState,
    private val selectedPeriodTabIndex: Int,
    private val onPeriodSelected: (String, Int) -> Unit,
    private val uiModel: HomeComposeRankingSectionUiModel,
) {
    /**
     * Stays suspended while the snapshot flow is collected, because that flow does not complete by
     * itself; cancelling the caller's coroutine ends it.
     */
    suspend operator fun invoke() {
        // With no tabs there are no pages to observe, so collection is never started.
        if (visiblePeriodTabs.isEmpty()) {
            return
        }

        // Skips the initial settled page so only user-driven page changes are reported.
        snapshotFlow { periodPagerState.settledPage }
            .distinctUntilChanged()
            .drop(1)
            .collect(
                PeriodTabSelectionCollector(
                    selectedPeriodTabIndex = selectedPeriodTabIndex,
                    onPeriodSelected = onPeriodSelected,
                    uiModel = uiModel,
                ),
            )
    }
}
