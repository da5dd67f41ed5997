/*
 * Collects the result of the first picker novel request and resets the view model's picker list to
 * that page. On success it logs counts, maps the items, replaces the list, re-syncs related
 * novels, then stores the cursor and end flag. On error it logs and empties the list but leaves
 * the cursor and end flag unchanged, and loading is only logged.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.ai_character_create.presentation.mapper.ProfileStoryInfoToUiModelMapper

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * Replaces the picker list with the first page of novels and stores the paging cursor.
 */
class `AiCharacterCreateViewModel$loadPickerNovels$1$1`<T>(
    val viewModel: AiCharacterCreateViewModel,
) : FlowCollector<Result<PagedListModel<ProfileStoryInfo>>> {

    override suspend fun emit(value: Result<PagedListModel<ProfileStoryInfo>>) {
        when (value) {
            is Result.Success -> {
                val result = value.data
                Timber.d("loadPickerNovels: Success - received ${result.items.size} items, next=${result.links.next}, isEnd=${result.links.isEnd}")
                val mapped = ProfileStoryInfoToUiModelMapper.mapList(result.items)
                Timber.d("loadPickerNovels: Mapped to ${mapped.size} UI models")
                // Plain assignment drops any earlier pages, unlike the load-more collector, which
                // appends to the list.
                viewModel._availableNovels.value = mapped
                viewModel.syncRelatedNovelsFromAvailable()
                viewModel.pickerNextCursor = result.links.next
                // A null isEnd becomes false, so the list counts as not ended unless the server
                // says true.
                viewModel.pickerIsEnd = result.links.isEnd == true
            }

            is Result.Error -> {
                Timber.e(value.throwable, "Failed to load picker novels")
                // Clearing removes items from any earlier load, while pickerNextCursor and
                // pickerIsEnd keep whatever values they held before.
                viewModel._availableNovels.value = emptyList()
            }

            Result.Loading -> Timber.d("loadPickerNovels: Loading...")
        }
    }
}
