package com.melnevex.tunwalai.android.flow.comic_detail_compose

import android.app.Application
import android.content.Context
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
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailEmptyUiState
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailErrorUiState
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailLoadingUiState
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailTab
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailUiState
import com.melnevex.tunwalai.android.flow.comic_detail_compose.tip.ComicDetailTipUiModel
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.flow.story_detail.ReadProgressRepository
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

/**
 * Holds the comic detail screen's state across configuration changes. Dependencies come from Koin
 * through `inject()`, which resolves each one lazily on first access.
 */
internal class ComicDetailComposeViewModel(
    application: Application,
) : AndroidViewModel(application), KoinComponent {
    private companion object

    private var eventSource: String? = null
    private var recommend: String? = null
    
    private var amplitudeExtraBundle: AmplitudeBundle? = null

    private val memberApi: MemberApiService by inject()

    private val getCharacterRefByStoryIdUseCase: GetCharacterRefByStoryIdUseCase by inject()

    private val readProgressRepository: ReadProgressRepository by inject()

    private val getStoryTipItemsUseCase: GetStoryTipItemsUseCase by inject()

    private val getStoryTopUsersUseCase: GetStoryTopUsersUseCase by inject()

    private val getStoryTopChaptersUseCase: GetStoryTopChaptersUseCase by inject()


    /**
     * Keeps only the application context, so the ViewModel never holds a shorter-lived context.
     */
    private val appContext: Context = application.applicationContext

    private val _uiState = MutableStateFlow<ComicDetailUiState>(ComicDetailLoadingUiState)
    val uiState: StateFlow<ComicDetailUiState> = _uiState.asStateFlow()

    private val _selectedTab = MutableStateFlow(ComicDetailTab.Detail)
    val selectedTab: StateFlow<ComicDetailTab> = _selectedTab.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /**
     * Has no replay or buffer. `emit` suspends until every current collector has received the
     * event. An event emitted while nothing is collecting is dropped.
     */
    private val _events = MutableSharedFlow<ComicDetailEvent>()
    val events: SharedFlow<ComicDetailEvent> = _events.asSharedFlow()

    private var lastStoryId: String? = null
    private var lastObservedMelnevexId: String? = null
    private var lastObservedIsVip: Boolean? = null
    private var initialChapterId: String? = null
    private var initialShouldNavigateToComment: Boolean = false
    private var shouldNavigateToCommentOnLoaded: Boolean = false
    private var shouldAskReadNewChapterOnLoaded: Boolean = false
    private var shouldNavigateToReaderOnLoaded: Boolean = false
    private var shouldShowSupportMessagePopup: Boolean = false
    private var currentComicDetail: StoryDetailModel? = null
    private var currentListReadInfo: ListReadedInfo? = null
    private var currentStoryBookmark: StoryBookmarkModel? = null
    private var currentBookmarkedChapterId: Int? = null
    private var currentUserState: StoryUserStateInfo = StoryUserStateInfo()
    private var currentTipUiModel: ComicDetailTipUiModel? = null
    private var currentOwnerReview: ReviewInfoResponseModel? = null
    private var currentPaywallInfo: PaywallInfo? = null
    private var currentReadingAccess: Map<String, ReadingAccessInfo> = emptyMap()
    private var currentAiCharacters: List<CharacterReferenceResponseModel> = emptyList()
    private var currentEbookPromotions: List<EbookInStoryInfo> = emptyList()
    private var currentPintoPromotions: List<PintoNodeEbookDetail> = emptyList()
    private var currentPintoTotalItems: Int = 0
    private var topChapterListModel: ListChaptersModel? = null
    private var allChapterListModel: ListChaptersModel? = null
    private var allDownloadProgressFraction: Float? = null
    private var currentSortMode: ListChaptersModel.SortMode =
        ListChaptersModel.SortMode.Latest(50)
    private var isTopChapterListDescending: Boolean = false
    private var isChapterDeleteMode: Boolean = false
    private var showAllContent: Boolean = true

    /**
     * Starts a fresh load of a story. The navigation flags are recomputed on every call. A
     * `chapterId` sets exactly one of the reader and ask-new-chapter flags, depending on
     * `shouldShowAskReadNewChapterDialog`. Comment navigation applies only when there is no
     * `chapterId`.
     */
    fun load(
        storyId: String?,
        chapterId: String? = null,
        shouldNavigateToComment: Boolean = false,
        shouldShowAskReadNewChapterDialog: Boolean = false,
        eventSource: String? = null,
        recommend: String? = null,
        amplitudeExtraBundle: AmplitudeBundle? = null,
    ) {
        // A null or blank id shows the empty state and starts no request. The previous story id
        // and cached data stay as they were.
        if (storyId.isNullOrBlank()) {
            _uiState.value = ComicDetailEmptyUiState
            return
        }

        lastStoryId = storyId
        // An explicit `eventSource` wins; otherwise the source carried in the tracking bundle is
        // used.
        this.eventSource = eventSource ?: amplitudeExtraBundle?.source?.source
        this.recommend = recommend
        this.amplitudeExtraBundle = amplitudeExtraBundle
        this.initialChapterId = chapterId
        this.initialShouldNavigateToComment = shouldNavigateToComment
        shouldNavigateToCommentOnLoaded =
            shouldNavigateToComment && chapterId.isNullOrBlank()
        shouldAskReadNewChapterOnLoaded =
            !chapterId.isNullOrBlank() && shouldShowAskReadNewChapterDialog
        shouldNavigateToReaderOnLoaded =
            !chapterId.isNullOrBlank() && !shouldShowAskReadNewChapterDialog

        viewModelScope.launch {
            // Loading is set inside the coroutine, so a repeated call also drops back to loading
            // before its fetch.
            _uiState.value = ComicDetailLoadingUiState

            try {
                // Only the story detail request is explicitly moved to the IO dispatcher.
                val storyDetail =
                    withContext(Dispatchers.IO) {
                        fetchStoryDetail(storyId)
                    }

                // All cached fields are assigned before the UI state is mapped from them.
                currentComicDetail = storyDetail
                currentOwnerReview = fetchOwnerStoryReview(storyId)
                currentTipUiModel = fetchStoryTipUiModelIfAllowed(storyDetail)
                shouldShowSupportMessagePopup = canShowSupportMessagePopup(storyDetail)
                _uiState.value = mapCurrentUiState(storyDetail)
                recordCurrentSessionSnapshot()
                trackAmplitudeViewStoryDetail(storyDetail)

                // Navigation and mature-content events are emitted only after the loaded state has
                // been published.
                emitInitialNavigationIfNeeded(storyDetail)
                emitMatureWarningIfNeeded(storyDetail)
            } catch (error: Throwable) {
                cacheStoryErrorStatusIfNeeded(storyId, error)
                _uiState.value =
                    ComicDetailErrorUiState(mapComicDetailLoadErrorMessage(error))
            }
        }
    }

    fun refresh() {
        refresh(showAddToLibraryPrompt = false)
    }

    /**
     * Returning from the reader refreshes with the add-to-library prompt. A plain refresh does not
     * show it.
     */
    fun onReaderResult() {
        refresh(showAddToLibraryPrompt = true)
    }

}
