/*
 * Holds a composable lambda that renders StatsProgramBannerSession with the banner model from
 * StatsPagePreviewData and a click handler that does nothing, so the banner can be shown without
 * any navigation wired up.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.session

import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsProgramBannerUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.preview.StatsPagePreviewData

internal object ComposableSingletonsStatsProgramBannerSession {
    internal val previewContent: @Composable
    () -> Unit = {
        val banner: StatsProgramBannerUiModel = StatsPagePreviewData.content.programBanner
        val onClick: () -> Unit = { }
        StatsProgramBannerSession(banner, onClick)
    }
}
