/*
 * Renders the locked stats model's preview overview cards as one lazy list item by passing them
 * straight to the overview section.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsPageLockedUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.session.StatsOverviewSession

class StatsPageLockedOverviewItem(
    private val uiModel: StatsPageLockedUiModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Only the preview overview cards are read here; the banner and character previews are
        // drawn by their own locked items.
        StatsOverviewSession(cards = uiModel.previewOverviewCards)
    }
}
