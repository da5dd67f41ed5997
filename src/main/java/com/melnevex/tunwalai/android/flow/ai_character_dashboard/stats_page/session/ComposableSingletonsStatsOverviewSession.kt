/*
 * Holds a composable lambda that renders StatsOverviewSession with the overview cards from
 * StatsPagePreviewData, so that section can be shown filled with sample data.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.session

import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.preview.StatsPagePreviewData

internal object ComposableSingletonsStatsOverviewSession {
    internal val previewContent: @Composable
    () -> Unit = {
        StatsOverviewSession(cards = StatsPagePreviewData.content.overviewCards)
    }
}
