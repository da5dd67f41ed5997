/*
 * Holds the category-selection UI state for an ebook and fills it from two use cases.
 * loadEbookMeta collects the meta flow and moves the state through loading, then either a fresh
 * mapped state or the old state with an error. selectCategories then trims the houses and picks
 * the selection from whatever houses the state currently holds. getEbookCategory only hands the
 * category flow to the caller and never touches the state.
 */
package com.melnevex.tunwalai.android.flow.writer.ebook

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.writer.WriterStoryCategoryModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.writer.category_selection.presentation.mapper.WriterCategoryMetaSelectionUiMapper
import com.melnevex.tunwalai.android.flow.writer.category_selection.presentation.model.WriterHouseCategorySelectionUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class EbookCategoryViewModel(
    private val getWriterEbookCategoryUseCase: GetWriterEbookCategoryUseCase,
    private val getEbookMetaUseCase: GetEbookMetaUseCase
) : ViewModel() {

    /**
     * Only this class writes this state; the UI reads the read-only view exposed below.
     */
    private val _categorySelectionUiState: MutableStateFlow<WriterHouseCategorySelectionUiState> =
        MutableStateFlow(WriterHouseCategorySelectionUiState())
    val categorySelectionUiState: StateFlow<WriterHouseCategorySelectionUiState> = _categorySelectionUiState.asStateFlow()

    /**
     * The use case's flow is returned as is, so the caller must collect it, and its results never
     * reach categorySelectionUiState.
     */
    fun getEbookCategory(melnevexId: String): Flow<Result<List<WriterStoryCategoryModel>>> {
        return getWriterEbookCategoryUseCase.invoke(melnevexId)
    }

    fun loadEbookMeta(melnevexId: String, selectedCategoryIds: List<Int> = emptyList()) {
        // A blank id leaves the state untouched, so isLoading is never set.
        if (melnevexId.isBlank()) return

        // Each call starts its own collection in viewModelScope, which ends with the ViewModel.
        viewModelScope.launch {
            getEbookMetaUseCase.invoke(melnevexId).collect { result ->
                when (result) {
                    // Only the flags change, and the previous error is cleared, so houses and
                    // selection from an earlier load stay visible while loading.
                    Result.Loading -> {
                        _categorySelectionUiState.update { models -> models.copy(isLoading = true, error = null) }
                    }

                    is Result.Success -> {
                        // Success replaces the whole state with the mapper's output, so a
                        // selection made earlier through selectCategories gives way to the one
                        // built from selectedCategoryIds.
                        _categorySelectionUiState.value = WriterCategoryMetaSelectionUiMapper
                            .map(
                                result.data,
                                selectedCategoryIds
                            )
                            .let { state ->
                                state.copy(isLoaded = true, isLoading = false)
                            }
                    }

                    is Result.Error -> {
                        // On failure the last houses and selection are kept, and isLoaded still
                        // becomes true, so only error separates failure from success.
                        _categorySelectionUiState.update { models ->
                            models.copy(
                                isLoaded = true,
                                isLoading = false,
                                error = result.throwable
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the selected categories (at most two distinct, non-zero ids) in the UI state.
     */
    fun selectCategories(categoryIds: List<Int>) {
        // Example: [0, 5, 5, 7, 9] gives [5, 7].
        val selectedCategories = categoryIds.filterNot { it == 0 }
            .distinct()
            .take(2)
        // Each house keeps its enabled categories plus any disabled ones that are selected, and a
        // house left with none is dropped.
        _categorySelectionUiState.update { state ->
            val houses = state.houses.mapNotNull { house ->
                val updatedCategories = house.categories.filter { item ->
                    item.isEnabled || selectedCategories.contains(item.id)
                }
                if (updatedCategories.isNotEmpty()) {
                    house.copy(categories = updatedCategories)
                } else {
                    null
                }
            }
            // The first house in list order that holds a selected id wins. If 5 is in house A and
            // 7 is in house B, only [5] stays selected.
            val selectedHouse = houses.find { house ->
                house.categories.any { item -> selectedCategories.contains(item.id) }
            }
            // When no house matches, selectedHouse is null and selectedCategories is empty.
            state.copy(
                houses = houses,
                selectedHouse = selectedHouse,
                selectedCategories = selectedHouse?.categories?.filter { item ->
                    selectedCategories.contains(
                        item.id
                    )
                }.orEmpty(),
                error = null
            )
        }
    }

    companion object
}
