package com.melnevex.tunwalai.android.flow.ai_character_search.model

/**
 * Sort order of the search results; the activity keeps the chosen constant's name across recreation.
 */
enum class AiCharacterSearchSortOption {
    TopSales,
    Updated,
}
