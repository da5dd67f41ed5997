package com.melnevex.tunwalai.android.flow.story_detail_compose

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.v2.story.StoryUserStateInfo
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowBuyAllPurchaseEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowChapterFilterEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowLoginEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowSnackbarEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailUiState
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class StoryDetailComposeViewModel(
    application: Application
) : AndroidViewModel(application), KoinComponent {

    var currentPaywallInfo: PaywallInfo? = null
    var currentStoryDetail: StoryDetailModel? = null
    var lastStoryId: String? = null
    val appContext: Context = application.applicationContext
    lateinit var _uiState: MutableStateFlow<StoryDetailUiState>
    val _isRefreshing = MutableStateFlow(false)
    val _events = MutableSharedFlow<StoryDetailEvent>()
    lateinit var currentUserState: StoryUserStateInfo
    lateinit var currentSortMode: ListChaptersModel.SortMode

    companion object

    fun onLikeClick() {
        val storyDetail = currentStoryDetail ?: return
        val melnevexId = UserStorage.getMelnevexIdOrNull()
        // A blank id counts as logged out, so the login event is emitted and no like state is
        // touched.
        if (melnevexId.isNullOrBlank()) {
            // `emit` suspends, so it runs in a coroutine. With no replay, an event emitted while
            // nothing collects is dropped.
            viewModelScope.launch { _events.emit(StoryDetailShowLoginEvent) }
            return
        }

        // The like is set on the shared state and the bottom bar before the save runs, so the UI
        // changes at once whatever the save's outcome.
        currentUserState.isLike = true
        val currentState = _uiState.value
        if (currentState is StoryDetailSuccessUiState) {
            _uiState.value = currentState.copy(
                bottomBarUiModel = currentState.bottomBarUiModel.copy(isLike = true)
            )
        }
        viewModelScope.launch {
            // A missing id or story code is sent as "0" rather than skipping the save.
            MyBooks.saveLove(
                appContext,
                storyDetail.id ?: "0",
                storyDetail.storyCode ?: "0"
            )
        }
    }

    fun onChapterFilterClick() {
        val storyDetail = currentStoryDetail ?: return
        val chapterCount = storyDetail.numChapter
        // No filter is offered when the story reports zero chapters.
        if (chapterCount != 0) {
            viewModelScope.launch {
                _events.emit(StoryDetailShowChapterFilterEvent(chapterCount))
            }
        }
    }

    fun onChapterSortSelected(sortMode: ListChaptersModel.SortMode) {
        val storyId = lastStoryId ?: return
        val storyDetail = currentStoryDetail ?: return
        // The new sort mode is kept even if the chapter reload below fails.
        currentSortMode = sortMode
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                // The reloaded list is stored on the shared detail model before mapping, so the
                // new state is built from it.
                storyDetail.listChaptersModel = withContext(Dispatchers.IO) {
                    loadChapterList(storyId, storyDetail, sortMode)
                }
                _uiState.value = mapCurrentUiState(storyDetail)
            } catch (error: Throwable) {
                _events.emit(
                    StoryDetailShowSnackbarEvent(
                        error.localizedMessage ?: "โหลดรายการตอนไม่สำเร็จ"
                    )
                )
            } finally {
                // Cleared in `finally` so the refresh indicator stops on failure as well as
                // success.
                _isRefreshing.value = false
            }
        }
    }

    fun onBuyAllClick() {
        val storyDetail = currentStoryDetail ?: return
        val melnevexId = UserStorage.getMelnevexIdOrNull()
        if (melnevexId.isNullOrBlank()) {
            viewModelScope.launch { _events.emit(StoryDetailShowLoginEvent) }
            return
        }
        val paywallInfo = currentPaywallInfo
        // Buy-all needs paywall info covering at least two chapters. Null, zero or one shows a
        // snackbar instead.
        if (paywallInfo == null || paywallInfo.chapterCount <= 1) {
            viewModelScope.launch {
                _events.emit(StoryDetailShowSnackbarEvent("ไม่มีแพ็กเกจซื้อตอนทั้งหมด"))
            }
            return
        }
        // Tagged only once the purchase event is about to be emitted, after every early return.
        GATrackingController.instant.tagEventAnalytics(
            appContext,
            GATrackingController.EVENT_NAME.PURCHASE_STORY.categoryName,
            GATrackingController.EVENT_NAME.PURCHASE_STORY.eventName
        )
        viewModelScope.launch {
            _events.emit(StoryDetailShowBuyAllPurchaseEvent(storyDetail, paywallInfo))
        }
    }
}
