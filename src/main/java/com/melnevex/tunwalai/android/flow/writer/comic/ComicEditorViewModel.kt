/*
 * Backs the comic story editor. It loads category metadata for an id into one observable state and
 * narrows that state when the writer picks categories. It also turns create, edit and delete calls
 * into request models for the use cases. selectCategories only filters the houses already held in
 * state, so it has nothing to work with until loadComicMeta has stored houses. The create, edit
 * and delete methods change no state here: each returns the use case's flow for the caller to
 * collect.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.writer.ComicEditorModel
import com.melnevex.shared.models.writer.CreateComicStoryRequestModel
import com.melnevex.shared.models.writer.DeleteComicStoryRequestModel
import com.melnevex.shared.models.writer.EditComicStoryRequestModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.writer.category_selection.presentation.mapper.WriterCategoryMetaSelectionUiMapper
import com.melnevex.tunwalai.android.flow.writer.category_selection.presentation.model.WriterHouseCategorySelectionUiState
import com.melnevex.tunwalai.android.flow.writer.comic.domain.CreateComicStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.DeleteComicStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.EditComicStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.GetComicMetaDataUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ComicEditorViewModel(
    private val getComicMetaDataUseCase: GetComicMetaDataUseCase,
    private val createComicStoryUseCase: CreateComicStoryUseCase,
    private val editComicStoryUseCase: EditComicStoryUseCase,
    private val deleteComicStoryUseCase: DeleteComicStoryUseCase,
) : ViewModel() {

    private val _categorySelectionUiState = MutableStateFlow(WriterHouseCategorySelectionUiState())
    val categorySelectionUiState: StateFlow<WriterHouseCategorySelectionUiState> =
        _categorySelectionUiState.asStateFlow()

    /**
     * A blank id returns at once and leaves the state untouched.
     */
    fun loadComicMeta(melnevexId: String, selectedCategoryIds: List<Int>) {
        if (melnevexId.isBlank()) return
        viewModelScope.launch {
            getComicMetaDataUseCase.invoke(melnevexId).collect { result ->
                when (result) {
                    // Loading clears an earlier error but keeps the houses and selection already
                    // shown.
                    Result.Loading -> {
                        _categorySelectionUiState.update {
                            it.copy(
                                isLoading = true,
                                error = null
                            )
                        }
                    }

                    is Result.Success -> {
                        val mappedModel = WriterCategoryMetaSelectionUiMapper.map(
                            from = result.data,
                            selectedCategoryIds = selectedCategoryIds
                        )
                        // The whole state is replaced by the mapped model, so nothing from the
                        // previous state, such as an old error, carries over unless the mapper
                        // sets it.
                        _categorySelectionUiState.value = mappedModel.copy(
                            isLoaded = true,
                            isLoading = false
                        )
                    }

                    is Result.Error -> {
                        // isLoaded becomes true here as well, so it marks that loading finished,
                        // not that data arrived. The houses from before the failure stay in place.
                        _categorySelectionUiState.update {
                            it.copy(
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
     * For example, [0, 5, 5, 7, 9] becomes [5, 7], and 9 is dropped.
     */
    fun selectCategories(categoryIds: List<Int>) {
        // At most two distinct, non-zero category ids are kept
        val selectedIds = categoryIds
            .filter { it != 0 }
            .distinct()
            .take(2)

        // A disabled category survives only if it is selected, and a house left with no categories
        // is removed. The result is written back to state, so unselected disabled categories stay
        // gone on later calls until the metadata is loaded again.
        _categorySelectionUiState.update { currentState ->
            val enabledHouses = currentState.houses
                .map { house ->
                    val filteredCategories = house.categories.filter { category ->
                        category.isEnabled || selectedIds.contains(category.id)
                    }
                    house.copy(categories = filteredCategories)
                }
                .filter { it.categories.isNotEmpty() }


            // The first matching house in list order wins. If ids 5 and 7 sit in different houses,
            // selectedCategories holds only the id from the earlier house.
            val selectedHouse = enabledHouses.firstOrNull { house ->
                house.categories.any { selectedIds.contains(it.id) }
            }

            val selectedCategories = selectedHouse
                ?.categories
                ?.filter { selectedIds.contains(it.id) }
                .orEmpty()

            // A new selection clears any load error.
            currentState.copy(
                houses = enabledHouses,
                selectedHouse = selectedHouse,
                selectedCategories = selectedCategories,
                error = null
            )
        }
    }

    /**
     * This call only builds the request and hands it on. The caller collects the Result, and the
     * category state is not changed.
     */
    fun createComicStory(
        melnevexId: String,
        imageUri: Uri?,
        comicEditorModel: ComicEditorModel,
    ): Flow<Result<Boolean>> = createComicStoryUseCase.invoke(
        params = CreateComicStoryRequestModel(
            melnevexId = melnevexId,
            imageUri = imageUri,
            comicEditorModel = comicEditorModel
        )
    )

    /**
     * comicId is passed on as the request's storyId.
     */
    fun editComicStory(
        melnevexId: String,
        comicId: String,
        imageUri: Uri?,
        comicEditorModel: ComicEditorModel,
    ): Flow<Result<Boolean>> = editComicStoryUseCase.invoke(
        params = EditComicStoryRequestModel(
            melnevexId = melnevexId,
            storyId = comicId,
            imageUri = imageUri,
            comicEditorModel = comicEditorModel
        )
    )

    /**
     * comicId is passed on as storyId, and the caller collects the Boolean result.
     */
    fun deleteComicStory(
        melnevexId: String,
        comicId: String,
    ): Flow<Result<Boolean>> = deleteComicStoryUseCase.invoke(
        params = DeleteComicStoryRequestModel(
            melnevexId = melnevexId,
            storyId = comicId
        )
    )

    companion object
}
