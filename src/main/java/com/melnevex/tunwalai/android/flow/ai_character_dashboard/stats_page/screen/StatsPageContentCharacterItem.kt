/*
 * Draws one character card in a lazy list, picking its model from items by index and passing both
 * tap callbacks straight to the card.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.component.StatsCharacterCard
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsCharacterCardUiModel

internal class StatsPageContentCharacterItem(
    private val items: List<StatsCharacterCardUiModel>,
    private val onCharacterClick: (String) -> Unit,
    private val onStatusInfoClick: (Boolean) -> Unit,
) {
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Draws the card at the given position, so the index must lie within items; an
        // out-of-range index throws from the list lookup instead of drawing nothing.
        StatsCharacterCard(
            model = items[index],
            onClick = onCharacterClick,
            onStatusInfoClick = onStatusInfoClick,
        )
    }
}
