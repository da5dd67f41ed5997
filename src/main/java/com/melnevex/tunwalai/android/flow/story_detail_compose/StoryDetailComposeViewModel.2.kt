package com.melnevex.tunwalai.android.flow.story_detail_compose

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowSnackbarEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailUiState
import com.melnevex.tunwalai.android.flow.story_detail_compose.packed.StoryDetailChapterPackedItemUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.tip.StoryDetailTipUiModel
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class StoryDetailComposeViewModel(application: Application) : AndroidViewModel(application),
    KoinComponent {
    private var allChapterListModel: ListChaptersModel? = null

    private var currentBookmarkedChapterId: Int? = null

    private var currentListReadInfo: ListReadedInfo? = null

    private var currentOwnerReview: ReviewInfoResponseModel? = null

    private var currentStoryDetail: StoryDetailModel? = null

    private var currentTipUiModel: StoryDetailTipUiModel? = null

    private var isChapterDeleteMode: Boolean = false

    private var lastObservedIsVip: Boolean? = null

    private var lastObservedMelnevexId: String? = null

    private var lastStoryId: String? = null

    private var shouldShowSupportMessagePopup: Boolean = false

    private var topChapterListModel: ListChaptersModel? = null

    private val _uiState = MutableStateFlow<StoryDetailUiState>(StoryDetailUiState.Loading)

    private val _isRefreshing = MutableStateFlow(false)

    private val _events = MutableSharedFlow<StoryDetailEvent>(extraBufferCapacity = 1)

    private lateinit var currentSortMode: ListChaptersModel.SortMode

    private var showAllContent: Boolean = false

    /**
     * Drops the call when no story id is known or a refresh is already running; it is not queued.
     * currentSortMode must be set before this runs.
     */
    private fun refresh(showAddToLibraryPrompt: Boolean) {
        val storyId = lastStoryId ?: return
        if (_isRefreshing.value) return
        // Copy the options now, so the load uses the values as they were at call time even if they
        // change while it runs.
        val selectedSortMode = currentSortMode
        val selectedShowAllContent = showAllContent
        val selectedIsChapterDeleteMode = isChapterDeleteMode
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                val storyDetail = withContext(Dispatchers.IO) {
                    loadStoryDetail(
                        storyId = storyId,
                        sortMode = selectedSortMode,
                        showAllContent = selectedShowAllContent,
                        isChapterDeleteMode = selectedIsChapterDeleteMode
                    )
                }
                // Kept before the UI state is mapped, so later lookups and onStarted see this
                // detail.
                currentStoryDetail = storyDetail
                currentOwnerReview = fetchOwnerStoryReview(storyId)
                currentTipUiModel = fetchStoryTipUiModelIfAllowed(storyDetail)
                shouldShowSupportMessagePopup = canShowSupportMessagePopup(storyDetail)
                _uiState.value = mapCurrentUiState(storyDetail)
                recordCurrentSessionSnapshot()
                // Events go out only after the new state is published.
                emitMatureWarningIfNeeded(storyDetail)
                if (showAddToLibraryPrompt) {
                    emitAddToLibraryPromptIfNeeded(storyDetail)
                }
            } catch (error: Throwable) {
                // Any failure leaves the previous UI state in place and only shows a snackbar.
                cacheStoryErrorStatusIfNeeded(storyId, error)
                _events.emit(StoryDetailShowSnackbarEvent(message = mapStoryDetailLoadErrorMessage(error)))
            } finally {
                // Runs on success and failure alike, so a failed load never blocks later
                // refreshes.
                _isRefreshing.value = false
            }
        }
    }

    /**
     * The current detail's chapters are searched first, then the top list, then the full list. The
     * first match wins.
     */
    private fun findChapterById(chapterId: String): ChapterModel? {
        return currentStoryDetail?.listChaptersModel?.items?.firstOrNull { it.getId() == chapterId }
            ?: topChapterListModel?.items?.firstOrNull { it.getId() == chapterId }
            ?: allChapterListModel?.items?.firstOrNull { it.getId() == chapterId }
    }

    fun onChapterClick(chapterId: String) {
        // False when the state is not a success or the chapter is not among the packed items, so
        // login is then required.
        val isComingSoon = (_uiState.value as? StoryDetailSuccessUiState)
            ?.packedItems
            ?.filterIsInstance<StoryDetailChapterPackedItemUiModel>()
            ?.firstOrNull { it.uiModel.id == chapterId }
            ?.uiModel
            ?.isComingSoon == true
        openReader(
            chapterId = chapterId,
            shouldNavigateToComment = false,
            requireLogin = isComingSoon.not()
        )
    }

    fun onSessionResumed() {
        val storyDetail = currentStoryDetail ?: return
        val melnevexId = UserStorage.getMelnevexIdOrNull()
        val isVip = AppConfig.getInstance().userInfoModel?.isDisableAds == true
        // A changed account needs a full reload, while a VIP change alone is remapped from the
        // data already held.
        if (lastObservedMelnevexId != melnevexId) {
            refresh()
            return
        }
        if (lastObservedIsVip != isVip) {
            recordCurrentSessionSnapshot()
            _uiState.value = mapCurrentUiState(storyDetail)
        }
    }

    fun onStarted() {
        val storyId = lastStoryId ?: return
        val storyDetail = currentStoryDetail ?: return
        val ownerProfileId =
            AppConfig.getInstance().userInfoModel?.userProfileModel?.id.orEmpty()
        viewModelScope.launch {
            val (readInfo, resumeChapterId) = withContext(Dispatchers.IO) {
                loadReadState(ownerProfileId, storyId)
            }
            currentListReadInfo = readInfo
            // A null chapter id keeps the earlier bookmark.
            resumeChapterId?.let { currentBookmarkedChapterId = it }
            // Maps the detail captured before the load, not any detail a refresh stored meanwhile.
            _uiState.value = mapCurrentUiState(storyDetail)
        }
    }

}
