/*
 * Draws the stats header item once content has loaded. It shows a localized title, the shared
 * transfer-report label and the selected period, plus range and last-updated labels from the ui
 * model. Taps on transfer report and period choices go back through the given callbacks.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.model.StatsPeriod
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsPageContentUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.session.StatsHeaderSession

internal class StatsPageContentHeaderItem(
    private val selectedPeriod: StatsPeriod,
    private val uiModel: StatsPageContentUiModel,
    private val onTransferReportClick: () -> Unit,
    private val onPeriodSelected: (StatsPeriod) -> Unit,
) {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        // Both flags are fixed to true here, so with loaded content the header is always active
        // and its period picker always enabled.
        StatsHeaderSession(
            title = stringResource(R.string.character_stats_title),
            transferReportLabel = TRANSFER_REPORT_LABEL,
            selectedPeriod = selectedPeriod,
            periodRangeLabel = uiModel.periodRangeLabel,
            lastUpdatedLabel = uiModel.lastUpdatedLabel,
            isActive = true,
            periodEnabled = true,
            onTransferReportClick = onTransferReportClick,
            onPeriodSelected = onPeriodSelected,
        )
    }
}
