package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.screen

import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsCharacterCardUiModel

/**
 * Every character card gets a null content type, yet an out-of-range index still throws.
 */
internal class StatsPageContentCharacterItemsContentType(
    private val items: List<StatsCharacterCardUiModel>,
) : (Int) -> Any? {
    // The item is still read, but no content type is given
    override fun invoke(index: Int): Any? = null.also { items[index] }
}
