/*
 * Holds the category selection screen's state; the defaults describe an empty screen that has not
 * loaded. WriterCategoryMetaSelectionUiMapper fills groups, houses, selectedHouse and
 * selectedCategories but leaves isLoaded, isLoading and error at their defaults.
 */
package com.melnevex.tunwalai.android.flow.writer.category_selection.presentation.model

import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.model.UiWriterHouseCategory
import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.model.UiWriterHouseCategoryItem
import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.model.UiWriterStoryGroup

data class WriterHouseCategorySelectionUiState(
    val groups: List<UiWriterStoryGroup> = emptyList(),
    val houses: List<UiWriterHouseCategory> = emptyList(),
    val selectedHouse: UiWriterHouseCategory? = null,
    val selectedCategories: List<UiWriterHouseCategoryItem> = emptyList(),
    val isLoaded: Boolean = false,
    val isLoading: Boolean = false,
    val error: Throwable? = null,
)
