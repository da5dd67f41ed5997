package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsRevenueStatusSheetUiModel

@Preview(showBackground = true)
@Composable
private fun StatsRevenueStatusSheetPreview() {
    // isEligible is true so the sheet shows its eligible case. The callbacks do nothing.
    StatsRevenueStatusSheet(
        uiModel = StatsRevenueStatusSheetUiModel(isEligible = true),
        onDismissRequest = {},
        onActionClick = {},
    )
}
