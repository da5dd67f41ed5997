package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsPageLockedUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.session.StatsCharacterSession

class StatsPageLockedCharacterItem(
    private val uiModel: StatsPageLockedUiModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Shows only the preview character cards. Both the open and status-info callbacks are no-ops, so
        // no card can be opened and no status sheet shown here.
        StatsCharacterSession(
            title = stringResource(id = R.string.stats_page_character_section_title),
            characters = uiModel.previewCharacterCards,
            onCharacterClick = {},
            onStatusInfoClick = {},
        )
    }
}
