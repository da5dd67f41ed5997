package com.melnevex.tunwalai.android.flow.ai_character_search.model

/**
 * Sort order of the search results; the activity keeps the chosen constant's name across recreation.
 */
enum class AiCharacterSearchSortOption(val label: String) {
    TopSales("ยอดนิยม"),
    Updated("อัปเดตล่าสุด"),
}
