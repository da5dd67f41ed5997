package com.melnevex.tunwalai.android.flow.story_detail_compose

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.ai_character.CharacterReferenceResponseModel
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.shared.models.v2.story.StoryUserStateInfo
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.GetCharacterRefByStoryIdUseCase
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.flow.story_detail.ReadProgressRepository
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailEmptyUiState
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailErrorUiState
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailLoadingUiState
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailTab
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailUiState
import com.melnevex.tunwalai.android.flow.story_detail_compose.tip.StoryDetailTipUiModel
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.usecase.tip.GetStoryTipItemsUseCase
import com.melnevex.tunwalai.android.usecase.tip.GetStoryTopChaptersUseCase
import com.melnevex.tunwalai.android.usecase.tip.GetStoryTopUsersUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// View model of the Compose story detail screen: holds the screen state and loads a story
// into its UI state.
class StoryDetailComposeViewModel(
    application: Application
) : AndroidViewModel(application), KoinComponent {

    companion object

    private val memberApi: MemberApiService by inject()
    private val getCharacterRefByStoryIdUseCase: GetCharacterRefByStoryIdUseCase by inject()
    private val readProgressRepository: ReadProgressRepository by inject()
    private val getStoryTipItemsUseCase: GetStoryTipItemsUseCase by inject()
    private val getStoryTopUsersUseCase: GetStoryTopUsersUseCase by inject()
    private val getStoryTopChaptersUseCase: GetStoryTopChaptersUseCase by inject()
    private val appContext = application.applicationContext

    private val _uiState = MutableStateFlow<StoryDetailUiState>(StoryDetailLoadingUiState)
    val uiState: StateFlow<StoryDetailUiState> = _uiState.asStateFlow()

    private val _selectedTab = MutableStateFlow(StoryDetailTab.Detail)
    val selectedTab: StateFlow<StoryDetailTab> = _selectedTab.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /**
     * With no replay and no buffer, an event emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<StoryDetailEvent>()
    val events: SharedFlow<StoryDetailEvent> = _events.asSharedFlow()

    private var currentStoryDetail: StoryDetailModel? = null
    private var currentUserState: StoryUserStateInfo = StoryUserStateInfo()
    private var currentReadingAccess: Map<String, ReadingAccessInfo> = emptyMap()
    private var currentAiCharacters: List<CharacterReferenceResponseModel> = emptyList()
    private var currentEbookPromotions: List<EbookInStoryInfo> = emptyList()
    private var currentPintoPromotions: List<PintoNodeEbookDetail> = emptyList()
    private var currentOwnerReview: ReviewInfoResponseModel? = null
    private var currentTipUiModel: StoryDetailTipUiModel? = null
    /**
     * Chapter lists start newest first, with 50 as the Latest argument.
     */
    private var currentSortMode: ListChaptersModel.SortMode = ListChaptersModel.SortMode.Latest(50)
    private var shouldNavigateToCommentOnLoaded = false
    private var shouldShowSupportMessagePopup = false
    private var shouldAskReadNewChapterOnLoaded = false
    private var initialShouldNavigateToComment = false
    private var shouldNavigateToReaderOnLoaded = false
    private var isOpeningReader = false
    private var initialChapterId: String? = null
    private var lastStoryId: String? = null
    private var eventSource: String? = null
    private var recommend: String? = null
    private var amplitudeExtraBundle: AmplitudeBundle? = null
    private var showAllContent: Boolean = true
    private var isChapterDeleteMode: Boolean = false
    private var isTopChapterListDescending: Boolean = false
    private var allChapterListModel: ListChaptersModel? = null
    private var topChapterListModel: ListChaptersModel? = null
    private var allDownloadProgressFraction: Float? = null
    private var currentBookmarkedChapterId: Int? = null
    private var currentIsGoldWriter: Boolean = false
    private var currentListReadInfo: ListReadedInfo? = null
    private var currentPaywallInfo: PaywallInfo? = null
    private var currentPintoTotalItems: Int = 0
    private var currentStoryBookmark: StoryBookmarkModel? = null
    /**
     * Stays null until the first value is observed, so the first observation never matches it.
     */
    private var lastObservedIsVip: Boolean? = null
    private var lastObservedMelnevexId: String? = null

    fun load(
        storyId: String?,
        chapterId: String? = null,
        shouldNavigateToComment: Boolean = false,
        shouldShowAskReadNewChapterDialog: Boolean = false,
        eventSource: String? = null,
        recommend: String? = null,
        amplitudeExtraBundle: AmplitudeBundle? = null
    ) {
        // A blank or null id shows the empty state and returns before any stored field is touched,
        // so values from an earlier load, such as lastStoryId, stay as they were.
        if (storyId.isNullOrBlank()) {
            _uiState.value = StoryDetailEmptyUiState
            return
        }

        lastStoryId = storyId
        // An explicit eventSource wins; otherwise the source inside the Amplitude bundle is used,
        // and it stays null when both are absent.
        this.eventSource = eventSource ?: amplitudeExtraBundle?.source?.source
        this.recommend = recommend
        this.amplitudeExtraBundle = amplitudeExtraBundle
        initialChapterId = chapterId
        initialShouldNavigateToComment = shouldNavigateToComment
        // Jumping to comments on load only applies when no chapter is given; a chapter id takes
        // the reader or ask-dialog path instead.
        shouldNavigateToCommentOnLoaded = shouldNavigateToComment && chapterId.isNullOrBlank()
        // With a chapter id exactly one of the ask-dialog and reader-navigation flags is set;
        // without one both stay false.
        shouldAskReadNewChapterOnLoaded = !chapterId.isNullOrBlank() && shouldShowAskReadNewChapterDialog
        shouldNavigateToReaderOnLoaded = !chapterId.isNullOrBlank() && !shouldShowAskReadNewChapterDialog

        viewModelScope.launch {
            // Each call shows loading again, including a reload of a story that is already on
            // screen.
            _uiState.value = StoryDetailLoadingUiState
            // Any exception in the block below, including one from tracking or event emission
            // after the content is shown, replaces the state with the error state.
            runCatching {
                val storyDetail = withContext(Dispatchers.IO) {
                    fetchStoryDetail(storyId)
                }
                // The story is stored before the review and tip fetches, so it stays cached even
                // if one of those later fails.
                currentStoryDetail = storyDetail
                currentOwnerReview = fetchOwnerStoryReview(storyId)
                currentTipUiModel = fetchStoryTipUiModelIfAllowed(storyDetail)
                shouldShowSupportMessagePopup = canShowSupportMessagePopup(storyDetail)
                // The UI state is built only after the review, tip model and popup flag are
                // stored.
                _uiState.value = mapCurrentUiState(storyDetail)
                recordCurrentSessionSnapshot()
                trackAmplitudeViewStoryDetail(storyDetail)
                // Navigation and mature-content events are emitted after the content state is set.
                emitInitialNavigationIfNeeded(storyDetail)
                emitMatureWarningIfNeeded(storyDetail)
            }.onFailure { error ->
                cacheStoryErrorStatusIfNeeded(storyId, error)
                _uiState.value = StoryDetailErrorUiState(mapStoryDetailLoadErrorMessage(error))
            }
        }
    }

    fun refresh() {
        // A plain refresh never asks to add the story to the library.
        refresh(showAddToLibraryPrompt = false)
    }

    fun onReaderResult() {
        // Coming back from the reader refreshes with the add-to-library prompt enabled.
        refresh(showAddToLibraryPrompt = true)
    }

}
