package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.model.StatsPeriod
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsPageLockedUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.session.StatsHeaderSession

class StatsPageLockedPeriodHeader(
    private val selectedPeriod: StatsPeriod,
    private val uiModel: StatsPageLockedUiModel,
    private val onPeriodSelected: (StatsPeriod) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Locked header: the transfer report is shown as inactive and its click is a no-op. Only
        // period selection reaches the caller, which still lets the user switch periods.
        StatsHeaderSession(
            title = stringResource(id = R.string.stats_page_title),
            transferReportLabel = TRANSFER_REPORT_LABEL,
            selectedPeriod = selectedPeriod,
            periodRangeLabel = uiModel.periodRangeLabel,
            lastUpdatedLabel = uiModel.lastUpdatedLabel,
            isActive = false,
            onTransferReportClick = {},
            onPeriodSelected = onPeriodSelected,
        )
    }
}
