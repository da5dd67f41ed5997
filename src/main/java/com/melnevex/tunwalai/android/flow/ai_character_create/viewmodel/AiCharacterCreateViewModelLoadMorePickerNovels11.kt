/*
 * Collects the results of a follow-up novel request and merges each successful page into the view
 * model's picker state. On success it appends the mapped items, re-syncs related novels, then
 * stores the next cursor and end flag. Errors are only logged, leaving the list, cursor and end
 * flag as they were, and loading is ignored.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.ai_character_create.presentation.mapper.ProfileStoryInfoToUiModelMapper

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * Appends the next page of novels to the picker list and stores the paging cursor.
 */
class `AiCharacterCreateViewModel$loadMorePickerNovels$1$1`<T>(
    val viewModel: AiCharacterCreateViewModel,
) : FlowCollector<Result<PagedListModel<ProfileStoryInfo>>> {

    override suspend fun emit(value: Result<PagedListModel<ProfileStoryInfo>>) {
        when (value) {
            is Result.Success -> {
                val result = value.data
                val mapped = ProfileStoryInfoToUiModelMapper.mapList(result.items)
                // This appends rather than replaces: 20 existing plus 20 mapped gives 40, and
                // items repeated across pages are kept as they are.
                viewModel._availableNovels.value = viewModel._availableNovels.value + mapped
                // The sync runs after the list has grown so that it sees the newly appended items.
                viewModel.syncRelatedNovelsFromAvailable()
                viewModel.pickerNextCursor = result.links.next
                // isEnd may be null, and only an explicit true counts as the end, so null is
                // treated as not ended.
                viewModel.pickerIsEnd = result.links.isEnd == true
            }

            is Result.Error -> Timber.e(value.throwable, "Failed to load more picker novels")

            Result.Loading -> Unit
        }
    }
}
