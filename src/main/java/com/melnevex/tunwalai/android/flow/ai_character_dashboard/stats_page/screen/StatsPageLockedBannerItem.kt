/*
 * Renders the preview program banner from a locked stats model as one lazy list item, with the
 * banner's action wired to do nothing.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsPageLockedUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.session.StatsProgramBannerSession

class StatsPageLockedBannerItem(
    private val uiModel: StatsPageLockedUiModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Because the click handler is empty, tapping the banner action has no effect in this
        // locked state.
        StatsProgramBannerSession(
            uiModel = uiModel.previewProgramBanner,
            onActionClick = {},
        )
    }
}
