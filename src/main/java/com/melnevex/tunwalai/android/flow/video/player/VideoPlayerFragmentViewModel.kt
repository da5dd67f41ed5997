/*
 * Holds what a video player screen observes: loading and error events for fetching video content,
 * the loaded content, a UI state for episode details, the last lifecycle event reported and a
 * comment count. getVideoContent emits loading true, calls the content use case, then emits false
 * on success and on failure before storing the result or emitting the error. Episode details come
 * from a use case flow, and each value is converted to a UIState.
 */
package com.melnevex.tunwalai.android.flow.video.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.melnevex.shared.models.exception.TunwalaiReaderNotPurchaseException
import com.melnevex.shared.models.video.EpisodeDetailModel
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import com.melnevex.tunwalai.android.flow.video.domain.GetVideoContentUseCase
import com.melnevex.tunwalai.android.flow.video.player.model.VideoContentModel
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import retrofit2.HttpException

class VideoPlayerFragmentViewModel(
    private val getVideoContentUseCase: GetVideoContentUseCase,
    private val getEpisodeDetailUseCase: GetEpisodeDetailUseCase
) : ViewModel() {

    /**
     * With no replay, an error emitted while nothing is collecting is dropped rather than
     * delivered later.
     */
    private val _getContentException = MutableSharedFlow<Throwable>()
    val getContentException: SharedFlow<Throwable> = _getContentException.asSharedFlow()

    private val _contentLoading = MutableSharedFlow<Boolean>()
    val contentLoading: SharedFlow<Boolean> = _contentLoading.asSharedFlow()

    private val _episodeDetailUIState =
        MutableStateFlow<UIState<EpisodeDetailModel>>(UIState.Idle)

    val episodeDetailModel: StateFlow<UIState<EpisodeDetailModel>> =
        _episodeDetailUIState.asStateFlow()

    /**
     * Starts at ON_CREATE until setCurrentLifecycleEvent reports another event.
     */
    private val _currentLifecycleEvent =
        MutableStateFlow(Lifecycle.Event.ON_CREATE)

    val currentLifecycleEvent: StateFlow<Lifecycle.Event> =
        _currentLifecycleEvent.asStateFlow()

    fun getVideoContent(videoId: Int) {
        viewModelScope.launch {
            try {
                _contentLoading.emit(true)
                val content = getVideoContentUseCase.execute(videoId)
                _contentLoading.emit(false)
                // viewModelScope runs on the main dispatcher, which assigning LiveData.value
                // requires.
                initContent.value = content
            } catch (exception: Exception) {
                _contentLoading.emit(false)
                if (exception is HttpException) {
                    val errorMessage: String = exception.getHttpErrorMessage()
                    // A 403 becomes TunwalaiReaderNotPurchaseException with the parsed error
                    // message. Every other HTTP code and every non-HTTP exception is emitted
                    // unchanged.
                    if (exception.code() == 403) {
                        _getContentException.emit(TunwalaiReaderNotPurchaseException(errorMessage))
                    } else {
                        _getContentException.emit(exception)
                    }
                } else {
                    _getContentException.emit(exception)
                }
            }
        }
    }

    fun getEpisodeDetail(id: Int) {
        viewModelScope.launch {
            // Each call starts its own collection, which runs until the flow completes or
            // viewModelScope is cleared.
            getEpisodeDetailUseCase.invoke(
                GetEpisodeDetailUseCase.Params(id)
            ).collect {
                _episodeDetailUIState.emit(it.toUIState())
            }
        }
    }

    fun setCurrentLifecycleEvent(event: Lifecycle.Event) {
        viewModelScope.launch {
            _currentLifecycleEvent.emit(event)
        }
    }

    private val _commentCount =
        MutableStateFlow(0)

    val commentCount: StateFlow<Int> =
        _commentCount.asStateFlow()

    fun updateCommentCount(commentCount: Int?) {
        // A null count is ignored, so the previous value stays, and that value is 0 before any
        // update.
        commentCount ?: return
        viewModelScope.launch {
            _commentCount.update { commentCount }
        }
    }


    val initContent: MutableLiveData<VideoContentModel> = MutableLiveData<VideoContentModel>()
}
