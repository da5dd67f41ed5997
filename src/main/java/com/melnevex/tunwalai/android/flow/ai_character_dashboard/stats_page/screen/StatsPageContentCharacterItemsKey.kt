/*
 * Builds lazy-list keys from positions by passing each index and the card model at that index to
 * the supplied key function.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.screen

import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsCharacterCardUiModel

internal class StatsPageContentCharacterItemsKey(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<StatsCharacterCardUiModel>,
) : (Int) -> Any {
    /**
     * An index outside items throws before key runs.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
