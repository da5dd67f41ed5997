/*
 * Wraps the program banner as a lazy-list item: it passes only the banner section of the ui model
 * to the banner session and sends the banner's action tap to the rules-click callback.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsPageContentUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.session.StatsProgramBannerSession

internal class StatsPageContentBannerItem(
    private val uiModel: StatsPageContentUiModel,
    private val onRulesClick: () -> Unit,
) {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        StatsProgramBannerSession(
            uiModel = uiModel.programBanner,
            onActionClick = onRulesClick,
        )
    }
}
