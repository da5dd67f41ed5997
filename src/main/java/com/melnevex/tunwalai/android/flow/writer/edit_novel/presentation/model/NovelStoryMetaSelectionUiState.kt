/*
 * Holds what the group and category picker renders: the lists built by the mapper plus loading and
 * error flags, all defaulting to an empty, idle state.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel.presentation.model

import com.melnevex.tunwalai.android.flow.writer.edit_novel.ui.model.UiNovelHouseCategory
import com.melnevex.tunwalai.android.flow.writer.edit_novel.ui.model.UiNovelHouseCategoryItem
import com.melnevex.tunwalai.android.flow.writer.edit_novel.ui.model.UiNovelStoryGroup

/**
 * selectedHouse is null when no shown category is selected, and error is null when nothing has
 * failed.
 */
data class NovelStoryMetaSelectionUiState(
    val groups: List<UiNovelStoryGroup> = emptyList(),
    val houses: List<UiNovelHouseCategory> = emptyList(),
    val selectedHouse: UiNovelHouseCategory? = null,
    val selectedCategories: List<UiNovelHouseCategoryItem> = emptyList(),
    val isLoading: Boolean = false,
    val error: Throwable? = null,
)
