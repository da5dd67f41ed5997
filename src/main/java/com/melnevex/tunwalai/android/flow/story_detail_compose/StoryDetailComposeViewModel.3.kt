package com.melnevex.tunwalai.android.flow.story_detail_compose

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.api.AnalyticApi
import com.melnevex.tunwalai.android.flow.story_detail.StoryShareUrlResolver
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateBackEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToCommentEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToReportEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToTunListEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowLoginEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowMoreMenuEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailTab
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailUiState
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class StoryDetailComposeViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    private val appContext: Context = application.applicationContext

    private val _uiState = MutableStateFlow<StoryDetailUiState>(StoryDetailUiState.Loading)

    private val _selectedTab = MutableStateFlow(StoryDetailTab.INFO)

    /**
     * With replay 0, an event emitted while nothing collects is dropped and not shown to a later
     * collector. The one-slot buffer lets a single emit finish without waiting for a slow
     * collector.
     */
    private val _events = MutableSharedFlow<StoryDetailEvent>(replay = 0, extraBufferCapacity = 1)

    private var currentStoryDetail: StoryDetailModel? = null

    private var lastStoryId: String? = null

    private var showAllContent: Boolean = false

    private var isChapterDeleteMode: Boolean = false

    private var initialChapterId: String? = null

    private var currentBookmarkedChapterId: Int? = null

    private var initialShouldNavigateToComment: Boolean = false

    private var shouldShowSupportMessagePopup: Boolean = false

    fun onMatureWarningConfirmed() {
        val storyDetail = currentStoryDetail ?: return
        // Without a numeric user id, nothing is stored and the state is not re-rendered.
        val openBookNumericId = currentUserMelnevexNumericId() ?: return
        UserPref.setDisableMature(appContext, openBookNumericId, true)
        // Read back from storage rather than set to true, so AppConfig matches what was actually
        // saved.
        AppConfig.isDisableMature = UserPref.isDisableMature(appContext, openBookNumericId)
        // Recomputed after the flag is written, so the popup flag and UI state follow the new
        // setting.
        shouldShowSupportMessagePopup = canShowSupportMessagePopup(storyDetail)
        _uiState.value = mapCurrentUiState(storyDetail)
    }

    fun onTabSelected(tab: StoryDetailTab) {
        _selectedTab.value = tab
    }

    fun onBackClick() {
        // While chapters are in delete mode, back only leaves that mode and re-renders the current
        // story. It does not navigate.
        if (isChapterDeleteMode) {
            isChapterDeleteMode = false
            currentStoryDetail?.let { storyDetail ->
                _uiState.value = mapCurrentUiState(storyDetail = storyDetail)
            }
            return
        }

        // Captured before launching, so the event carries the story as it was at the moment of the
        // click.
        val storyDetail = currentStoryDetail
        viewModelScope.launch {
            _events.emit(
                StoryDetailNavigateBackEvent(
                    currentHashId = lastStoryId ?: "",
                    currentWalinkLastFollow = storyDetail?.groupId?.toIntOrNull() ?: 0,
                )
            )
        }
    }

    fun sendStoryAnalytic(storyId: String?) {
        if (storyId == null) return
        AnalyticApi.sendStoryStatistic(storyId)
    }

    fun onStartReadClick() {
        GATrackingController.instant.tagEventAnalytics(
            appContext,
            GATrackingController.EVENT_NAME.START_TO_READ.categoryName,
            GATrackingController.EVENT_NAME.START_TO_READ.eventName,
        )
        // With no bookmark the chapter id is null. A bookmark of 42 is passed as "42".
        openReader(
            chapterId = currentBookmarkedChapterId?.toString(),
            shouldNavigateToComment = false,
        )
    }

    fun onReadNewChapterConfirmed() {
        openReader(initialChapterId, initialShouldNavigateToComment, requireLogin = false)
    }

    fun onReadBookmarkedChapterConfirmed(chapterId: String?) {
        openReader(chapterId, initialShouldNavigateToComment, requireLogin = false)
    }

    fun onReadFirstChapterConfirmed() {
        // A null chapter id is what selects the first chapter here.
        openReader(null, initialShouldNavigateToComment, requireLogin = false)
    }

    fun onCommentClick() {
        val storyDetail = currentStoryDetail ?: return
        val userInfo = AppConfig.instance.userInfoModel
        // Commenting needs a signed-in user. Otherwise a login prompt is shown instead.
        if (userInfo == null) {
            viewModelScope.launch { _events.emit(StoryDetailShowLoginEvent) }
            return
        }
        viewModelScope.launch {
            _events.emit(
                StoryDetailNavigateToCommentEvent(
                    storyId = storyDetail.id ?: "",
                    writerId = storyDetail.writer?.id,
                )
            )
        }
    }

    fun onShareClick() {
        val shareUrl = StoryShareUrlResolver.resolve(
            hashId = lastStoryId ?: "",
            serverShareUrl = currentStoryDetail?.shareUrl ?: "",
        )
        viewModelScope.launch { shareStoryLink(shareUrl = shareUrl, viewModel = this@StoryDetailComposeViewModel) }
    }

    fun onMoreClick() {
        val storyId = lastStoryId ?: return
        viewModelScope.launch {
            // The download check runs on the IO dispatcher, keeping it off the main thread.
            val hasDownloaded = withContext(Dispatchers.IO) {
                hasDownloadedContent(storyId)
            }
            _events.emit(
                StoryDetailShowMoreMenuEvent(
                    isAlreadyRead = isAlreadyRead(),
                    hasDownloadedContent = hasDownloaded,
                    showAllContent = showAllContent,
                )
            )
        }
    }

    fun onAddToTunListClick() {
        val storyId = lastStoryId ?: return
        viewModelScope.launch {
            _events.emit(StoryDetailNavigateToTunListEvent(hashId = storyId))
        }
    }

    fun onReportClick() {
        val storyId = lastStoryId ?: return
        // Reporting needs a signed-in user, unlike adding to a list.
        if (AppConfig.instance.userInfoModel == null) {
            viewModelScope.launch { _events.emit(StoryDetailShowLoginEvent) }
            return
        }
        viewModelScope.launch {
            _events.emit(StoryDetailNavigateToReportEvent(hashId = storyId))
        }
    }

}
