/*
 * Loads the stories of one list for the sorting screen and sends a new order to the server.
 * getTunListStory pushes each Result from the detail repository into tunListStory.
 * setSortedTunList hands back the sorting repository's flow for the caller to collect.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit_detail.sorting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.melnevex.shared.models.tunlist.SortedTunListRequestModel
import com.melnevex.shared.models.tunlist.TunListStoryResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.tunlist.detail.TunListDetailRepository

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class EditTunListSortingViewModel(
    private val tunListDetailRepository: TunListDetailRepository,
    private val tunListSortingRepository: TunListSortingRepository
) : ViewModel() {
    /**
     * This flow has no replay, so a collector that subscribes after an emission misses that
     * emission.
     */
    private val _tunListStory: MutableSharedFlow<Result<List<TunListStoryResponseModel>>> = MutableSharedFlow()
    val tunListStory: SharedFlow<Result<List<TunListStoryResponseModel>>> = _tunListStory

    fun getTunListStory(melnevexId: String, id: String) {
        // Each call starts another collector, and earlier collectors are not cancelled.
        viewModelScope.launch {
            tunListDetailRepository
                .getTunListStory(melnevexId, id, true)
                .collect {
                    _tunListStory.emit(it)
                }
        }

    }

    suspend fun setSortedTunList(melnevexId: String, id: String, sortedList: List<SortedTunListRequestModel>) =
        tunListSortingRepository.setSortedTunList(melnevexId, id, sortedList)

}
