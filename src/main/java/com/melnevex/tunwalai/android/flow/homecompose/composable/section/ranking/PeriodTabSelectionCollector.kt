/*
 * Takes settled page indexes and reports each one that differs from the selected tab index,
 * together with the section's id.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.ranking

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingSectionUiModel
import kotlinx.coroutines.flow.FlowCollector

internal class PeriodTabSelectionCollector(
    private val selectedPeriodTabIndex: Int,
    private val onPeriodSelected: (String, Int) -> Unit,
    private val uiModel: HomeComposeRankingSectionUiModel,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value != selectedPeriodTabIndex) {
            onPeriodSelected(uiModel.id, value)
        }
    }
}
