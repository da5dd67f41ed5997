/*
 * Holds a single composable lambda that renders StatsCharacterSession with a title read from
 * string resources, the character cards from StatsPagePreviewData and callbacks that do nothing,
 * so the section can be shown without live data or navigation.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.session

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsCharacterCardUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.preview.StatsPagePreviewData

internal object ComposableSingletonsStatsCharacterSession {
    internal val previewContent: @Composable
    () -> Unit = {
        val characterListTitle: String = stringResource(R.string.character_stats_title)
        val characterCards: List<StatsCharacterCardUiModel> = StatsPagePreviewData.content.characterCards
        val onCharacterClick: (String) -> Unit = { }
        val onDiscoverCharactersClick: (Boolean) -> Unit = { }
        StatsCharacterSession(characterListTitle, characterCards, onCharacterClick, onDiscoverCharactersClick)
    }
}
