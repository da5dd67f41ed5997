/*
 * Backs a comic story detail screen. load fetches the story, reading access, paywall, bookmark,
 * chapter lists, tip data and promotions, keeps them in mutable fields, and turns them into a
 * ComicDetailUiState through ComicDetailComposeUiModelMapper. Each user action either rebuilds
 * that state from the fields or emits a one-shot ComicDetailEvent on the events flow for the
 * screen to handle. Blocking network and offline-database calls run on Dispatchers.IO inside
 * viewModelScope, and many actions set isRefreshing around them. Chapters live in three lists (the
 * detail's own list, a top list fetched in descending order and a lazily fetched full list), and
 * offline download state is merged into all of them. load must run first, because most actions
 * return early while lastStoryId or currentComicDetail is null.
 */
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
import com.melnevex.shared.models.ChapterModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowSnackbarEvent
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.api.AnalyticApi
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateBackEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToCommentEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToReportEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToTunListEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowLoginEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowMoreMenuEvent
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailScrollToTopEvent
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailConfirmMobileNetworkDownloadEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowCancelOfflineDownloadEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowCannotConnectServerEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowVipDownloadEvent
import com.melnevex.tunwalai.android.offline.OfflineComicSharePref
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent
import androidx.work.WorkManager
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToCategoryEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToSearchEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToWriterEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailSuccessUiState
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowChapterFilterEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToAiCharacterEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowBuyAllPurchaseEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowChapterPromotionEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.packed.ComicDetailChapterPackedItemUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion.ComicDetailChapterPromotionType
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToAiChatEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToEbookDetailEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToEbookListEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToPintoListEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailOpenPintoWebEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailOpenUrlEvent
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.v2.chapter.ChapterStatisticInfo
import com.melnevex.shared.models.v2.chapter.ListChapterStatistic
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToReaderEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToReviewListEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowReadBeforeReviewEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowWriteReviewEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowAskReadNewChapterEvent
import com.melnevex.tunwalai.android.flow.reader.resolveReaderChapterListModel
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import java.io.File
import java.nio.charset.Charset
import org.apache.commons.io.FileUtils
import com.melnevex.shared.models.v2.story.StoryChapterV2
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowAddToLibraryPromptEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowMatureWarningEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.mapper.ComicDetailComposeUiModelMapper
import com.melnevex.tunwalai.android.flow.comic_detail_compose.mapper.ComicDetailTipUiModelMapper
import com.melnevex.tunwalai.android.flow.comic_detail_compose.tip.ComicDetailTipVisibilityResolver
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.shared.models.pintoebooks.MultiPintoDetail
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.pinto.PintoCrossSaleApi
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.domain.Result as DomainResult
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.utils.FlashSaleUtils
import com.melnevex.tunwalai.android.utils.addSectionName
import com.melnevex.tunwalai.android.utils.setSectionSequence
import com.melnevex.tunwalai.android.utils.toJSONObject
import org.json.JSONArray
import com.melnevex.shared.utils.DateUtils

/**
 * Extends AndroidViewModel so it can hold the application context, and implements KoinComponent so
 * the by inject() fields below are resolved lazily on first access rather than at construction.
 */
