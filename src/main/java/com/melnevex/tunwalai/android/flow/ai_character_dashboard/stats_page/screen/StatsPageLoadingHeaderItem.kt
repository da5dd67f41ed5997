package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.model.StatsPeriod
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.session.StatsHeaderSession

internal class StatsPageLoadingHeaderItem(private val selectedPeriod: StatsPeriod) {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        // Same title and transfer-report label as the loaded header, but with fixed placeholder labels. Both
        // controls are disabled and given no-op callbacks, so taps do nothing before data arrives.
        StatsHeaderSession(
            title = stringResource(R.string.character_stats_title),
            transferReportLabel = TRANSFER_REPORT_LABEL,
            selectedPeriod = selectedPeriod,
            periodRangeLabel = "กำลังโหลดช่วงเวลา...",
            lastUpdatedLabel = "กำลังโหลดข้อมูล...",
            isActive = false,
            periodEnabled = false,
            onTransferReportClick = {},
            onPeriodSelected = {},
        )
    }
}
