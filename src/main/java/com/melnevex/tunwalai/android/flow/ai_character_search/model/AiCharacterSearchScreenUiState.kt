/*
 * Describes the whole character search screen as one immutable value: the query and its focus,
 * history keywords, chosen tags and tag sheet, the filters, and the search and load-more progress.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.model

import com.melnevex.tunwalai.android.flow.ai_character_create.model.AddTagSheetUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterTagUiModel

/**
 * Each applied filter (sort, time range, mature-content flag, AI-content flag) has a draft twin
 * with the same default, so a fresh state starts with both sets equal; visibleBottomSheetType
 * starts unset as null, and searchState and loadMoreState both start Idle.
 */
data class AiCharacterSearchScreenUiState(
    val query: String = "",
    val isSearchBarFocused: Boolean = false,
    val historyKeywords: List<String> = emptyList(),
    val selectedTags: List<AiCharacterTagUiModel> = emptyList(),
    val tagSheetState: AddTagSheetUiModel = AddTagSheetUiModel(),
    val selectedSortOption: AiCharacterSearchSortOption = AiCharacterSearchSortOption.TopSales,
    val selectedTimeRangeOption: AiCharacterSearchTimeRangeOption =
        AiCharacterSearchTimeRangeOption.AllTime,
    val hideMatureContent: Boolean = false,
    val isAiContentAllowedInternal: Boolean = true,
    val draftSortOption: AiCharacterSearchSortOption = AiCharacterSearchSortOption.TopSales,
    val draftTimeRangeOption: AiCharacterSearchTimeRangeOption =
        AiCharacterSearchTimeRangeOption.AllTime,
    val draftHideMatureContent: Boolean = false,
    val draftIsAiContentAllowedInternal: Boolean = true,
    val visibleBottomSheetType: AiCharacterSearchBottomSheetType? = null,
    val searchState: AiCharacterSearchUiState = AiCharacterSearchUiState.Idle,
    val loadMoreState: AiCharacterSearchLoadMoreState = AiCharacterSearchLoadMoreState.Idle
)
