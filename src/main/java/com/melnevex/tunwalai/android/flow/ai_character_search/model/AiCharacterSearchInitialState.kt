/*
 * The starting search settings: an empty query with no tags, sorted by TopSales over AllTime, with
 * mature content shown and AI content allowed.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.model

data class AiCharacterSearchInitialState(
    val query: String = "",
    val selectedTagNames: List<String> = emptyList(),
    val selectedSortOption: AiCharacterSearchSortOption = AiCharacterSearchSortOption.TopSales,
    val selectedTimeRangeOption: AiCharacterSearchTimeRangeOption = AiCharacterSearchTimeRangeOption.AllTime,
    val hideMatureContent: Boolean = false,
    val isAiContentAllowedInternal: Boolean = true,
)
