package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.model.StatsPeriod
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsRevenueStatusSheetUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.preview.StatsPagePreviewData

/**
 * Composable lambdas used by [StatsPageScreen] and its previews.
 */
internal object StatsPageScreenComposables {

    // Preview: content state, seven-day period.
    internal val previewContent: @Composable () -> Unit = {
        StatsPageScreen(
            UIState.Data(StatsPagePreviewData.content),
            StatsPeriod.SevenDays,
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }

    // Preview: locked state.
    internal val lockedPreviewContent: @Composable () -> Unit = {
        StatsPageScreen(
            UIState.Data(StatsPagePreviewData.locked),
            StatsPeriod.SevenDays,
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }

    // Preview: loading state.
    internal val loadingPreviewContent: @Composable () -> Unit = {
        StatsPageScreen(
            UIState.Loading,
            StatsPeriod.SevenDays,
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }

    // Preview: error state.
    internal val errorPreviewContent: @Composable () -> Unit = {
        StatsPageScreen(
            UIState.Error(Throwable("network")),
            StatsPeriod.SevenDays,
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }

    // Preview: content state with the revenue status sheet shown.
    internal val statusSheetPreviewContent: @Composable () -> Unit = {
        StatsPageScreen(
            UIState.Data(StatsPagePreviewData.content),
            StatsPeriod.SevenDays,
            {},
            {},
            {},
            {},
            {},
            {},
            initialSheetModel = StatsRevenueStatusSheetUiModel(
                isEligible = true,
            ),
        )
    }

    // Page title list item.
    internal val titleItem: @Composable LazyItemScope.() -> Unit = {
        TunDBHelvethaicaText(
            text = stringResource(R.string.ai_character_dashboard_stats_characters_title),
            fontSize = 24.sp,
            color = AiCharacterDashboardPalette.textPrimary,
        )
    }

    // Retry button label.
    internal val retryLabel: @Composable RowScope.() -> Unit = {
        TunDBHelvethaicaText(
            text = "ลองใหม่",
            fontSize = 20.sp,
        )
    }
}
