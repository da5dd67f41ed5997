/*
 * Keeps the tunlist detail screen's state in two StateFlows and two LiveData, each filled by a
 * coroutine in viewModelScope that collects one repository flow. getTunListDetail splits each
 * successful TunListDetailModel in two: the counts go to tunListStat and the header goes to
 * tunListDetail, while Loading and Error only change tunListDetail. The count helpers then adjust
 * tunListStat in place, and the next successful detail overwrites those local changes.
 * reportTunList starts nothing itself and hands the repository flow to the caller.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.tunlist.ReaderTunListDetailModel
import com.melnevex.shared.models.tunlist.ReaderTunListStatModel
import com.melnevex.shared.models.tunlist.TunListDetailModel
import com.melnevex.shared.models.tunlist.TunListMemberInfoResponseModel
import com.melnevex.shared.models.tunlist.TunListStoryResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State of the tunlist detail screen. The detail call brings both the header (tunListDetail) and
 * the counts (tunListStat); likes, favourites and comments made on the screen then move the
 * counts locally, without another request.
 */
class TunListDetailViewModel(
    private val tunListDetailRepository: TunListDetailRepository,
) : ViewModel() {

    /**
     * Starts as Idle, so the screen can tell "never requested" apart from Loading.
     */
    private val _tunListDetail = MutableStateFlow<UIState<ReaderTunListDetailModel>>(UIState.Idle)
    val tunListDetail: StateFlow<UIState<ReaderTunListDetailModel>> = _tunListDetail.asStateFlow()

    /**
     * Holds the model's defaults until the first successful detail replaces them through toStat.
     */
    private val _tunListStat = MutableStateFlow(ReaderTunListStatModel())
    val tunListStat: StateFlow<ReaderTunListStatModel> = _tunListStat.asStateFlow()

    private val _tunListMemberInfo = MutableLiveData<Result<TunListMemberInfoResponseModel>>()
    val tunListMemberInfo: LiveData<Result<TunListMemberInfoResponseModel>> = _tunListMemberInfo

    private val _tunlistStory = MutableLiveData<Result<List<TunListStoryResponseModel>>>()
    val tunlistStory: LiveData<Result<List<TunListStoryResponseModel>>> = _tunlistStory

    /** A reader who is not signed in reads the public detail, which needs no member id. */
    fun getTunListDetail(melnevexId: String?, id: String, isOwner: Boolean) {
        viewModelScope.launch {
            // Each call launches its own collector, so calling twice leaves two coroutines writing
            // the same two flows.
            tunListDetailRepository.getTunListDetail(melnevexId.orEmpty(), id, isOwner).collect { result ->
                if (result is Result.Success) {
                    // Only a Success touches the counts, so an Error or Loading keeps the likes
                    // and favourites counted locally. The counts are written before the header, so
                    // a screen that reacts to Data already reads counts that match it.
                    _tunListStat.value = result.data.toStat()
                }
                _tunListDetail.value = when (result) {
                    is Result.Success -> UIState.Data(result.data.toReaderDetail())
                    is Result.Error -> UIState.Error(result.throwable)
                    Result.Loading -> UIState.Loading
                }
            }
        }
    }

    /**
     * Runs independently of getTunListDetail; neither request waits for the other.
     */
    fun getTunListStory(melnevexId: String?, id: String, isOwner: Boolean) {
        viewModelScope.launch {
            tunListDetailRepository.getTunListStory(melnevexId.orEmpty(), id, isOwner).collect { result ->
                // Loading is not passed on: the screen only tells a loaded list from a failed one.
                if (result !is Result.Loading) _tunlistStory.value = result
            }
        }
    }

    /** The member's own relation to the list (liked, in favourites); nothing without a member. */
    fun getMemberInfo(melnevexId: String?, id: String) {
        // Without a member, nothing is launched and tunListMemberInfo keeps whatever it held
        // before.
        melnevexId ?: return
        viewModelScope.launch {
            tunListDetailRepository.getTunListMemberInfo(melnevexId, id).collect { result ->
                if (result !is Result.Loading) _tunListMemberInfo.value = result
            }
        }
    }

    /**
     * Nothing is filtered here, so the caller collects the flow itself and sees Loading as well.
     */
    suspend fun reportTunList(melnevexId: String, id: String, reportList: List<String>): Flow<Result<Unit>> =
        tunListDetailRepository.reportTunList(melnevexId, id, reportList)

    /**
     * update retries its lambda until the compare-and-set succeeds, so quick taps do not lose
     * increments.
     */
    fun increaseLikeCount() = _tunListStat.update { it.copy(likeCount = it.likeCount + 1) }

    /**
     * Clamped at zero: a count of 0 gives -1, and coerceAtLeast turns that back into 0.
     */
    fun decreaseLikeCount() = _tunListStat.update { it.copy(likeCount = (it.likeCount - 1).coerceAtLeast(0)) }

    /**
     * Favourites are kept in libraryCount.
     */
    fun increaseFavoriteCount() = _tunListStat.update { it.copy(libraryCount = it.libraryCount + 1) }

    fun decreaseFavoriteCount() =
        _tunListStat.update { it.copy(libraryCount = (it.libraryCount - 1).coerceAtLeast(0)) }

    /** The comment screen reports the count it ended with. */
    fun updateCommentCount(commentCount: Int) = _tunListStat.update { it.copy(commentCount = commentCount) }

    /**
     * storyCount is copied as well, although no helper here changes it locally.
     */
    private fun TunListDetailModel.toStat() = ReaderTunListStatModel(
        likeCount = likeCount,
        libraryCount = libraryCount,
        storyCount = storyCount,
        commentCount = commentCount,
    )

    /**
     * Only the header fields are copied; the counts live in tunListStat alone.
     */
    private fun TunListDetailModel.toReaderDetail() = ReaderTunListDetailModel(
        id = id,
        title = title,
        description = description,
        defaultImageUrl = defaultImageUrl,
        ownerId = ownerId,
        ownerMelnevexNumericId = ownerMelnevexNumericId,
        ownerName = ownerName,
        visibility = visibility,
        isAllowedComment = isAllowedComment,
        imageUrls = imageUrls,
        updatedAt = updatedAt,
    )
}
