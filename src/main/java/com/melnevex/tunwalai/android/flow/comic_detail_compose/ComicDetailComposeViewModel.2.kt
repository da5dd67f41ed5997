package com.melnevex.tunwalai.android.flow.comic_detail_compose

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowSnackbarEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailTab
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailUiState
import com.melnevex.tunwalai.android.flow.comic_detail_compose.tip.ComicDetailTipUiModel
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class ComicDetailComposeViewModel(
    application: Application,
) : AndroidViewModel(application), KoinComponent {

    private val appContext: Context = application.applicationContext

    private val _uiState = MutableStateFlow<ComicDetailUiState>(ComicDetailLoadingUiState)
    private val _selectedTab = MutableStateFlow(ComicDetailTab.INFO)
    private val _isRefreshing = MutableStateFlow(false)
    /**
     * One buffered slot lets an event be emitted without suspending while the collector is busy.
     */
    private val _events = MutableSharedFlow<ComicDetailEvent>(extraBufferCapacity = 1)

    private var currentSortMode: ListChaptersModel.SortMode = ListChaptersModel.SortMode.FIRST_TO_LAST
    private var showAllContent: Boolean = false
    private var isChapterDeleteMode: Boolean = false
    private var currentComicDetail: StoryDetailModel? = null
    private var currentListReadInfo: ListReadedInfo? = null
    private var currentBookmarkedChapterId: Int? = null
    private var topChapterListModel: ListChaptersModel? = null
    private var allChapterListModel: ListChaptersModel? = null
    private var currentTipUiModel: ComicDetailTipUiModel? = null
    private var currentOwnerReview: ReviewInfoResponseModel? = null
    private var lastStoryId: String? = null
    private var shouldShowSupportMessagePopup: Boolean = false
    private var lastObservedMelnevexId: String? = null
    private var lastObservedIsVip: Boolean? = null

    // Searches the detail's chapters first, then the top and the full chapter lists.
    fun findChapterById(chapterId: String?): ChapterModel? {
        return currentComicDetail?.listChaptersModel?.items.orEmpty().firstOrNull { it.id == chapterId }
            ?: topChapterListModel?.items.orEmpty().firstOrNull { it.id == chapterId }
            ?: allChapterListModel?.items.orEmpty().firstOrNull { it.id == chapterId }
    }

    fun refresh(showAddToLibraryPrompt: Boolean) {
        val storyId = lastStoryId ?: return
        // An overlapping refresh is dropped, not queued.
        if (_isRefreshing.value) {
            return
        }
        // Mode flags are copied before launching, so the load uses the values from the time of the
        // call even if they change while it runs.
        val sortMode = currentSortMode
        val contentMode = showAllContent
        val deleteMode = isChapterDeleteMode
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                val storyDetail = withContext(Dispatchers.IO) {
                    loadStoryDetail(storyId, sortMode, contentMode, deleteMode)
                }
                currentComicDetail = storyDetail
                // If any step from here on throws, the new detail is already stored but the UI
                // state is not remapped.
                currentOwnerReview = fetchOwnerStoryReview(storyId)
                currentTipUiModel = fetchStoryTipUiModelIfAllowed(storyDetail)
                shouldShowSupportMessagePopup = canShowSupportMessagePopup(storyDetail)
                _uiState.value = mapCurrentUiState(storyDetail)
                recordCurrentSessionSnapshot()
                emitMatureWarningIfNeeded(storyDetail)
                if (showAddToLibraryPrompt) {
                    emitAddToLibraryPromptIfNeeded(storyDetail)
                }
            } catch (error: Throwable) {
                cacheStoryErrorStatusIfNeeded(storyId, error)
                _events.emit(ComicDetailShowSnackbarEvent(mapComicDetailLoadErrorMessage(error)))
            } finally {
                _isRefreshing.value = false
            }
        }

    }

    fun onSessionResumed() {
        val currentStory = currentComicDetail ?: return
        val currentMelnevexId = UserStorage.getMelnevexIdOrNull()
        val currentIsVip = AppConfig.getInstance().userInfoModel?.isDisableAds ?: false
        // A different account needs a full reload. A change in VIP status alone only needs the
        // current story mapped again.
        if (lastObservedMelnevexId != currentMelnevexId) {
            refresh()
            return
        }

        if (lastObservedIsVip != currentIsVip) {
            // The snapshot is taken before mapping, so the next resume compares against these
            // values.
            recordCurrentSessionSnapshot()
            _uiState.value = mapCurrentUiState(currentStory)
        }
    }

    fun onStarted() {
        val storyId = lastStoryId ?: return
        val currentStory = currentComicDetail ?: return
        val userId = AppConfig.getInstance().userInfoModel?.userProfileModel?.id.orEmpty()
        viewModelScope.launch {
            val readInfo = withContext(Dispatchers.IO) {
                // A failed load falls back to a null pair. Read info is then cleared, but the
                // bookmark keeps its previous value because only a non-null id replaces it.
                runCatching { loadReadState(userId, storyId) }
                    .getOrDefault(null to null)
            }
            currentListReadInfo = readInfo.first
            readInfo.second?.let { currentBookmarkedChapterId = it }
            _uiState.value = mapCurrentUiState(currentStory)
        }
    }

    fun onMatureWarningConfirmed() {
        val currentStory = currentComicDetail ?: return
        // Nothing is stored when there is no numeric Melnevex id.
        val currentMelnevexId = currentUserMelnevexNumericId() ?: return
        UserPref.setDisableMature(appContext, currentMelnevexId, true)
        // The global flag is read back from the stored preference so the two agree.
        AppConfig.isDisableMature = UserPref.isDisableMature(appContext, currentMelnevexId)
        // Recomputed because the mature setting has just changed.
        shouldShowSupportMessagePopup = canShowSupportMessagePopup(currentStory)
        _uiState.value = mapCurrentUiState(currentStory)
    }

    fun onTabSelected(tab: ComicDetailTab) {
        _selectedTab.value = tab
    }
}