class ComicDetailComposeViewModel(
    application: Application,
) : AndroidViewModel(application), KoinComponent {
    private companion object {
        /**
         * Used both as the default length of the Latest sort mode and as the size that decides
         * whether the top chapter list alone is enough to show, so changing it affects both
         * places.
         */
        private const val DEFAULT_CHAPTER_DISPLAY_SIZE = 50
    }

    /**
     * Analytics source of the visit. load sets it from its argument or, if that is null, from the
     * source in the extra bundle. Both view and add-to-library tracking read it.
     */
    private var eventSource: String? = null
    private var recommend: String? = null
    
    private var amplitudeExtraBundle: AmplitudeBundle? = null

    /**
     * Internal rather than private so that functions outside the class body but in the same module
     * can make member calls through this instance.
     */
    internal val memberApi: MemberApiService by inject()

    private val getCharacterRefByStoryIdUseCase: GetCharacterRefByStoryIdUseCase by inject()

    private val readProgressRepository: ReadProgressRepository by inject()

    internal val getStoryTipItemsUseCase: GetStoryTipItemsUseCase by inject()

    internal val getStoryTopUsersUseCase: GetStoryTopUsersUseCase by inject()

    internal val getStoryTopChaptersUseCase: GetStoryTopChaptersUseCase by inject()


    /**
     * The application context, not an Activity, so a view model that outlives its screen keeps no
     * UI reference. Used for strings, preferences, WorkManager and files.
     */
    internal val appContext: Context = application.applicationContext

    /**
     * Starts in the loading state. It is internal so that module-level helpers taking this view
     * model can publish states too.
     */
    internal val _uiState = MutableStateFlow<ComicDetailUiState>(ComicDetailLoadingUiState)
    val uiState: StateFlow<ComicDetailUiState> = _uiState.asStateFlow()

    private val _selectedTab = MutableStateFlow(ComicDetailTab.Detail)
    val selectedTab: StateFlow<ComicDetailTab> = _selectedTab.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /**
     * Created with no replay and no extra buffer. emit suspends until every active collector has
     * taken the event, and an event emitted while nothing collects is dropped, so one-shot
     * navigation is never replayed after the screen resubscribes.
     */
    internal val _events = MutableSharedFlow<ComicDetailEvent>()
    val events: SharedFlow<ComicDetailEvent> = _events.asSharedFlow()

    /**
     * Set only by a successful argument check in load. refresh, onStarted and most click handlers
     * use it and do nothing while it is null.
     */
    private var lastStoryId: String? = null
    /**
     * Together with lastObservedIsVip, this is the login and VIP snapshot that
     * recordCurrentSessionSnapshot takes after each load or refresh. onSessionResumed compares it
     * to the live values.
     */
    private var lastObservedMelnevexId: String? = null
    private var lastObservedIsVip: Boolean? = null
    /**
     * The chapter id and comment flag passed to load. The ask-to-read dialog and its confirm
     * handlers use them after the one-shot flags below are cleared.
     */
    private var initialChapterId: String? = null
    private var initialShouldNavigateToComment: Boolean = false
    /**
     * These three flags are consumed once by emitInitialNavigationIfNeeded and reset right after
     * their event is emitted, so a later refresh cannot replay the initial navigation.
     */
    private var shouldNavigateToCommentOnLoaded: Boolean = false
    private var shouldAskReadNewChapterOnLoaded: Boolean = false
    private var shouldNavigateToReaderOnLoaded: Boolean = false
    /**
     * Computed with canShowSupportMessagePopup after every load, refresh and mature confirmation.
     * It is passed into the mapped UI state.
     */
    private var shouldShowSupportMessagePopup: Boolean = false
    /**
     * The model that all mapping uses. Several actions mutate it in place (listChaptersModel,
     * isFavorite) instead of replacing it, so those fields must be changed before
     * mapCurrentUiState is called.
     */
    private var currentComicDetail: StoryDetailModel? = null
    internal var currentListReadInfo: ListReadedInfo? = null
    internal var currentStoryBookmark: StoryBookmarkModel? = null
    /**
     * A non-null value means the user has a bookmark. isAlreadyRead, canReviewStory and the
     * start-reading button all depend on it.
     */
    internal var currentBookmarkedChapterId: Int? = null
    private var currentUserState: StoryUserStateInfo = StoryUserStateInfo()
    private var currentTipUiModel: ComicDetailTipUiModel? = null
    private var currentOwnerReview: ReviewInfoResponseModel? = null
    internal var currentPaywallInfo: PaywallInfo? = null
    /**
     * Keyed by chapter id as a string. A Permanent entry marks a chapter purchased, a Temporary
     * entry lets it open but blocks download, and a missing entry means no access record.
     */
    internal var currentReadingAccess: Map<String, ReadingAccessInfo> = emptyMap()
    private var currentAiCharacters: List<CharacterReferenceResponseModel> = emptyList()
    private var currentEbookPromotions: List<EbookInStoryInfo> = emptyList()
    private var currentPintoPromotions: List<PintoNodeEbookDetail> = emptyList()
    private var currentPintoTotalItems: Int = 0
    /**
     * Top and full chapter lists used as caches. fetchComicDetail replaces the top list and clears
     * the full list, which is then fetched only when a sort, the reader or the ask dialog needs
     * it.
     */
    internal var topChapterListModel: ListChaptersModel? = null
    internal var allChapterListModel: ListChaptersModel? = null
    /**
     * Progress of a download-all run in the range 0 to 1, or null when no progress bar should
     * show. Only onOfflineDownloadWorkChanged writes it.
     */
    private var allDownloadProgressFraction: Float? = null
    /**
     * The sort mode that was last applied. It is reset to Latest(50) by each fetch or cache load
     * and read when mapping and when refreshing.
     */
    internal var currentSortMode: ListChaptersModel.SortMode =
        ListChaptersModel.SortMode.Latest(DEFAULT_CHAPTER_DISPLAY_SIZE)
    /**
     * Passed to resolveReaderChapterListModel so the reader knows the top list's order. The online
     * top fetch sets it true and the offline cache load sets it false.
     */
    private var isTopChapterListDescending: Boolean = false
    internal var isChapterDeleteMode: Boolean = false
    /**
     * When false, chapter lists are filtered down to chapters whose download status is not idle,
     * which gives a downloaded-only view.
     */
    internal var showAllContent: Boolean = true

    /**
     * Derives the one-shot flags from the arguments. With no chapterId, only the comment flag can
     * be set. With a chapterId, either the ask dialog or a direct reader open is scheduled, never
     * both. For example, chapterId "12" with the ask flag false opens the reader for chapter 12,
     * and a comment request is then carried into the reader through
     * initialShouldNavigateToComment.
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
        // A null or blank id shows the empty state and returns before any field changes, so an
        // earlier story's data stays cached.
        if (storyId.isNullOrBlank()) {
            _uiState.value = ComicDetailEmptyUiState
            return
        }

        lastStoryId = storyId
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

        // Each call starts a new coroutine and does not cancel an earlier one, so overlapping
        // loads write the shared fields in whichever order they finish.
        viewModelScope.launch {
            _uiState.value = ComicDetailLoadingUiState

            try {
                // Goes online first. Only when the device reports no connection does it fall back
                // to the offline copy.
                val storyDetail =
                    withContext(Dispatchers.IO) {
                        fetchComicDetailOrCached(storyId)
                    }

                currentComicDetail = storyDetail
                // The review, tip model and popup flag are resolved before the first success state
                // is mapped, so the screen never shows a success state without them.
                currentOwnerReview = fetchOwnerStoryReview(storyId)
                currentTipUiModel = fetchStoryTipUiModelIfAllowed(storyDetail)
                shouldShowSupportMessagePopup = canShowSupportMessagePopup(storyDetail)
                _uiState.value = mapCurrentUiState(storyDetail)
                // The snapshot is taken only after a successful load. onSessionResumed does
                // nothing until then, because it returns while currentComicDetail is null.
                recordCurrentSessionSnapshot()
                trackAmplitudeViewStoryDetail(storyDetail)

                // Navigation events go out after the success state is published, so the screen
                // already has content behind the reader or comment screen it opens.
                emitInitialNavigationIfNeeded(storyDetail)
                emitMatureWarningIfNeeded(storyDetail)
            } catch (error: Throwable) {
                cacheStoryErrorStatusIfNeeded(storyId, error)
                _uiState.value =
                    ComicDetailErrorUiState(mapComicDetailLoadErrorMessage(error))
            }
        }
    }

    /**
     * A plain pull-to-refresh never shows the add-to-library prompt.
     */
    fun refresh() {
        refresh(showAddToLibraryPrompt = false)
    }

    /**
     * Returning from the reader refreshes and may ask to add the story to the library.
     */
    fun onReaderResult() {
        refresh(showAddToLibraryPrompt = true)
    }

    // Searches the detail's chapters first, then the top and the full chapter lists.
    fun findChapterById(chapterId: String?): ChapterModel? {
        // A null chapterId matches the first chapter whose id is also null. Chapters from the
        // current detail list win over copies of the same chapter in the cached lists.
        return currentComicDetail?.listChaptersModel?.items.orEmpty().firstOrNull { it.id == chapterId }
            ?: topChapterListModel?.items.orEmpty().firstOrNull { it.id == chapterId }
            ?: allChapterListModel?.items.orEmpty().firstOrNull { it.id == chapterId }
    }

    /**
     * Skipped while isRefreshing is true. That flag is also set by downloads, sorting, deletes and
     * running offline work, so a refresh asked for during any of them is dropped rather than
     * queued.
     */
    fun refresh(showAddToLibraryPrompt: Boolean) {
        val storyId = lastStoryId ?: return
        if (_isRefreshing.value) {
            return
        }
        // Sort, content and delete modes are captured before launching, so the IO work uses the
        // values from the moment of the request.
        val sortMode = currentSortMode
        val contentMode = showAllContent
        val deleteMode = isChapterDeleteMode
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                val storyDetail = withContext(Dispatchers.IO) {
                    refreshDetail(storyId, sortMode, contentMode, deleteMode)
                }
                currentComicDetail = storyDetail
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

    /**
     * A change of logged-in id since the last snapshot needs a full refresh, because access,
     * bookmark and favorite state all depend on the user. A change in VIP status only re-maps the
     * state, because ads and download gating are read live when mapping.
     */
    fun onSessionResumed() {
        val currentStory = currentComicDetail ?: return
        val currentMelnevexId = UserStorage.getMelnevexIdOrNull()
        // isDisableAds is what this class treats as VIP, and a missing user counts as not VIP.
        val currentIsVip = AppConfig.getInstance().userInfoModel?.isDisableAds ?: false
        if (lastObservedMelnevexId != currentMelnevexId) {
            refresh()
            return
        }

        if (lastObservedIsVip != currentIsVip) {
            recordCurrentSessionSnapshot()
            _uiState.value = mapCurrentUiState(currentStory)
        }
    }

    /**
     * Re-reads reading state when the screen starts. A failure turns into a pair of nulls, which
     * clears currentListReadInfo but keeps the current bookmarked chapter, because only a non-null
     * second value is applied.
     */
    fun onStarted() {
        val storyId = lastStoryId ?: return
        val currentStory = currentComicDetail ?: return
        val userId = AppConfig.getInstance().userInfoModel?.userProfileModel?.id.orEmpty()
        viewModelScope.launch {
            val readInfo = withContext(Dispatchers.IO) {
                runCatching<Pair<ListReadedInfo?, Int?>> { readState(userId, storyId) }
                    .getOrDefault(null to null)
            }
            currentListReadInfo = readInfo.first
            readInfo.second?.let { currentBookmarkedChapterId = it }
            _uiState.value = mapCurrentUiState(currentStory)
        }
    }

    /**
     * Persists the opt-out for this numeric id, then reloads the global flag from preferences. The
     * support popup is recomputed because canShowSupportMessagePopup suppresses it while a mature
     * warning would still show.
     */
    fun onMatureWarningConfirmed() {
        val currentStory = currentComicDetail ?: return
        // Nothing is stored when there is no numeric Melnevex id.
        val currentMelnevexId = currentUserMelnevexNumericId() ?: return
        UserPref.setDisableMature(appContext, currentMelnevexId, true)
        AppConfig.isDisableMature = UserPref.isDisableMature(appContext, currentMelnevexId)
        shouldShowSupportMessagePopup = canShowSupportMessagePopup(currentStory)
        _uiState.value = mapCurrentUiState(currentStory)
    }

    fun onTabSelected(tab: ComicDetailTab) {
        _selectedTab.value = tab
    }

    /**
     * Back first leaves chapter delete mode and re-maps. Only when delete mode is off does it emit
     * the navigate-back event.
     */
    fun onBackClick() {
        if (isChapterDeleteMode) {
            isChapterDeleteMode = false
            currentComicDetail?.let { _uiState.value = mapCurrentUiState(it) }
            return
        }
        val data = currentComicDetail
        viewModelScope.launch {
            _events.emit(
                ComicDetailNavigateBackEvent(
                    lastStoryId ?: "",
                    data?.groupId?.toIntOrNull() ?: 0
                )
            )
        }
    }

    /**
     * A null id sends nothing. Any non-null id is passed on as it is.
     */
    fun sendStoryAnalytic(storyId: String?) {
        if (storyId == null) return
        AnalyticApi.sendStoryStatistic(storyId)
    }

    /**
     * Opens the bookmarked chapter. Without a bookmark the chapter id is null, which, like
     * onReadFirstChapterConfirmed, lets the reader choose its start. Login is required because
     * requireLogin keeps its default of true.
     */
    fun onStartReadClick() {
        GATrackingController.instant.tagEventAnalytics(
            appContext,
            GATrackingController.EVENT_NAME.START_TO_READ.categoryName,
            GATrackingController.EVENT_NAME.START_TO_READ.eventName
        )
        openReader(chapterId = currentBookmarkedChapterId?.toString(), shouldNavigateToComment = false)
    }

    fun onChapterClick(chapterId: String) {
        // Chapter taps skip the login check, unlike onStartReadClick.
        openReader(chapterId, false, false)
    }

    /**
     * The confirm handlers for the ask-to-read dialog reuse the comment flag that load received,
     * so a comment deep link still reaches the comments after the user picks a chapter.
     */
    fun onReadNewChapterConfirmed() {
        openReader(initialChapterId, initialShouldNavigateToComment, false)
    }

    fun onReadBookmarkedChapterConfirmed(chapterId: String?) {
        openReader(chapterId, initialShouldNavigateToComment, false)
    }

    fun onReadFirstChapterConfirmed() {
        openReader(null, initialShouldNavigateToComment, false)
    }

    /**
     * Login is judged by the presence of userInfoModel. Without it, a login prompt is emitted
     * instead of navigating.
     */
    fun onCommentClick() {
        val cd = currentComicDetail ?: return
        if (AppConfig.getInstance().userInfoModel == null) {
            viewModelScope.launch { _events.emit(ComicDetailShowLoginEvent) }
            return
        }
        viewModelScope.launch {
            _events.emit(
                ComicDetailNavigateToCommentEvent(
                    cd.id ?: "",
                    cd.writer?.id
                )
            )
        }
    }

    fun onShareClick() {
        // A story without a shareUrl passes an empty string to applyShareClick.
        val url = currentComicDetail?.shareUrl ?: ""
        viewModelScope.launch { applyShareClick(url) }
    }

    /**
     * Checks downloaded content on IO before opening the menu. The menu also gets the read state
     * and the current show-all mode, so it can offer the matching options.
     */
    fun onMoreClick() {
        val storyId = lastStoryId ?: return
        viewModelScope.launch {
            val hasDownloads = withContext(Dispatchers.IO) { hasDownloadedContent(storyId) }
            _events.emit(
                ComicDetailShowMoreMenuEvent(
                    isAlreadyRead(),
                    hasDownloads,
                    showAllContent
                )
            )
        }
    }

    fun onAddToTunListClick() {
        val storyId = lastStoryId ?: return
        viewModelScope.launch {
            _events.emit(ComicDetailNavigateToTunListEvent(storyId))
        }
    }

    /**
     * Reporting needs a logged-in user. The story id alone is enough for the report screen.
     */
    fun onReportClick() {
        val storyId = lastStoryId ?: return
        if (AppConfig.getInstance().userInfoModel == null) {
            viewModelScope.launch { _events.emit(ComicDetailShowLoginEvent) }
            return
        }
        viewModelScope.launch {
            _events.emit(ComicDetailNavigateToReportEvent(storyId))
        }
    }

    /**
     * Clears reading progress for this story on IO, then re-maps, switches to the Detail tab and
     * asks the screen to scroll to the top. On failure the exception's own message is shown, or a
     * fixed fallback message.
     */
    fun onStartReadingOverClick() {
        val storyId = lastStoryId ?: return
        val storyDetail = currentComicDetail ?: return
        // A missing profile yields an empty user id instead of aborting, and melnevexId may stay
        // null.
        val userId = AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: ""
        val melnevexId = UserStorage.getMelnevexIdOrNull()

        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                withContext(Dispatchers.IO) {
                    clearReadingProgress(
                        userProfileId = userId,
                        storyId = storyId,
                        melnevexId = melnevexId,
                    )
                }
                _uiState.value = mapCurrentUiState(storyDetail)
                _selectedTab.value = ComicDetailTab.Detail
                _events.emit(ComicDetailScrollToTopEvent)
            } catch (error: Throwable) {
                _events.emit(
                    ComicDetailShowSnackbarEvent(
                        error.localizedMessage ?: "เริ่มอ่านใหม่ไม่สำเร็จ",
                    ),
                )
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    /**
     * showAllContent is flipped before the list loads, so loadChapterListModel and the later
     * mapping both see the new mode.
     */
    fun onToggleShowAllChaptersClick() {
        val storyId = lastStoryId ?: return
        val storyDetail = currentComicDetail ?: return
        showAllContent = !showAllContent

        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                val chapterList = withContext(Dispatchers.IO) {
                    loadChapterListModel(storyId, storyDetail)
                }
                // The loaded list replaces the detail's own list in place. mapCurrentUiState reads
                // it from there.
                storyDetail.listChaptersModel = chapterList
                _uiState.value = mapCurrentUiState(storyDetail)
            } catch (error: Throwable) {
                _events.emit(
                    ComicDetailShowSnackbarEvent(
                        error.localizedMessage ?: "โหลดรายการตอนไม่สำเร็จ",
                    ),
                )
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    /**
     * Deletes the offline content on IO and puts the list it returns into the detail, so download
     * badges clear at once. A localized success snackbar follows.
     */
    fun onDeleteDownloadedContentClick() {
        val storyId = lastStoryId ?: return
        val storyDetail = currentComicDetail ?: return

        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                val chapterList = withContext(Dispatchers.IO) {
                    deleteDownloadedStoryContent(storyId)
                }
                storyDetail.listChaptersModel = chapterList
                _uiState.value = mapCurrentUiState(storyDetail)
                _events.emit(ComicDetailShowSnackbarEvent(appContext.getString(R.string.comic_detail_compose_view_model_4_string_7f140288)))
            } catch (error: Throwable) {
                _events.emit(
                    ComicDetailShowSnackbarEvent(
                        error.localizedMessage ?: "ลบรายการดาวน์โหลดไม่สำเร็จ",
                    ),
                )
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    /**
     * Checks are applied in order: a story id, a live connection, a logged-in user, then VIP
     * status. A VIP is asked to confirm mobile data with a null chapter id, and
     * onMobileNetworkDownloadConfirmed treats that null as download-all.
     */
    fun onDownloadAllClick() {
        val storyId = currentComicDetail?.id.orEmpty()
        if (storyId.isBlank()) return

        if (!InternetConnectionUtil.isCurrentInternetAvailable(appContext)) {
            viewModelScope.launch { _events.emit(ComicDetailShowCannotConnectServerEvent) }
            return
        }

        val appConfig = AppConfig.getInstance()
        if (AppConfig.getInstance().userInfoModel == null) {
            viewModelScope.launch { _events.emit(ComicDetailShowLoginEvent) }
            return
        }
        if (appConfig.userInfoModel?.isDisableAds != true) {
            viewModelScope.launch { // ถ้ายังไม่ใช่ VIP -> โชว์ dialog VIP
                _events.emit(ComicDetailShowVipDownloadEvent)
            }
        } else { // ถ้าเป็น VIP แล้ว -> confirm mobile network
            viewModelScope.launch {
                _events.emit(
                    ComicDetailConfirmMobileNetworkDownloadEvent(null)
                )
            }
        }
    }

    /**
     * Runs after the mobile-data confirmation for download-all. return@launch on a running
     * download still goes through the finally block, so isRefreshing is always reset.
     */
    fun startDownloadAll() {
        val detail = currentComicDetail ?: return
        val storyId = detail.id.orEmpty()
        if (storyId.isBlank()) return
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                // 1) เช็คสถานะดาวน์โหลด Offline
                val cancelled = withContext(Dispatchers.IO) { hasRunningDownload() }
                if (cancelled) {
                    _events.emit(ComicDetailShowCancelOfflineDownloadEvent)
                    return@launch
                }

                // 2) โหลด list chapter ทั้งหมด
                val allChapters: ListChaptersModel? = withContext(Dispatchers.IO) {
                    loadAllChaptersForDownloadAll(detail, storyId)
                }

                // Replacing the detail's chapter list before saving means the stored story detail
                // and the current-download record both hold the full chapter list.
                detail.listChaptersModel = allChapters

                // 3) บันทึก StoryDetail + Current Download
                val offlineStoryPref = PrefsComicOfflineContent()
                offlineStoryPref.saveStoryDetail(appContext, detail)
                OfflineComicSharePref.INSTANCE.saveCurrentStoryDownload(appContext, detail)

                // 4) บันทึก Chapter list
                withContext(Dispatchers.IO) {
                    allChapters?.let { runDownloadAll(storyId, it, appContext) }
                }

                // Re-mapping after the work starts lets the chapter rows show the states that the
                // download setup wrote.
                _uiState.value = mapCurrentUiState(detail)
                _events.emit(ComicDetailShowSnackbarEvent("เริ่มดาวน์โหลดแล้ว"))

            } catch (e: Throwable) {
                _events.emit(ComicDetailShowSnackbarEvent(e.localizedMessage ?: "เริ่มดาวน์โหลดไม่สำเร็จ"))
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    /**
     * Delete mode can only be switched on while some chapter has a non-idle download status.
     * Otherwise it is forced off and the state is left as it was.
     */
    fun onChapterLongClick() {
        val storyDetail = currentComicDetail ?: return
        if (!hasAnyDownloadedChapter()) {
            isChapterDeleteMode = false
            return
        }

        isChapterDeleteMode = !isChapterDeleteMode
        _uiState.value = mapCurrentUiState(storyDetail)
    }

    /**
     * Checks are applied in order: the chapter is known, a connection exists, the user is logged
     * in and is VIP, and the chapter is not already downloaded. Coin and temporary-access checks
     * follow. Only then is running work checked, and the user gets either the cancel dialog or the
     * mobile-data confirmation for this chapter.
     */
    fun onChapterDownloadClick(chapterId: String) {
        val storyDetail = currentComicDetail ?: return
        storyDetail.id
        val chapter = findChapterById(chapterId) ?: return

        if (!InternetConnectionUtil.isCurrentInternetAvailable(appContext)) {
            viewModelScope.launch { _events.emit(ComicDetailShowCannotConnectServerEvent) }
            return
        }

        val userInfo = AppConfig.getInstance().userInfoModel
        if (userInfo == null) {
            viewModelScope.launch { _events.emit(ComicDetailShowLoginEvent) }
            return
        }

        val userInfoModel = AppConfig.getInstance().userInfoModel
        if (userInfoModel == null || !userInfoModel.isDisableAds()) {
            viewModelScope.launch { _events.emit(ComicDetailShowVipDownloadEvent) }
            return
        }

        if (chapter.statusDownloadContent == ChapterReaderDisplay.STATUS_DOWNLOADED) {
            return
        }

        val accessInfo = currentReadingAccess[chapterId]
        // A chapter may be downloaded if it is free or has any access entry. For example, a coin
        // chapter with no entry shows the coin warning, one with a Temporary entry is stopped by
        // the next check, and one with a Permanent entry goes on.
        val canOpenWithoutReward = !chapter.isCoin || accessInfo != null
        if (!canOpenWithoutReward) {
            viewModelScope.launch {
                _events.emit(
                    ComicDetailShowSnackbarEvent(appContext.getString(R.string.speaker_warning_coin))
                )
            }
            return
        }

        if (accessInfo is ReadingAccessInfo.Temporary) {
            viewModelScope.launch {
                _events.emit(
                    ComicDetailShowSnackbarEvent("ไม่สามารถดาวน์โหลดตอนที่ปลดล็อกชั่วคราวได้")
                )
            }
            return
        }

        viewModelScope.launch {
            val isAnyRunning = withContext(Dispatchers.IO) { hasRunningOfflineDownload() }
            if (isAnyRunning) {
                _events.emit(ComicDetailShowCancelOfflineDownloadEvent)
            } else {
                _events.emit(ComicDetailConfirmMobileNetworkDownloadEvent(chapterId))
            }
        }
    }

    // Clears the saved story download when no offline work is still active.
    fun hasRunningOfflineDownload(): Boolean {
        val workInfos = WorkManager.getInstance(appContext)
            .getWorkInfosByTag("offline_comic")
            .get()
        val hasRunning = workInfos.any { !it.state.isFinished }
        if (!hasRunning) {
            OfflineComicSharePref.INSTANCE.removeStoryDownload(appContext)
        }
        return hasRunning
    }

    /**
     * A null chapter id comes from the download-all path. Any other id downloads that one chapter.
     */
    fun onMobileNetworkDownloadConfirmed(chapterId: String?) {
        if (chapterId == null) {
            startDownloadAll()
        } else {
            startChapterDownload(chapterId)
        }
    }

    /**
     * Looks up the target chapter in any of the three lists. It is marked purchased only with
     * Permanent access, and set to downloading before the detail is saved, so the stored copy
     * shows the in-progress state.
     */
    fun startChapterDownload(chapterId: String) {
        val detail = currentComicDetail ?: return
        val storyId = detail.id.orEmpty()
        val targetChapter = findChapterById(chapterId) ?: return
        val access = currentReadingAccess[chapterId]
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                val allChapters = withContext(Dispatchers.IO) {
                    loadAllChaptersForChapterDownload(detail, storyId)
                }
                targetChapter.isPurchased = access is ReadingAccessInfo.Permanent
                targetChapter.statusDownloadContent = ChapterReaderDisplay.STATUS_DOWNLOADING
                PrefsComicOfflineContent().saveStoryDetail(appContext, detail)
                OfflineComicSharePref.INSTANCE.saveCurrentStoryDownload(appContext, detail)
                withContext(Dispatchers.IO) {
                    allChapters?.let { runChapterDownload(storyId, targetChapter, it, appContext) }
                }
                _uiState.value = mapCurrentUiState(detail)
                _events.emit(ComicDetailShowSnackbarEvent("เริ่มดาวน์โหลดแล้ว"))
            } catch (throwable: Throwable) {
                _events.emit(
                    ComicDetailShowSnackbarEvent(
                        throwable.localizedMessage ?: "เริ่มดาวน์โหลดไม่สำเร็จ"
                    )
                )
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    /**
     * A chapter already in the idle state has nothing to delete, so the method returns without
     * touching isRefreshing.
     */
    fun onChapterDeleteDownloadClick(chapterId: String) {
        val detail = currentComicDetail ?: return
        val storyId = detail.id.orEmpty()
        val targetChapter = findChapterById(chapterId) ?: return
        if (targetChapter.statusDownloadContent == ChapterReaderDisplay.STATUS_IDLE) return
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                withContext(Dispatchers.IO) {
                    deleteChapterDownload(this@ComicDetailComposeViewModel, storyId, chapterId, targetChapter)
                }
                // Delete mode is turned off as soon as the last downloaded chapter is removed, so
                // the screen does not stay in a mode with nothing to act on.
                if (!hasAnyDownloadedChapter()) {
                    isChapterDeleteMode = false
                }
                _uiState.value = mapCurrentUiState(detail)
                _events.emit(ComicDetailShowSnackbarEvent(appContext.getString(R.string.common_action_delete_download_success)))
            } catch (throwable: Throwable) {
                _events.emit(
                    ComicDetailShowSnackbarEvent(
                        throwable.localizedMessage ?: "ลบรายการดาวน์โหลดไม่สำเร็จ"
                    )
                )
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    // Without showAllContent only chapters that have a download state are kept.
    fun filterDisplayedChapters(model: ListChaptersModel): ListChaptersModel {
        // Returns the same instance when showing everything. In filtered mode it builds a new
        // model in which only items is set, so the source list is never changed.
        if (showAllContent) {
            return model
        }
        return ListChaptersModel().apply {
            items = model.items
                .filter { chapter -> chapter.statusDownloadContent != ChapterModel.STATUS_IDLE }
                .toMutableList()
        }
    }

    /**
     * Chooses between the cached top list and the full list. For example, with 120 chapters,
     * Latest(50), a top list of exactly 50 and show-all on, the top list is returned and the full
     * list is never fetched. A 40-chapter story, a group range or a downloaded-only view instead
     * fetches the full list once, caches it and arranges it.
     */
    fun getChapterListModelForSort(
        storyId: String,
        chapterCount: Int,
        sortMode: ListChaptersModel.SortMode,
    ): ListChaptersModel {
        val defaultLatestDisplay =
            sortMode is ListChaptersModel.SortMode.Latest &&
                sortMode.length == DEFAULT_CHAPTER_DISPLAY_SIZE &&
                topChapterListModel?.items?.size == DEFAULT_CHAPTER_DISPLAY_SIZE &&
                chapterCount > DEFAULT_CHAPTER_DISPLAY_SIZE &&
                showAllContent
        if (defaultLatestDisplay && allChapterListModel == null) {
            return filterDisplayedChapters(topChapterListModel ?: fetchTopChapterListModel(storyId).also {
                topChapterListModel = it
            })
        }
        // Filters the same way as filterDisplayedChapters, but before arranging, so a Latest or
        // group range counts only the chapters that are shown.
        val allChapters = (allChapterListModel ?: fetchAllChapterListModel(storyId).also {
            allChapterListModel = it
        }).items
            .filter { chapter ->
                showAllContent || chapter.statusDownloadContent != ChapterModel.STATUS_IDLE
            }
        return ListChaptersModel().apply {
            items = arrangeChapters(allChapters, sortMode).toMutableList()
        }
    }

    /**
     * isRefreshing mirrors whether offline work is running. The progress fraction is then
     * recomputed and every chapter list is updated from the offline database.
     */
    fun onOfflineDownloadWorkChanged(
        isRunning: Boolean,
        downloadedCount: Int? = null,
        allChapterDownloadedCount: Int? = null,
    ) {
        _isRefreshing.value = isRunning
        allDownloadProgressFraction = mapAllDownloadProgressFraction(
            isRunning = isRunning,
            downloadedCount = downloadedCount,
            allChapterDownloadedCount = allChapterDownloadedCount,
        )
        onOfflineChapterStatusChanged()
    }

    /**
     * Does nothing before a story has loaded. Otherwise applyOfflineChapterStatusChanged
     * reconciles the download states in a new coroutine.
     */
    fun onOfflineChapterStatusChanged() {
        val storyId = lastStoryId ?: return
        val detail = currentComicDetail ?: return
        viewModelScope.launch {
            applyOfflineChapterStatusChanged(detail, storyId)
        }
    }

    // Progress fraction is only shown while a download runs and is not yet complete.
    fun mapAllDownloadProgressFraction(
        isRunning: Boolean,
        downloadedCount: Int?,
        allChapterDownloadedCount: Int?
    ): Float? {
        if (isRunning && downloadedCount != null && allChapterDownloadedCount != null &&
            allChapterDownloadedCount > 0 && downloadedCount < allChapterDownloadedCount
        ) {
            return downloadedCount.toFloat() / allChapterDownloadedCount
        }
        return null
    }

    fun onWriterClick() {
        // ifBlank { return } leaves onWriterClick itself, so a missing or blank writer id emits
        // nothing.
        val writerId = currentComicDetail?.writer?.id.orEmpty().ifBlank { return }
        viewModelScope.launch { _events.emit(ComicDetailNavigateToWriterEvent(writerId)) }
    }

    fun onCategoryClick(categoryId: Int, categoryName: String) {
        // Category navigation is silently ignored for guests; unlike other actions, no login
        // prompt is emitted.
        AppConfig.getInstance().userInfoModel ?: return
        viewModelScope.launch {
            _events.emit(
                ComicDetailNavigateToCategoryEvent(
                    categoryId = categoryId,
                    categoryName = categoryName
                )
            )
        }
    }

    fun onKeywordClick(keyword: String) {
        viewModelScope.launch {
            _events.emit(ComicDetailNavigateToSearchEvent(keyword))
        }
    }

    /**
     * Toggles the favorite at once in the model, the user state, the header and the user's
     * favorite counter, then sends the request on IO. For example, if false becomes true and the
     * request fails, the value flips back to false and the counter goes +1 then -1. The snackbar
     * text follows the final value.
     */
    fun onFavoriteClick(trackingRecommend: String? = null, trackingSource: String? = null) {
        val story = currentComicDetail ?: return
        val melnevexId = UserStorage.getMelnevexIdOrNull()?.takeIf { it.isNotBlank() }
        if (melnevexId == null) {
            viewModelScope.launch { _events.emit(ComicDetailShowLoginEvent) }
            return
        }
        story.isFavorite = !story.isFavorite
        currentUserState.isFavorite = story.isFavorite
        val current = _uiState.value as? ComicDetailSuccessUiState
        if (current != null) {
            _uiState.value = current.copy(
                headerUiModel = current.headerUiModel.copy(isFavorite = story.isFavorite)
            )
        }
        updateFavoriteUserState(story.isFavorite)

        viewModelScope.launch {
            // The outer runCatching also swallows failures from tracking, so the snackbar is
            // emitted even then. Tracking runs only when the story ends up favorited.
            runCatching {
                withContext(Dispatchers.IO) {
                    val favoriteSuccess = runCatching {
                        favoriteComicStory(story, melnevexId)
                    }.isSuccess

                    // A failed request counts as failure. Reverting flips the story, the user
                    // state and the favorite counter back together.
                    if (!favoriteSuccess) {
                        story.isFavorite = !story.isFavorite
                        currentUserState.isFavorite = story.isFavorite
                        updateFavoriteUserState(story.isFavorite)
                    }
                }

                if (story.isFavorite) {
                    GATrackingController.instant.tagEventAnalytics(
                        appContext,
                        GATrackingController.EVENT_NAME.ADD_TO_MY_LIB.categoryName,
                        GATrackingController.EVENT_NAME.ADD_TO_MY_LIB.eventName
                    )
                    trackAmplitudeAddBookToLibrary(
                        story,
                        trackingRecommend,
                        trackingSource
                    )
                }
            }
            val message = if (story.isFavorite) {
                appContext.getString(R.string.story_detail_com_add_book_to_library_success)
            } else {
                appContext.getString(R.string.story_detail_com_remove_book_to_library_success)
            }
            _events.emit(ComicDetailShowSnackbarEvent(message))
        }
    }

    /**
     * Changes the stored favorite total by one, saves the user info, and flags a favorites refresh
     * for this numeric id. If the user, profile or following stats are missing, nothing is
     * changed.
     */
    fun updateFavoriteUserState(isFavorite: Boolean) {
        val userInfo = AppConfig.getInstance().userInfoModel ?: return
        val profile = userInfo.userProfileModel ?: return
        val followingStat = profile.followingStat ?: return
        followingStat.totalFavorite = if (isFavorite) {
            followingStat.totalFavorite + 1
        } else {
            followingStat.totalFavorite - 1
        }
        Util.saveUserInfo(appContext, userInfo)
        UserPref.setShouldRefreshFavorite(
            appContext,
            userInfo.authorizeModel.melnevexNumericId.orEmpty(),
            true
        )
    }

    /**
     * Always sets the like to true (this method never unlikes) and updates the bottom bar at once,
     * before applyLikeClick sends the request.
     */
    fun onLikeClick() {
        val storyDetail = currentComicDetail ?: return
        val melnevexId = UserStorage.getMelnevexIdOrNull()
        if (melnevexId.isNullOrBlank()) {
            viewModelScope.launch {
                _events.emit(ComicDetailShowLoginEvent)
            }
            return
        }
        val targetLikeState = true
        currentUserState.setLike(targetLikeState)
        (_uiState.value as? ComicDetailSuccessUiState)?.let { current ->
            _uiState.value = current.copy(
                bottomBarUiModel = current.bottomBarUiModel.copy(isLiked = targetLikeState)
            )
        }
        viewModelScope.launch {
            applyLikeClick(
                detail = storyDetail,
                melnevexId = melnevexId,
            )
        }
    }

    /**
     * A blank story id, as well as a missing login, leads to the login prompt. The amount is
     * passed on as the star balance without being checked.
     */
    fun onDonateConfirm(amount: Int) {
        val bookId = currentComicDetail?.id.orEmpty()
        val melnevexId = UserStorage.getMelnevexIdOrNull()
        if (bookId.isBlank() || melnevexId.isNullOrBlank()) {
            viewModelScope.launch {
                _events.emit(ComicDetailShowLoginEvent)
            }
            return
        }

        viewModelScope.launch {
            donateStarToStory(
                melnevexId = melnevexId,
                storyId = bookId,
                balanceStar = amount,
            )
        }
    }

    /**
     * The filter dialog opens only when numChapter is not 0, and it receives that count so it can
     * build its ranges.
     */
    fun onChapterFilterClick() {
        val storyDetail = currentComicDetail ?: return
        val numChapter = storyDetail.numChapter
        if (numChapter != 0) {
            viewModelScope.launch {
                _events.emit(ComicDetailShowChapterFilterEvent(numChapter))
            }
        }
    }

    /**
     * The new sort mode is stored before loading, so the later mapping and any later refresh use
     * it even if loading fails.
     */
    fun onChapterSortSelected(sortMode: ListChaptersModel.SortMode) {
        val bookId = lastStoryId ?: return
        val storyDetail = currentComicDetail ?: return
        currentSortMode = sortMode
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                val updatedChapterList = withContext(Dispatchers.IO) {
                    sortChapterListModel(
                        storyId = bookId,
                        detail = storyDetail,
                        sortMode = sortMode,
                    )
                }
                storyDetail.listChaptersModel = updatedChapterList
                _uiState.value = mapCurrentUiState(storyDetail)
            } catch (throwable: Throwable) {
                _events.emit(
                    ComicDetailShowSnackbarEvent(
                        message = throwable.localizedMessage ?: "โหลดรายการตอนไม่สำเร็จ",
                    )
                )
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    /**
     * Needs a login and a paywall that covers more than one chapter. fetchPaywallInfo already
     * drops single-chapter paywalls, so in practice the null check covers both. The purchase
     * tracking event is sent before the purchase dialog opens.
     */
    fun onBuyAllClick() {
        val comicDetail = currentComicDetail ?: return
        val melnevexId = UserStorage.melnevexIdOrNull
        if (melnevexId.isNullOrBlank()) {
            viewModelScope.launch { _events.emit(ComicDetailShowLoginEvent) }
            return
        }

        val paywallInfo = currentPaywallInfo
        if (paywallInfo == null || paywallInfo.chapterCount <= 1) {
            viewModelScope.launch {
                _events.emit(ComicDetailShowSnackbarEvent("ไม่มีแพ็กเกจซื้อตอนทั้งหมด"))
            }
            return
        }
        val name = GATrackingController.EVENT_NAME.PURCHASE_STORY
        GATrackingController.instant.tagEventAnalytics(
            appContext,
            name.categoryName,
            name.eventName
        )
        viewModelScope.launch {
            _events.emit(ComicDetailShowBuyAllPurchaseEvent(comicDetail, paywallInfo))
        }
    }

    /**
     * Calls the two-argument onBuyAllPurchaseConfirmed on IO with this view model, then re-maps so
     * the purchase state shows.
     */
    fun onBuyAllPurchaseConfirmed() {
        val storyId = lastStoryId ?: return
        val comicDetail = currentComicDetail ?: return
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                withContext(Dispatchers.IO) {
                    onBuyAllPurchaseConfirmed(this@ComicDetailComposeViewModel, storyId)
                }
                _uiState.value = mapCurrentUiState(comicDetail)
            } catch (t: Throwable) {
                _events.emit(
                    ComicDetailShowSnackbarEvent(t.localizedMessage ?: "อัปเดตสถานะสนับสนุนไม่สำเร็จ"),
                )
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    /**
     * Re-maps only when the chapter is shown as a coming-soon row in the current success state.
     * Calls for any other chapter, or while the screen is not in a success state, do nothing.
     */
    fun onChapterScheduleReached(chapterId: String) {
        val comicDetail = currentComicDetail ?: return
        val current = _uiState.value as? ComicDetailSuccessUiState ?: return
        // Rebuild the state once a chapter that was still coming soon reaches its schedule.
        val hit = current.packedItems.any { item ->
            item is ComicDetailChapterPackedItemUiModel && item.uiModel.id == chapterId && item.uiModel.isComingSoon
        }
        if (!hit) return

        _uiState.value = mapCurrentUiState(comicDetail)
    }

    /**
     * Passes the current detail with the promotion type and chapter count to the purchase flow. It
     * does nothing before a story has loaded.
     */
    fun onChapterPromotionClick(
        type: ComicDetailChapterPromotionType,
        chapterCount: Int
    ) {
        val comicDetail = currentComicDetail ?: return
        viewModelScope.launch {
            _events.emit(
                ComicDetailShowChapterPromotionEvent(
                    comicDetail,
                    type,
                    chapterCount
                )
            )
        }
    }

    /**
     * A successful promotion purchase refreshes purchase state the same way a buy-all purchase
     * does.
     */
    fun onChapterPromotionPurchaseSuccess() {
        onBuyAllPurchaseConfirmed()
    }

    fun onAiCharacterClick(characterId: String) {
        if (characterId.isBlank()) return
        viewModelScope.launch {
            _events.emit(ComicDetailNavigateToAiCharacterEvent(characterId))
        }
    }

    /**
     * Adds to the library only if the story is not already a favorite. Tracking labels the action
     * as coming from a popup on the detail screen.
     */
    fun onAddToLibraryPromptConfirmed() {
        val comicDetail = currentComicDetail ?: return
        if (comicDetail.isFavorite) return
        onFavoriteClick(
            trackingRecommend = AmplitudeTrackingController.Recommend.POPUP.value,
            trackingSource = AmplitudeTrackingController.EventSource.NOVEL_DETAIL.source,
        )
    }

    /**
     * Emits a fixed in-app URL for the character chat list. No story data is attached.
     */
    fun onAiCharacterSeeAllClick() {
        viewModelScope.launch {
            _events.emit(ComicDetailOpenUrlEvent("tunwalai://home-chat"))
        }
    }

    fun onAiCharacterChatClick(characterId: String) {
        if (characterId.isBlank()) return
        viewModelScope.launch {
            _events.emit(ComicDetailNavigateToAiChatEvent(characterId))
        }
    }

    /**
     * A blank ebook id is ignored, and guests get the login prompt. The cover URL is passed on so
     * the next screen can show it at once.
     */
    fun onEbookClick(ebookId: String, coverImageUrl: String?) {
        if (ebookId.isBlank()) return
        if (AppConfig.getInstance().getUserInfoModel() == null) {
            viewModelScope.launch { _events.emit(ComicDetailShowLoginEvent) }
            return
        }
        viewModelScope.launch {
            _events.emit(ComicDetailNavigateToEbookDetailEvent(ebookId, coverImageUrl))
        }
    }

    fun onSeeAllEbookClick() {
        val detail = currentComicDetail ?: return
        viewModelScope.launch {
            _events.emit(
                ComicDetailNavigateToEbookListEvent(
                    detail.id ?: "",
                    detail.subject
                )
            )
        }
    }

    fun onSeeAllPintoClick() {
        val id = currentComicDetail?.id ?: ""
        if (id.isBlank()) return
        viewModelScope.launch {
            _events.emit(ComicDetailNavigateToPintoListEvent(id))
        }
    }

    fun onPintoInfoClick() {
        viewModelScope.launch {
            _events.emit(ComicDetailOpenUrlEvent("https://pintobook.com/about"))
        }
    }

    /**
     * Marks the prompt as shown for this story id, so emitAddToLibraryPromptIfNeeded skips it for
     * this story from then on.
     */
    fun onAddToLibraryPromptShown() {
        val id = currentComicDetail?.id?.takeIf { it.isNotBlank() } ?: return
        UserPref.setModalIsAlreadyShown(appContext, id)
    }

    fun onTipOnboardingClick() {
        viewModelScope.launch {
            _events.emit(ComicDetailOpenUrlEvent("https://www.tunwalai.com/blog/440"))
        }
    }

    /**
     * Missing values fall back to an empty id, an empty writer id, the "comic" type and category
     * 0. A blank url emits nothing.
     */
    fun onPintoClick(url: String?) {
        val detail = currentComicDetail ?: return
        if (url.isNullOrBlank()) return
        viewModelScope.launch {
            _events.emit(
                ComicDetailOpenPintoWebEvent(
                    url,
                    detail.id ?: "",
                    detail.writer?.melnevexNumericId ?: "",
                    detail.storyType ?: "comic",
                    detail.groupId?.toIntOrNull() ?: 0
                )
            )
        }
    }

    /**
     * isPurchased here is canReviewStory, so it is true whenever a bookmark exists, whatever was
     * actually bought.
     */
    fun onSeeAllReviewClick() {
        val detail = currentComicDetail ?: return
        viewModelScope.launch {
            _events.emit(
                ComicDetailNavigateToReviewListEvent(
                    storyId = detail.id ?: "",
                    isPurchased = canReviewStory(),
                    isStoryOwner = detail.writer?.melnevexNumericId == UserStorage.getMelnevexIdOrNull(),
                )
            )
        }
    }

    /**
     * Writing needs a bookmark or an existing own review. After that, a login is required. The
     * existing review, if any, is passed so it can be edited.
     */
    fun onWriteReviewClick() {
        if (!canReviewStory() && currentOwnerReview == null) {
            viewModelScope.launch {
                _events.emit(ComicDetailShowReadBeforeReviewEvent)
            }
            return
        }
        if (UserStorage.getMelnevexIdOrNull().isNullOrBlank()) {
            viewModelScope.launch {
                _events.emit(ComicDetailShowLoginEvent)
            }
            return
        }
        viewModelScope.launch {
            _events.emit(ComicDetailShowWriteReviewEvent(currentOwnerReview))
        }
    }

    /**
     * Indexes statistics by chapter id. If two entries share an id, associateBy keeps the last. A
     * null data throws here, which fails the whole chapter-list fetch.
     */
    private fun ApiResult<ListChapterStatistic>.mapAllChaptersById(): Map<Int, ChapterStatisticInfo> {
        return data!!.items.associateBy { it.id }
    }

    private fun ApiResult<ListChapterStatistic>.mapTopChaptersById(): Map<Int, ChapterStatisticInfo> {
        return data!!.items.associateBy { it.id }
    }

    /**
     * True if a bookmark exists or the stored read info has at least one entry. mapCurrentUiState
     * uses the same test inline.
     */
    fun isAlreadyRead(): Boolean {
        return currentBookmarkedChapterId != null || (currentListReadInfo?.count() ?: 0) > 0
    }

    fun canReviewStory(): Boolean {
        return currentBookmarkedChapterId != null
    }

    /**
     * Merges all three chapter lists, keeping one copy of a chapter that appears in several of
     * them, and reports whether any has a non-idle download status. Delete mode uses this to
     * decide whether it may turn on.
     */
    fun hasAnyDownloadedChapter(): Boolean {
        val mergedChapters = sequenceOf(
            currentComicDetail?.listChaptersModel?.items.orEmpty(),
            topChapterListModel?.items.orEmpty(),
            allChapterListModel?.items.orEmpty(),
        )
            .flatten()
            .distinctBy(::chapterDistinctKey)
        return mergedChapters.any { chapter ->
            chapter.statusDownloadContent != ChapterReaderDisplay.STATUS_IDLE
        }
    }

    /**
     * The reader gets a detail built by readerComicDetail on IO, along with the current show-all
     * mode. The login check runs only when requireLogin is true.
     */
    fun openReader(
        chapterId: String?,
        shouldNavigateToComment: Boolean,
        requireLogin: Boolean = true,
    ) {
        val sourceDetail = currentComicDetail ?: return
        if (requireLogin && AppConfig.getInstance().userInfoModel == null) {
            viewModelScope.launch { _events.emit(ComicDetailShowLoginEvent) }
            return
        }
        viewModelScope.launch {
            val detailForReader = withContext(Dispatchers.IO) {
                readerComicDetail(sourceDetail)
            }
            _events.emit(
                ComicDetailNavigateToReaderEvent(
                    storyDetail = detailForReader,
                    chapterId = chapterId,
                    shouldNavigateToComment = shouldNavigateToComment,
                    showAllContent = showAllContent,
                )
            )
        }
    }

    // Key used to drop the same chapter appearing in several chapter lists.
    private fun chapterDistinctKey(chapter: ChapterModel): String {
        val normalized = chapter.id
            ?.trim()
            ?.takeIf { it.isNotBlank() }
        // For example, an id of " 12 " becomes "12", and a chapter with a null or blank id and seq
        // 3 becomes "idx_3".
        return normalized ?: "idx_${chapter.seq}"
    }

    /**
     * A story without an id is given its own chapter list unchanged. Otherwise the reader list is
     * chosen from the three lists, and the full list is fetched only if that choice needs it.
     */
    fun getReaderChapterListModel(model: StoryDetailModel): ListChaptersModel? {
        val storyId = model.id.orEmpty()
        if (storyId.isBlank()) return model.listChaptersModel
        return resolveReaderChapterListModel(
            chapterCount = model.numChapter,
            currentChapterListModel = model.listChaptersModel,
            topChapterListModel = topChapterListModel,
            allChapterListModel = allChapterListModel,
            isTopChapterListDescending = isTopChapterListDescending,
            showAllContent = showAllContent,
            // Loads the full chapter list on demand and caches it for later use.
            fetchAllChapterListModel = { fetchAllChapterListModel(storyId).also { allChapterListModel = it } },
        )
    }

    /**
     * Runs only from load. It handles the comment, reader and ask flags in that order and clears
     * each one after its event is emitted. Since load sets the reader and ask flags so they
     * exclude each other, at most two of the branches can run.
     */
    suspend fun emitInitialNavigationIfNeeded(model: StoryDetailModel) {
        if (shouldNavigateToCommentOnLoaded) {
            _events.emit(
                ComicDetailNavigateToCommentEvent(
                    storyId = model.id.orEmpty(),
                    writerId = model.writer?.id,
                ),
            )
            shouldNavigateToCommentOnLoaded = false
        }

        if (shouldNavigateToReaderOnLoaded) {
            // Resolving the reader chapter list may hit the network, so it runs on IO.
            val readerComicDetail = withContext(Dispatchers.IO) {
                // A copy with the reader chapter list, cached for the reader as a chapter tap does.
                readerComicDetailForNavigation(model, this@ComicDetailComposeViewModel)
            }
            _events.emit(
                ComicDetailNavigateToReaderEvent(
                    storyDetail = readerComicDetail,
                    chapterId = initialChapterId,
                    shouldNavigateToComment = initialShouldNavigateToComment,
                    showAllContent = showAllContent,
                ),
            )
            shouldNavigateToReaderOnLoaded = false
        }

        if (shouldAskReadNewChapterOnLoaded) {
            emitAskReadNewChapterDialogIfNeeded(model)
            shouldAskReadNewChapterOnLoaded = false
        }
    }

    /**
     * While the device is online, the network error is rethrown as it is. Offline, the cached
     * story is used, and the original error is rethrown when no usable cache exists.
     */
    suspend fun fetchComicDetailOrCached(storyId: String): StoryDetailModel {
        return try {
            fetchComicDetail(storyId)
        } catch (error: Throwable) {
            if (InternetConnectionUtil.isCurrentInternetAvailable(appContext)) {
                throw error
            }
            loadCachedComicDetail(storyId) ?: throw error
        }
    }

    /**
     * Only resolved codes 404 and 403 change anything. They write status 0 or 2 onto the offline
     * copy, so a later offline open reflects the server's answer. Other errors, or a story with no
     * cached copy, leave storage untouched.
     */
    fun cacheStoryErrorStatusIfNeeded(storyId: String, error: Throwable) {
        val storyStatus =
            when (ComicDetailErrorCodeResolver.resolve(error)) {
                404 -> 0
                403 -> 2
                else -> null
            } ?: return

        val storageContent = PrefsComicOfflineContent()
        val cachedStory = storageContent.loadStoryDetail(appContext, storyId) ?: return
        cachedStory.status = storyStatus
        PrefsComicOfflineContent().saveStoryDetail(appContext, cachedStory)
    }

    /**
     * 404 and 403 map to localized messages. Any other failure, including one with no resolvable
     * code, gets a fixed generic message.
     */
    fun mapComicDetailLoadErrorMessage(error: Throwable): String {
        return when (ComicDetailErrorCodeResolver.resolve(error)) {
            404 -> appContext.getString(R.string.comic_detail_error_story_unpublished)
            403 -> appContext.getString(R.string.comic_detail_error_banned)
            else -> "ขณะนี้ไม่สามารถโหลดข้อมูลได้ กรุณาลองอีกครั้งในอีกสักครู่"
        }
    }

    /**
     * Finds the title of the initial chapter in the full list, fetching and caching that list if
     * needed. Any failure or a blank title means no dialog is shown.
     */
    suspend fun emitAskReadNewChapterDialogIfNeeded(model: StoryDetailModel) {
        val chapterId = initialChapterId ?: return
        val storyId = model.id.orEmpty()
        val chapterTitle =
            runCatching {
                withContext(Dispatchers.IO) {
                    val chapters = allChapterListModel ?: fetchAllChapterListModel(storyId).also { allChapterListModel = it }
                    chapters.items.firstOrNull { it.id == chapterId }?.name.orEmpty()
                }
            }.getOrDefault("")
        if (chapterTitle.isBlank()) return

        _events.emit(
            ComicDetailShowAskReadNewChapterEvent(
                storyTitle = model.subject.orEmpty(),
                chapterTitle = chapterTitle,
                storyBookmark = currentStoryBookmark,
            ),
        )
    }

    /**
     * Runs blocking calls one after another, so it must be called on IO. If the story info,
     * description, statistics or favorite-total call fails, the whole load fails. The user state
     * and rating are optional and fall back to a default or null.
     */
    suspend fun fetchComicDetail(storyId: String): StoryDetailModel {
        val storyInfoResponse = CatalogV2API.apiService.getInfomationStoryDetail(storyId).blockingGet()

        val descriptionResponse = CatalogV2API.getStoryDescription(storyId).blockingGet()
        val statInfoResponse = CatalogV2API.apiService.getStoryStatInfo(storyId).blockingGet()
        val favoriteTotalResponse = CatalogV2API.apiService.getFavoriteTotal(storyId).blockingGet()

        val currentUserId = AppConfig.getInstance().userInfoModel?.userProfileModel?.id.orEmpty()
        val currentMelnevexId = UserStorage.getMelnevexIdOrNull()
        // Without an Melnevex id, or when the request fails, a default state is used, so isFavorite
        // comes from a fresh StoryUserStateInfo.
        val storyUserStateInfo = if (currentMelnevexId != null) {
            runCatching {
                memberApi.getStoryUserStateInfo(
                    "TUNWALAI_202",
                    currentMelnevexId,
                    storyId
                ).blockingGet().data
            }.getOrNull() ?: StoryUserStateInfo()
        } else {
            StoryUserStateInfo()
        }

        val ratingStatsModel = runCatching {
            CatalogV2API.apiService.getRatingInfront(storyId).blockingGet().data
        }.getOrNull()

        // These field writes happen on the IO thread, before the story object is built. They also
        // reset the sort, content mode and delete mode, so every online fetch starts from the
        // default chapter view.
        currentReadingAccess = fetchReadingAccess(storyId)
        currentPaywallInfo = fetchPaywallInfo(storyId)
        currentListReadInfo = UserPref.getReadInformation(appContext, currentUserId, storyId)
        currentStoryBookmark = fetchStoryBookmark(storyId, currentUserId)
        currentBookmarkedChapterId = currentStoryBookmark?.chapterId
        currentSortMode = ListChaptersModel.SortMode.Latest(DEFAULT_CHAPTER_DISPLAY_SIZE)
        showAllContent = true
        isChapterDeleteMode = false
        // The full list is dropped so that it is fetched fresh the next time a sort or the reader
        // needs it.
        allChapterListModel = null
        topChapterListModel = fetchTopChapterListModel(storyId)

        currentAiCharacters = fetchAiCharacters(storyId)
        currentEbookPromotions = fetchEbookPromotions(storyId)
        val (pintoNodes, pintoTotalItems) = fetchPintoPromotions(storyId)
        currentPintoPromotions = pintoNodes
        currentPintoTotalItems = pintoTotalItems

        val story = StoryDetailModel().apply {
            // The chapter count comes from the statistics response, not from the length of any
            // chapter list.
            numChapter = statInfoResponse.data.chapters.toInt()
            descriptionResponse.segments?.let { this.segments = it }
            descriptionResponse.htmlContent?.let { this.detail = it }
            setStoryInformation(storyInfoResponse.data)
            setStatisics(statInfoResponse.data.parseToStatistic())
            isFavorite = storyUserStateInfo.isFavorite
            totalFav = favoriteTotalResponse.data.value
            ratingStatsModel?.let { setRating(it) }
            // The detail and topChapterListModel share one list instance, so offline-state updates
            // applied to the top list also show in the detail.
            listChaptersModel = topChapterListModel
        }

        // The user state is replaced only after every required call has succeeded, so a failed
        // fetch keeps the previous like and favorite state.
        currentUserState = storyUserStateInfo

        syncComicReaderOrientation(story)
        markOfflineComicAsNewType(storyId)

        return story
    }

    /**
     * Returns null when the story detail is not cached or no chapters are stored offline.
     * Otherwise it resets the same fields as the online fetch, with no access, paywall or
     * promotions, and uses the offline chapters as an ascending top list.
     */
    suspend fun loadCachedComicDetail(storyId: String): StoryDetailModel? {
        val cache = PrefsComicOfflineContent()
        val cachedStory = cache.loadStoryDetail(appContext, storyId) ?: return null
        val offlineChapters = runCatching { ContentComicOfflineManager.getInstant().getAllChaptersFromStoryId(storyId) }
            .getOrElse { emptyList() }

        if (offlineChapters.isEmpty()) return null

        val chapterList = ListChaptersModel().apply {
            items = offlineChapters.map { it.toChapterModel() }.toMutableList()
        }
        val currentUserId = AppConfig.getInstance().userInfoModel?.userProfileModel?.id.orEmpty()

        currentReadingAccess = emptyMap()
        currentPaywallInfo = null
        currentListReadInfo = UserPref.getReadInformation(appContext, currentUserId, storyId)
        currentStoryBookmark = fetchStoryBookmark(storyId, currentUserId)
        currentBookmarkedChapterId = currentStoryBookmark?.chapterId
        currentUserState = StoryUserStateInfo().apply {
            isFavorite = cachedStory.isFavorite
        }
        currentSortMode = ListChaptersModel.SortMode.Latest(DEFAULT_CHAPTER_DISPLAY_SIZE)
        showAllContent = true
        isChapterDeleteMode = false
        allChapterListModel = null
        topChapterListModel = chapterList
        isTopChapterListDescending = false
        currentAiCharacters = emptyList()
        currentEbookPromotions = emptyList()
        currentPintoPromotions = emptyList()
        currentPintoTotalItems = 0

        return cachedStory.apply {
            listChaptersModel = chapterList
            // For example, a cached numChapter of 0 with 7 offline chapters becomes 7. A positive
            // cached count is kept.
            if (numChapter <= 0) numChapter = chapterList.items.size
            syncComicReaderOrientation(this)
        }
    }

    fun syncComicReaderOrientation(comicDetail: StoryDetailModel) {
        // A reader type of 0 stores vertical paging, and any other value stores horizontal. The
        // stored preference is global, not per story.
        val orientation = if (comicDetail.comicReaderType == 0) {
            SlidingPageLayout.ORIENTATION.VERTICAL
        } else {
            SlidingPageLayout.ORIENTATION.HORIZONTAL
        }
        SharePrefUtil.setReaderOrientation(appContext, orientation)
    }

    fun markOfflineComicAsNewType(storyId: String) {
        // A story with no library entry in the offline database is left alone.
        val dao = ContentComicOfflineManager.getInstant().db.libraryDao()
        val storyInfo = dao.loadAllByIds(storyId) ?: return

        // Only entries explicitly marked as old type are upgraded
        if (storyInfo.isNewType == false) {
            storyInfo.isNewType = true
            dao.updateAll(storyInfo)
        }
    }

    /**
     * Serializes the whole story to UTF-8 JSON in a file named after the story id with an .ob
     * suffix in filesDir, replacing any earlier file. A story without an id is not written.
     */
    fun saveReaderComicDetailCache(story: StoryDetailModel) {
        val storyId = story.id ?: return
        val json = StoryGsonBuilder().create().toJson(story)
        FileUtils.write(
            File(appContext.filesDir, "$storyId.ob"),
            json,
            Charset.forName("utf-8")
        )
    }

    /**
     * Builds the success state only from the cached fields and the live login, VIP and ads
     * settings, and makes no network calls. Every action that changes a field must call it again
     * for the screen to update.
     */
    fun mapCurrentUiState(storyDetailModel: StoryDetailModel): ComicDetailSuccessUiState {
        return ComicDetailComposeUiModelMapper.map(
            context = appContext,
            storyDetail = storyDetailModel,
            sortMode = currentSortMode,
            isAlreadyRead = currentBookmarkedChapterId != null || (currentListReadInfo?.count() ?: 0) > 0,
            canReview = canReviewStory(),
            bookmarkedChapterId = currentBookmarkedChapterId,
            isLiked = currentUserState.isLike,
            readingAccess = currentReadingAccess,
            paywallInfo = currentPaywallInfo,
            listReadInfo = currentListReadInfo,
            isLoggedIn = UserStorage.getMelnevexIdOrNull().isNullOrBlank().not(),
            aiCharacters = currentAiCharacters,
            ebookPromotions = currentEbookPromotions,
            pintoPromotions = currentPintoPromotions,
            pintoTotalItems = currentPintoTotalItems,
            tipUiModel = currentTipUiModel,
            isStoryOwner = storyDetailModel.writer?.melnevexNumericId == UserStorage.getMelnevexIdOrNull(),
            shouldShowAds = shouldShowAds(),
            isChapterDeleteMode = isChapterDeleteMode,
            allDownloadProgressFraction = allDownloadProgressFraction,
            shouldShowSupportMessagePopup = shouldShowSupportMessagePopup,
            hasOwnerReview = currentOwnerReview != null,
            shouldShowAiCoverMask = AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(
                context = appContext,
                isImageAiGenerated = storyDetailModel.isImageAiGenerated
            ),
            shouldShowAiCoverBadge = AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                context = appContext,
                isImageAiGenerated = storyDetailModel.isImageAiGenerated,
                hideWhenMaskVisible = true
            )
        )
    }

    /**
     * Tip data is fetched only when the visibility resolver allows it for the story's paid-chapter
     * and allow-tip values. Otherwise the tip section model is null.
     */
    suspend fun fetchStoryTipUiModelIfAllowed(storyDetailModel: StoryDetailModel): ComicDetailTipUiModel? {
        val shouldFetchTip = ComicDetailTipVisibilityResolver.shouldFetchTip(
            hasPaidChapter = storyDetailModel.hasPaidChapter,
            allowTip = storyDetailModel.allowTip
        )
        if (!shouldFetchTip) return null
        return fetchStoryTipUiModel(storyDetailModel.id)
    }

    /**
     * Starts the three tip requests at the same time. Inside coroutineScope, a failure in any one
     * cancels the others, and runCatching turns that into null, so the tip section is either
     * complete or absent.
     */
    suspend fun fetchStoryTipUiModel(storyId: String?): ComicDetailTipUiModel? {
        return runCatching {
            coroutineScope {
                val tipItemsDeferred = async { fetchStoryTipItems(this@ComicDetailComposeViewModel, storyId.orEmpty()) }
                val topUserDeferred = async { fetchStoryTopUsers(this@ComicDetailComposeViewModel, storyId.orEmpty()) }
                val topHonorsDeferred = async { fetchStoryTopChapters(this@ComicDetailComposeViewModel, storyId.orEmpty()) }

                val tipItems = tipItemsDeferred.await()
                val topUserPage = topUserDeferred.await()
                val topHonorsPage = topHonorsDeferred.await()

                ComicDetailTipUiModelMapper.map(
                    tipItems = tipItems,
                    topUsers = topUserPage,
                    topChapters = topHonorsPage,
                    currentUserIds = setOfNotNull(UserStorage.getMelnevexIdOrNull(), UserStorage.getMemberIdOrNull())
                )
            }
        }.getOrNull()
    }

    /**
     * Reads the first page of 10 Pinto items. An empty page returns an empty pair from this
     * function. Otherwise the details of those ids are fetched, and the total item count from the
     * list is kept even if fewer details come back. Any failure gives an empty list and 0.
     */
    fun fetchPintoPromotions(storyId: String): Pair<List<PintoNodeEbookDetail>, Int> {
        return runCatching {
            val pintoListResponse = CatalogV2API.getApiService()
                .getPintoStory(storyId = storyId, page = 1, take = 10)
                .blockingGet()

            val pintoListModel = pintoListResponse.data
            val pintoIds = pintoListModel.items.map { it.id }
            if (pintoIds.isEmpty()) return Pair(emptyList(), 0)

            val pintoEbookDetailInfos = fetchPintoPromotionDetails(pintoIds)

            Pair(pintoEbookDetailInfos, pintoListModel.totalItems)
        }.getOrDefault(Pair(emptyList(), 0))
    }

    /**
     * Reads the offline chapters for the story once, then for each remote chapter applies its
     * statistics and merges the matching offline row by id. A remote chapter with no offline row
     * gets the idle state.
     */
    fun mapChapterListModel(
        storyId: String,
        chapters: List<StoryChapterV2>,
        chapterStatistics: Map<Int, ChapterStatisticInfo>
    ): ListChaptersModel {
        val cachedChapters = runCatching { ContentComicOfflineManager.instant.getAllChaptersFromStoryId(storyId) }
            .getOrDefault(emptyList())
        return ListChaptersModel().apply {
            items = chapters.map { chapter ->
                val chapterModel = chapter.parseToChapterModel()
                chapterModel.setStatisticFromV2(chapterStatistics[chapter.id])
                mergeOfflineChapterState(
                    chapter = chapterModel,
                    cache = cachedChapters.firstOrNull { cached -> cached.id == chapterModel.id }
                )
                chapterModel
            }.toMutableList()
        }
    }

    /**
     * Emits the warning only for mature content and a logged-in user who has not opted out. Guests
     * never see it.
     */
    suspend fun emitMatureWarningIfNeeded(storyDetailModel: StoryDetailModel) {
        if (shouldShowMatureWarning(storyDetailModel)) {
            _events.emit(ComicDetailShowMatureWarningEvent)
        }
    }

    /**
     * The prompt needs a story id, a logged-in user, a story that is not yet a favorite, and no
     * earlier prompt for this story recorded by onAddToLibraryPromptShown.
     */
    suspend fun emitAddToLibraryPromptIfNeeded(storyDetailModel: StoryDetailModel) {
        val storyId = storyDetailModel.id?.takeIf { it.isNotBlank() } ?: return
        if (AppConfig.getInstance().userInfoModel == null) return
        if (storyDetailModel.isFavorite) return
        if (UserPref.isModalAlreadyShown(appContext, storyId)) return
        _events.emit(ComicDetailShowAddToLibraryPromptEvent)
    }

    fun shouldShowMatureWarning(storyDetailModel: StoryDetailModel): Boolean {
        // Without a numeric id there is no per-user opt-out to check, so the warning is reported
        // as not needed.
        val currentUserId = currentUserMelnevexNumericId() ?: return false
        return storyDetailModel.isMatureContent && !UserPref.isDisableMature(appContext, currentUserId)
    }

    /**
     * The popup needs a non-blank support message and a logged-in user, and it waits until any
     * mature warning has been confirmed.
     */
    fun canShowSupportMessagePopup(storyDetailModel: StoryDetailModel): Boolean {
        val supportMessage = storyDetailModel.supportMessage
        if (supportMessage.isNullOrBlank()) return false
        if (currentUserMelnevexNumericId() == null) return false
        return !shouldShowMatureWarning(storyDetailModel)
    }

    /**
     * Ads show only for non-VIP users, or with no user, and only when the chapter-list ad position
     * is enabled.
     */
    fun shouldShowAds(): Boolean = appContext.let { ctx ->
        AppConfig.getInstance().userInfoModel?.isDisableAds != true &&
                PositionAdsCheckInfo.isEnableObAdsChapterListPosition(ctx)
    }

    /**
     * A blank numeric id is treated the same as a missing one, so callers only ever see null or a
     * non-blank id.
     */
    fun currentUserMelnevexNumericId(): String? =
        AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId?.takeIf { it.isNotBlank() }

    /**
     * Missing ids and categories fall back to empty or 0. The section sequence and name are added
     * only for home, section and exclusive sources, and only when the sequence is neither null nor
     * zero.
     */
    fun trackAmplitudeViewStoryDetail(storyDetail: StoryDetailModel) {
        AmplitudeTrackingController.trackEvent(
            "view_story_detail",
            AmplitudeTrackingController.AmplitudeViewStoryDetail(
                contentId = storyDetail.id.orEmpty(),
                authorId = storyDetail.writer?.melnevexNumericId.orEmpty(),
                contentType = storyDetail.storyType ?: "comic",
                category = storyDetail.groupId?.toIntOrNull() ?: 0,
                totalChapter = storyDetail.numChapter,
                hasPaidChapter = storyDetail.hasPaidChapter,
                isEnd = storyDetail.isEnd,
                eventSource = eventSource,
                recommend = recommend,
                profileSectionType = amplitudeExtraBundle?.profileSectionType?.id,
                isFlashSale = FlashSaleUtils.checkActiveStoryDetailFlashSale(storyDetail.flashSale),
            ).toJSONObject().also { properties ->
                if (shouldTrackSectionSource()) {
                    amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence?.let {
                        if (!it.isNullOrZero()) {
                            properties.setSectionSequence(it)
                            properties.addSectionName(amplitudeExtraBundle?.viewStoryDetailBundle?.sectionName)
                        }
                    }
                }
            }
        )
    }

    /**
     * A tracking source passed in by the caller takes priority over the visit's source. A missing
     * author id is sent as "0", unlike the view event, which sends an empty string.
     */
    fun trackAmplitudeAddBookToLibrary(
        model: StoryDetailModel,
        recommend: String?,
        source: String?
    ) {
        AmplitudeTrackingController.trackEvent(
            "add_book_to_library",
            AmplitudeTrackingController.AmplitudeAddBookToLibrary(
                contentId = model.id.orEmpty(),
                authorId = model.writer?.melnevexNumericId ?: "0",
                contentType = model.storyType ?: "comic",
                category = model.groupId?.toIntOrNull() ?: 0,
                totalChapter = model.numChapter,
                hasPaidChapter = model.hasPaidChapter,
                isEnd = model.isEnd,
                eventSource = source ?: eventSource,
                recommend = recommend,
                isFlashSale = FlashSaleUtils.checkActiveStoryDetailFlashSale(model.flashSale)
            ).toJSONObject()
        )
    }

    fun shouldTrackSectionSource(): Boolean =
        eventSource == AmplitudeTrackingController.EventSource.HOME.source ||
                eventSource == AmplitudeTrackingController.EventSource.SECTION.source ||
                eventSource == AmplitudeTrackingController.EventSource.EXCLUSIVE_ONLYAT.source ||
                eventSource == AmplitudeTrackingController.EventSource.EXCLUSIVE_LEADTIME.source

    /**
     * Guests have no review, so null is returned without a request. An error or loading result is
     * also null, so the write-review check then depends only on the bookmark.
     */
    suspend fun fetchOwnerStoryReview(storyId: String): ReviewInfoResponseModel? {
        val ownerMelnevexId = UserStorage.getMelnevexIdOrNull() ?: return null
        return when (
            val result = readProgressRepository.getMyReview(ownerMelnevexId, storyId)
        ) {
            // A review without id, name and description is treated as no review.
            is Result.Success -> result.data.takeUnless { model ->
                model.id == 0L &&
                        model.name.isNullOrEmpty() &&
                        model.description.isNullOrEmpty()
            }
            is Result.Error, Result.Loading -> null
        }
    }

    /**
     * A failed use-case result becomes an empty list, which hides the character section instead of
     * failing the load.
     */
    suspend fun fetchAiCharacters(storyId: String): List<CharacterReferenceResponseModel> {
        return when (val result = getCharacterRefByStoryIdUseCase(storyId)) {
            is DomainResult.Success -> result.data
            is DomainResult.Failure -> emptyList()
        }
    }

    /**
     * A non-numeric story id gives an empty list. Guests are sent as user 0. The request uses
     * fixed paging arguments, and any failure gives an empty list.
     */
    fun fetchEbookPromotions(storyId: String): List<EbookInStoryInfo> {
        val bookId = storyId.toIntOrNull() ?: return emptyList()
        val userId = UserStorage.getMelnevexIdOrNull()?.toIntOrNull() ?: 0
        return try {
            EbookWriterAPI.getInstance().service
                .getEbookInStory(bookId, userId, 0, 5)
                .map { it.data?.items ?: emptyList() }
                .blockingGet()
        } catch (_: Throwable) {
            emptyList()
        }
    }

    fun fetchPintoPromotionDetails(pintoIds: List<String>): List<PintoNodeEbookDetail> {
        // The ids go into the filter as a JSON array built by JSONArray, so each id is quoted and
        // escaped in the variables string.
        val query =
            "query (\$filter: EbooksFilter){ ebooks (filter: \$filter) { edges { node { _id webUrl title coverImageUrl authorNames originalPriceThb priceThb webUrl discountRatio discount { endedAt } description } } } }"
        val array = JSONArray(pintoIds)
        val variables = "{ \"filter\": { \"whitelistIds\" : $array } }"

        val modal = DataModal(query, variables)

        // A request failure, or a response that is not a MultiPintoDetail (which fails the cast),
        // gives an empty list.
        return try {
            val response: Any = PintoCrossSaleApi.apiService.pathQueryManyPinto(modal).blockingGet()
            val result = response as MultiPintoDetail
            result.data.ebooks.edges
        } catch (e: Throwable) {
            emptyList()
        }
    }

    /**
     * Guests and failed requests both give an empty map, which the download and purchase checks
     * treat as no access to any chapter.
     */
    fun fetchReadingAccess(storyId: String): Map<String, ReadingAccessInfo> {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return emptyMap()
        return runCatching { with(MemberAPI) { memberApi.getReadingAccess(melnevexId, storyId) }.blockingGet() }
            .getOrNull()
            ?: emptyMap()
    }

    /**
     * Only paywalls covering more than one chapter are kept. For example, a chapterCount of 1
     * gives null, and buy-all then reports that no package exists.
     */
    fun fetchPaywallInfo(storyId: String): PaywallInfo? {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return null
        return runCatching {
            memberApi.inquiryPaywall(melnevexId, storyId).blockingGet().data
        }.getOrNull()?.takeIf { it.chapterCount > 1 }
    }

    /**
     * Every chapter in every loaded list is marked purchased only if its access is Permanent.
     * Temporary or missing access clears the flag, and a null chapter id is looked up as an empty
     * string.
     */
    fun syncPurchasedStatus(readingAccess: Map<String, ReadingAccessInfo>) {
        listOfNotNull(
            currentComicDetail?.listChaptersModel,
            topChapterListModel,
            allChapterListModel
        ).forEach { chapterList ->
            chapterList.items.forEach { chapter ->
                chapter.isPurchased = readingAccess[chapter.id.orEmpty()] is ReadingAccessInfo.Permanent
            }
        }
    }

    /**
     * Stores the current login id and VIP flag. onSessionResumed compares against these to decide
     * between a full refresh and a simple re-map.
     */
    fun recordCurrentSessionSnapshot() {
        lastObservedMelnevexId = UserStorage.getMelnevexIdOrNull()
        lastObservedIsVip = AppConfig.getInstance().userInfoModel?.isDisableAds ?: false
    }

    // Falls back to the locally stored last-read chapter when the bookmark request fails.
    suspend fun fetchStoryBookmark(
        storyId: String,
        userProfileId: String,
    ): StoryBookmarkModel? {
        // Guests get no bookmark and no local fallback. A stored last-read value that is not
        // numeric also gives null.
        val authorizationKey = UserStorage.getMelnevexIdOrNull() ?: return null
        return runCatching {
            memberApi.getStoryBookmark(authorizationKey, storyId).data
        }.getOrElse {
            UserPref.getLastRead(appContext, userProfileId, storyId)
                ?.toIntOrNull()
                ?.let { chapterPosition ->
                    StoryBookmarkModel(
                        chapterPosition,
                        storyId.toIntOrNull() ?: 0,
                    )
                }
        }
    }

    /**
     * Latest reverses the input and keeps the first length items, or all of them when length is
     * null. Group takes a clamped slice: start 100 with length 50 on 120 chapters gives 20 items,
     * and a start past the end gives an empty list. First returns the input as it is.
     */
    fun arrangeChapters(
        chapters: List<com.melnevex.shared.models.ChapterModel>,
        sortMode: ListChaptersModel.SortMode,
    ): List<com.melnevex.shared.models.ChapterModel> {
        if (chapters.isEmpty()) return emptyList()
        return when (sortMode) {
            is ListChaptersModel.SortMode.Latest -> {
                val reversed = chapters.asReversed()
                sortMode.length?.let { reversed.take(it) } ?: reversed
            }

            is ListChaptersModel.SortMode.Group -> chapters.subList(
                minOf(sortMode.start, chapters.size),
                minOf(sortMode.start + sortMode.length, chapters.size),
            )

            is ListChaptersModel.SortMode.First -> chapters
        }
    }

    /**
     * Both calls block and throw on failure. The descending flag is set only after both have
     * succeeded.
     */
    fun fetchTopChapterListModel(storyId: String): ListChaptersModel {
        val topChapterList =
            CatalogV2API.apiService
                .getTopStoryChaptersByDescending(storyId)
                .map { it.data.items }
                .blockingGet()

        val topChapterStats =
            CatalogV2API.apiService
                .getTopChapterStatisticByDescending(storyId)
                .map { it.mapTopChaptersById() }
                .blockingGet()

        isTopChapterListDescending = true
        return mapChapterListModel(
            storyId = storyId,
            chapters = topChapterList,
            chapterStatistics = topChapterStats,
        )
    }

    /**
     * Fetches every chapter and every chapter statistic. It blocks and throws on failure, and
     * callers cache the result in allChapterListModel.
     */
    fun fetchAllChapterListModel(storyId: String): ListChaptersModel {
        val allChapterList =
            CatalogV2API.apiService
                .getStoryChaptersV2All(storyId)
                .map { it.data.items }
                .blockingGet()

        val allChapterStats =
            CatalogV2API.apiService
                .getChapterAllStatistic(storyId)
                .map { it.mapAllChaptersById() }
                .blockingGet()

        return mapChapterListModel(
            storyId = storyId,
            chapters = allChapterList,
            chapterStatistics = allChapterStats,
        )
    }

    /**
     * Each chapter is matched by id with a linear search. A chapter with no database row gets the
     * idle state and loses its local path and download time.
     */
    fun ListChaptersModel.applyOfflineChapterStates(
        offlineChapters: List<com.melnevex.shared.models.offline.DbComicChapterReaderInfo>,
    ) {
        items.forEach { chapter ->
            val chapterFromDb = offlineChapters.find { it.id == chapter.id }
            applyOfflineChapterState(chapter, chapterFromDb)
        }
    }

    /**
     * Changes the chapters in place and returns the same instance. Only Permanent access marks a
     * chapter purchased.
     */
    fun ListChaptersModel.applyPurchasedStatusFromReadingAccess(): ListChaptersModel {
        return also { model ->
            model.items.forEach { chapter ->
                val chapterId = chapter.id.orEmpty()
                val isPurchased = currentReadingAccess[chapterId] is ReadingAccessInfo.Permanent
                chapter.isPurchased = isPurchased
            }
        }
    }

    /**
     * Does nothing when the story has no offline chapters. Otherwise only chapters that have a row
     * are updated, and each of those rows is written back.
     */
    fun updateChapterListToOfflineDatabase(
        storyId: String,
        chapters: List<com.melnevex.shared.models.ChapterModel>,
    ) {
        val contentComicOfflineManager = ContentComicOfflineManager.instant
        val chapterList = contentComicOfflineManager.getAllChaptersFromStoryId(storyId)
        if (chapterList.isEmpty()) return

        chapters.forEach { chapter ->
            val chapterFromDb = chapterList.find { it.id == chapter.id }
            if (chapterFromDb != null) {
                applyOfflineChapterState(chapter, chapterFromDb)
                contentComicOfflineManager.db.metaChapterDao().insertOne(chapterFromDb)
            }
        }
    }

    /**
     * Applies the offline rows to the top list, the full list and the given list, all in place. In
     * downloaded-only mode the full list is used when it is loaded, so every downloaded chapter
     * shows, not just those in the current slice.
     */
    fun refreshOfflineChapterStates(
        storyId: String,
        currentChapterListModel: ListChaptersModel?,
    ): ListChaptersModel? {
        val chapterListModel = currentChapterListModel ?: return null
        val offlineChapters =
            runCatching {
                ContentComicOfflineManager.instant.getAllChaptersFromStoryId(storyId)
            }.getOrDefault(emptyList())
        topChapterListModel?.let { it.applyOfflineChapterStates(offlineChapters) }
        allChapterListModel?.let { it.applyOfflineChapterStates(offlineChapters) }
        chapterListModel.applyOfflineChapterStates(offlineChapters)
        val baseModel = if (showAllContent) chapterListModel else allChapterListModel ?: chapterListModel
        return filterDisplayedChapters(baseModel)
    }

    /**
     * The cache row is written back after applyOfflineChapterState, because that step may change
     * its status and purchase flag.
     */
    fun mergeOfflineChapterState(
        chapter: com.melnevex.shared.models.ChapterModel,
        cache: com.melnevex.shared.models.offline.DbComicChapterReaderInfo?,
    ) {
        applyOfflineChapterState(chapter, cache)
        if (cache != null) {
            ContentComicOfflineManager.instant.db.metaChapterDao().insertOne(cache)
        }
    }

    // Downloaded chapters whose download time no longer matches the chapter's update time are marked for update.
    fun applyOfflineChapterState(
        chapter: com.melnevex.shared.models.ChapterModel,
        cache: com.melnevex.shared.models.offline.DbComicChapterReaderInfo?,
    ) {
        // For example, a complete download whose downloadAt parses to the same instant as the
        // chapter's update time becomes DOWNLOADED. A different instant becomes UPDATE. An
        // incomplete download, or one with no downloadAt, keeps the cache row's own status, or
        // IDLE when there is no row.
        chapter.isCompleteDownload = cache?.isCompleteDownload ?: false
        chapter.statusDownloadContent =
            if (chapter.isCompleteDownload == true &&
                cache?.downloadAt != null &&
                DateUtils.parseDateStringToISO8601(cache.downloadAt) == DateUtils.parseDateStringToISO8601(chapter.update)
            ) {
                val newStatus = ChapterReaderDisplay.STATUS_DOWNLOADED
                cache.statusDownloadContent = newStatus
                newStatus
            } else if (chapter.isCompleteDownload == true &&
                cache?.downloadAt != null &&
                DateUtils.parseDateStringToISO8601(cache.downloadAt) != DateUtils.parseDateStringToISO8601(chapter.update)
            ) {
                val newStatus = ChapterReaderDisplay.STATUS_UPDATE
                cache.statusDownloadContent = newStatus
                newStatus
            } else {
                cache?.statusDownloadContent ?: ChapterReaderDisplay.STATUS_IDLE
            }
        // The purchase flag goes from the chapter to the cache row. The local image path and
        // download time go the other way, and both are cleared when there is no cache row.
        cache?.isPurchased = chapter.isPurchased
        chapter.localImagePath = cache?.localImagePath
        chapter.downloadAt = cache?.downloadAt
    }
}
