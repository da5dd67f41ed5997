package com.melnevex.tunwalai.android.flow.story_detail_compose

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailConfirmMobileNetworkDownloadEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowCancelOfflineDownloadEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowCannotConnectServerEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowLoginEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowSnackbarEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowVipDownloadEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailUiState
import com.melnevex.tunwalai.android.offline.OfflineSharePref
import com.melnevex.tunwalai.android.utils.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * ViewModel for Story Detail screen.
 * Handles all business logic and state management.
 */
class StoryDetailComposeViewModel(
    application: Application,
    private val getStoryDetailUseCase: GetStoryDetailComposeUseCase,
    private val manageFavoriteStoryUseCase: ManageFavoriteStoryUseCase,
    private val checkBookStatusUseCase: CheckBookStatusUseCase,
    private val sendBookApiUseCase: SendBookApiUseCase,
    private val unsaveLibraryUseCase: UnsaveLibraryUseCase,
    private val checkAuthUseCase: CheckAuthUseCase,
    private val getChapterAccessPermittedUseCase: GetChapterAccessPermittedUseCase,
    private val storyChapterDotsUseCase: StoryChapterDotsUseCase,
) : AndroidViewModel(application), KoinComponent {

    private val tracking: FirebaseTrackingManager by inject()
    private val appContext = application.applicationContext

    private val _uiState = MutableStateFlow<StoryDetailUiState>(StoryDetailUiState.Loading)
    val uiState: StateFlow<StoryDetailUiState> = _uiState

    /**
     * Replay is 0, so events emitted while nothing collects are dropped. The one-slot buffer lets
     * a single event wait for a slow collector before emit suspends.
     */
    private val _events = MutableSharedFlow<StoryDetailEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<StoryDetailEvent> = _events

    private var storyId: String = ""
    private var sourceReadNow: String? = null
    private var catId: String? = null
    private var contentType: String? = null
    private var currentStoryDetail: StoryDetailModel? = null
    private var currentReadingAccess: Map<String, ReadingAccessInfo> = emptyMap()
    private var isChapterDeleteMode: Boolean = false

    // Download modal state
    private var pendingDownloadChapterId: String? = null

    // Track completed download IDs to reset to INITIAL
    private val completedDownloadIds = mutableSetOf<String>()

    /**
     * Falls back to 20 until a story detail has been loaded.
     */
    fun maxSelectableChapterCount(): Int = currentStoryDetail?.maxSelectableChapterCount() ?: 20

    fun initialize(
        id: String,
        sourceReadNow: String?,
        catId: String?,
        showCommentFirst: Boolean,
        contentType: String?
    ) {
        this.storyId = id
        this.sourceReadNow = sourceReadNow
        this.catId = catId
        this.contentType = contentType

        // Load story detail
        loadStoryDetail()
    }

    /**
     * A refresh from the update view only logs a screen view and returns. It does not refetch the
     * story.
     */
    fun loadStoryDetail(isFromUpdateView: Boolean = false) {
        if (isFromUpdateView) {
            // Track only when this is a "refresh" from update view
            viewModelScope.launch {
                tracking.track(
                    FirebaseEventName.SCREEN_VIEW,
                    FirebaseEventParam.SCREEN_NAME to ScreenName.SCR_STORY_DETAIL,
                    FirebaseEventParam.STORY_ID to storyId
                )
            }
            return
        }
        // The loading state is shown only on first load, so a reload keeps the current content on
        // screen.
        if (currentStoryDetail == null) {
            _uiState.value = StoryDetailUiState.Loading
        }
        viewModelScope.launch {
            getStoryDetailUseCase(
                storyId = storyId,
                sourceReadNow = sourceReadNow,
                catId = catId,
                contentType = contentType,
                showLoading = true
            ).fold(
                onSuccess = { storyDetail ->
                    if (storyDetail != null) {
                        currentStoryDetail = storyDetail
                        fetchReadingAccess()
                        _uiState.value = mapCurrentUiState(storyDetail)
                    } else {
                        // An error replaces the screen only when no story has been shown yet. A
                        // failed reload leaves the existing content in place.
                        if (currentStoryDetail == null) {
                            _uiState.value = StoryDetailUiState.Error("ไม่พบข้อมูลนิยาย")
                        }
                    }
                },
                onFailure = {
                    if (currentStoryDetail == null) {
                        _uiState.value = StoryDetailUiState.Error(it.message ?: "เกิดข้อผิดพลาด")
                    }
                }
            )
        }
    }

    fun hasMoreChapters(): Boolean {
        val story = currentStoryDetail ?: return false
        // Without a total from the API, this falls back to the story's own hasMore flag. With 30
        // loaded chapters and a total of 45, it returns true.
        val total = story.novelApiTotalChapter ?: return story.hasMore
        return story.chapterCount < total
    }

    fun getCurrentStoryId(): String = storyId

    fun onToggleFilter() {
        // Sorting only changes in the Success state. It is ignored while loading or on error.
        val current = _uiState.value as? StoryDetailUiState.Success ?: return
        _uiState.value = current.copy(chapterSortState = current.chapterSortState.rotate())
    }

    fun onChapterLongClick() {
        val story = currentStoryDetail ?: return
        // Delete mode can only be turned on when some chapter is downloaded. Otherwise it is
        // forced off without re-rendering.
        if (!hasAnyDownloadedChapter()) {
            isChapterDeleteMode = false
            return
        }
        isChapterDeleteMode = !isChapterDeleteMode
        _uiState.value = mapCurrentUiState(story)
    }

    // === Download Events ===

    fun onChapterDownloadClick(chapterId: String) {
        val story = currentStoryDetail ?: return
        val storyId = story.id
        val chapter = findChapterById(chapterId) ?: return

        // Check network
        if (!InternetConnectionUtil.isCurrentInternetAvailable(appContext)) {
            viewModelScope.launch {
                _events.emit(StoryDetailShowCannotConnectServerEvent)
            }
            return
        }

        // The checks run in order: connection, login, ad-free account, already downloaded, access,
        // then running work. The first one that fails emits its event and stops.
        if (AppConfig.getInstance().userInfoModel == null) {
            viewModelScope.launch {
                _events.emit(StoryDetailShowLoginEvent)
            }
            return
        }
        if (AppConfig.getInstance().userInfoModel?.isDisableAds != true) {
            viewModelScope.launch {
                _events.emit(StoryDetailShowVipDownloadEvent)
            }
            return
        }

        // Check if content is already downloaded
        if (chapter.statusDownloadContent == ChapterReaderDisplay.STATUS_DOWNLOADED) {
            return
        }

        // Check access for coin chapters
        val access = currentReadingAccess[chapterId]
        // A coin chapter with no access entry is refused. A non-coin chapter may go on without an
        // entry.
        if (chapter.isCoin && access == null) {
            viewModelScope.launch {
                _events.emit(StoryDetailShowSnackbarEvent(appContext.getString(R.string.cannot_download)))
            }
            return
        }
        // Chapters unlocked only temporarily are never downloaded.
        if (access is ReadingAccessInfo.Temporary) {
            viewModelScope.launch {
                _events.emit(StoryDetailShowSnackbarEvent("\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e14\u0e32\u0e27\u0e19\u0e4c\u0e42\u0e2b\u0e25\u0e14\u0e15\u0e2d\u0e19\u0e17\u0e35\u0e48\u0e1b\u0e25\u0e14\u0e25\u0e47\u0e2d\u0e01\u0e0a\u0e31\u0e48\u0e27\u0e04\u0e23\u0e32\u0e27\u0e44\u0e14\u0e49"))
            }
            return
        }

        // Check running download
        viewModelScope.launch {
            // Reading WorkManager blocks on a future, so it runs on the IO dispatcher.
            val hasRunningDownload = withContext(Dispatchers.IO) {
                hasRunningOfflineDownload()
            }
            if (hasRunningDownload) {
                // Show cancel modal
                _events.emit(StoryDetailShowCancelOfflineDownloadEvent)
                return@launch
            }
            // The chapter id is carried so that confirmation downloads this single chapter.
            _events.emit(StoryDetailConfirmMobileNetworkDownloadEvent(chapterId))
        }
    }

    private fun hasRunningOfflineDownload(): Boolean {
        val workManager = WorkManager.getInstance(appContext)
        // Any work tagged "offline" that is enqueued, blocked or running counts as in progress.
        val workInfos = workManager.getWorkInfosByTag("offline").get()
        val inProgress = workInfos.any { !it.state.isFinished }
        if (!inProgress) {
            // When nothing is in progress, the stored story download record is cleared as a side
            // effect of this check.
            OfflineSharePref.INSTANCE.removeStoryDownload(appContext)
        }
        return inProgress
    }

    fun onMobileNetworkDownloadConfirmed(chapterId: String?) {
        // A null id comes from the download-all path. A non-null id downloads only that chapter.
        if (chapterId == null) {
            startDownloadAll()
        } else {
            startChapterDownload(chapterId)
        }
    }
}
