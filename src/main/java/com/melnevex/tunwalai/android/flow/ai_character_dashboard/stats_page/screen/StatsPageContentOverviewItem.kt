/*
 * Draws the overview section of the stats list by passing only the ui model's overview cards to
 * the overview session; no other part of the model is read here.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsPageContentUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.session.StatsOverviewSession

internal class StatsPageContentOverviewItem(private val uiModel: StatsPageContentUiModel) {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        StatsOverviewSession(
            cards = uiModel.overviewCards,
        )
    }
}
