package com.melnevex.tunwalai.android.flow.tunlist.edit_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.tunlist.TunListDetailModel
import com.melnevex.shared.models.tunlist.TunListStoryResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.myshelf.DeleteTunListRepository
import com.melnevex.tunwalai.android.flow.myshelf.TunListLibraryRepository
import com.melnevex.tunwalai.android.flow.tunlist.detail.TunListDetailRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * State of the owner's edit screen of a tunlist: its detail, its stories, removing a story and
 * deleting the whole tunlist. Everything is read as the owner.
 */
class EditTunListDetailViewModel(
    private val tunListDetailRepository: TunListDetailRepository,
    private val tunListStoryRepository: TunListStoryRepository,
    private val tunListLibraryRepository: TunListLibraryRepository,
    private val deleteTunListRepository: DeleteTunListRepository
) : ViewModel() {

    /**
     * Replay 1: the screen starts the requests before it starts collecting, so the latest state
     * is kept for it.
     */
    private val _tunListDetail: MutableSharedFlow<Result<TunListDetailModel>> = MutableSharedFlow(replay = 1)
    val tunListDetail: SharedFlow<Result<TunListDetailModel>> = _tunListDetail

    private val _tunListStory: MutableSharedFlow<Result<List<TunListStoryResponseModel>>> = MutableSharedFlow(replay = 1)
    val tunListStory: SharedFlow<Result<List<TunListStoryResponseModel>>> = _tunListStory

    /**
     * Carries the story that was removed, after the server accepted the removal.
     */
    private val _removeStoryFromTunListSuccess = MutableLiveData<TunListStoryResponseModel>()
    val removeStoryFromTunListSuccess: LiveData<TunListStoryResponseModel> = _removeStoryFromTunListSuccess

    fun getTunListDetail(melnevexId: String, id: String) {
        viewModelScope.launch {
            tunListDetailRepository.getTunListDetail(melnevexId, id, true).collect {
                _tunListDetail.emit(it)
            }
        }
    }

    fun getTunListStory(melnevexId: String, id: String) {
        viewModelScope.launch {
            tunListDetailRepository.getTunListStory(melnevexId, id, true).collect { result ->
                // Loading is not passed on: the screen only tells a loaded list from a failed one.
                if (result !is Result.Loading) _tunListStory.emit(result)
            }
        }
    }

    /**
     * On success the story is taken out of the list already shown, without loading the list
     * again, and removeStoryFromTunListSuccess tells the screen. A failed removal leaves the list
     * as it is.
     */
    suspend fun removeStoryFromTunList(melnevexId: String, id: String, story: TunListStoryResponseModel) {
        tunListStoryRepository.removeStoryFromTunList(melnevexId, id, story.storyId.toString()).collect { result ->
            if (result is Result.Success) {
                val current = _tunListStory.replayCache.lastOrNull()
                if (current is Result.Success) {
                    _tunListStory.emit(Result.Success(current.data.filterNot { it.storyId == story.storyId }))
                }
                _removeStoryFromTunListSuccess.value = story
            }
        }
    }

    suspend fun deleteTunList(melnevexId: String?, id: String): Flow<Result<Unit>> {
        // A null id gives a one-item flow holding an Error, and the repository is never called.
        melnevexId ?: return flowOf(Result.Error(TunwalaiErrorException("MelnevexId is null")))
        return deleteTunListRepository.deleteTunList(
            melnevexId = melnevexId,
            tunlistId = id
        )
    }
}
