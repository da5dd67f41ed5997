/*
 * Runs the story detail screen. load fetches the story on the IO dispatcher: info, description,
 * stats, user state, reading access, paywall, bookmark, first chapter page and promotions. It
 * builds a StoryDetailModel and turns it, with the per-story fields cached here, into the state
 * exposed by uiState. User actions arrive through the on… methods. Each one either changes the
 * cached fields and re-maps the state through mapCurrentUiState, or emits a one-shot
 * StoryDetailEvent on events for the screen to act on. Chapters live in up to three lists: the
 * story's listChaptersModel, topChapterListModel and the lazily fetched allChapterListModel.
 * Download, purchase and offline state are copied between these lists and the offline database,
 * and load must have succeeded before most handlers do anything.
 */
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
import com.melnevex.shared.models.ChapterModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowSnackbarEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.story_detail_compose.packed.StoryDetailChapterPackedItemUiModel
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.api.AnalyticApi
import com.melnevex.tunwalai.android.flow.story_detail.StoryShareUrlResolver
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateBackEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToCommentEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToReportEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToTunListEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowLoginEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowMoreMenuEvent
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailScrollToTopEvent
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailConfirmMobileNetworkDownloadEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowCancelOfflineDownloadEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowCannotConnectServerEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowVipDownloadEvent
import com.melnevex.tunwalai.android.offline.OfflineSharePref
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent
import androidx.work.WorkManager
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToCategoryEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToSearchEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToWriterEvent
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowBuyAllPurchaseEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowChapterFilterEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToAiCharacterEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToAiChatEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailOpenUrlEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowChapterPromotionEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.promotion.StoryDetailChapterPromotionType
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToEbookDetailEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToEbookListEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToPintoListEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToReviewListEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailOpenPintoWebEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.v2.chapter.ChapterStatisticInfo
import com.melnevex.shared.models.v2.chapter.ListChapterStatistic
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToReaderEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowReadBeforeReviewEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowWriteReviewEvent
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import com.melnevex.tunwalai.android.flow.reader.resolveReaderChapterListModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowAskReadNewChapterEvent
import com.melnevex.shared.models.RatingStatsModel
import com.melnevex.shared.models.StatFavoriteTotalModel
import com.melnevex.shared.models.v2.story.StoryDescriptionNetwork
import com.melnevex.shared.models.v2.story.StoryInfo
import com.melnevex.shared.models.v2.story.StoryStatInfo
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import retrofit2.HttpException
import com.melnevex.shared.models.v2.story.StoryChapterV2
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowAddToLibraryPromptEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowMatureWarningEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.mapper.StoryDetailComposeUiModelMapper
import com.melnevex.tunwalai.android.flow.story_detail_compose.mapper.StoryDetailTipUiModelMapper
import com.melnevex.tunwalai.android.flow.story_detail_compose.tip.StoryDetailTipVisibilityResolver
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import java.io.File
import java.nio.charset.Charset
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.apache.commons.io.FileUtils
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.shared.models.pintoebooks.DataModal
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
import com.melnevex.shared.models.offline.DbChapterReaderInfo
import com.melnevex.shared.utils.DateUtils

// View model of the Compose story detail screen: holds the screen state and loads a story
// into its UI state.
class StoryDetailComposeViewModel(
    application: Application
) : AndroidViewModel(application), KoinComponent {

    companion object {
        /**
         * Page size of the first chapter page and of the default Latest sort.
         * getChapterListModelForSort compares list sizes and chapter counts against it to decide
         * whether the cached first page can stand in for the full chapter list.
         */
        private const val TOP_CHAPTER_PAGE_SIZE = 50

        /**
         * Indexes the chapter statistics by chapter id so that mapChapterListModel can look up
         * each chapter's numbers. The cast requires data to be a ListChapterStatistic. With
         * duplicate ids, associateBy keeps the last entry.
         */
        internal fun fetchTopChapterListModel(it: ApiResult<ListChapterStatistic>): Map<Int, ChapterStatisticInfo> {
            val generic = it.data as ListChapterStatistic
            return generic.items.associateBy { statistic -> statistic.id }
        }

        /**
         * Same indexing as above, applied to the statistics of the full chapter list. The instance
         * methods of the same names call both through Companion inside an Rx map.
         */
        internal fun fetchAllChapterListModel(it: ApiResult<ListChapterStatistic>): Map<Int, ChapterStatisticInfo> {
            val generic = it.data as ListChapterStatistic
            return generic.items.associateBy { statistic -> statistic.id }
        }
    }

    /**
     * Member service used for the user state, reading access, paywall and bookmark requests. It is
     * internal rather than private, so other code in the module can reach it through this view
     * model.
     */
    internal val memberApi: MemberApiService by inject()
    private val getCharacterRefByStoryIdUseCase: GetCharacterRefByStoryIdUseCase by inject()
    private val readProgressRepository: ReadProgressRepository by inject()
    internal val getStoryTipItemsUseCase: GetStoryTipItemsUseCase by inject()
    internal val getStoryTopUsersUseCase: GetStoryTopUsersUseCase by inject()
    internal val getStoryTopChaptersUseCase: GetStoryTopChaptersUseCase by inject()
    /**
     * The application context is used for string resources, preferences, WorkManager and the
     * offline cache. It is not tied to any screen lifecycle.
     */
    internal val appContext = application.applicationContext

    /**
     * Starts as loading. load sets Empty, Loading, Success or Error. Every other handler replaces
     * it with a freshly mapped success state, or copies fields into the current success state.
     */
    internal val _uiState = MutableStateFlow<StoryDetailUiState>(StoryDetailLoadingUiState)
    val uiState: StateFlow<StoryDetailUiState> = _uiState.asStateFlow()

    private val _selectedTab = MutableStateFlow(StoryDetailTab.Detail)
    val selectedTab: StateFlow<StoryDetailTab> = _selectedTab.asStateFlow()

    /**
     * True while a long operation runs. The private refresh returns early while it is set, and
     * each handler sets it back to false in a finally block. onOfflineDownloadWorkChanged writes
     * it straight from the download work state.
     */
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /**
     * One-shot UI events. A SharedFlow created with no replay drops an event emitted while nobody
     * collects. With collectors, emit suspends until each one has received the event.
     */
    internal val _events = MutableSharedFlow<StoryDetailEvent>()
    val events: SharedFlow<StoryDetailEvent> = _events.asSharedFlow()

    /**
     * The loaded story. Handlers mutate it in place, for example listChaptersModel and isFavorite,
     * and then re-map the UI state from it. Most handlers return early while it is null.
     */
    private var currentStoryDetail: StoryDetailModel? = null
    /**
     * Favorite and like flags for the current user. fetchStoryDetail replaces it from the
     * user-state request, loadCachedStoryDetail rebuilds it from the cached favorite flag, and the
     * favorite and like handlers edit it locally.
     */
    private var currentUserState: StoryUserStateInfo = StoryUserStateInfo()
    /**
     * Access info keyed by chapter id as a string. A Permanent entry marks a chapter purchased. A
     * Temporary entry blocks downloading it. A missing entry blocks downloading a coin chapter.
     */
    internal var currentReadingAccess: Map<String, ReadingAccessInfo> = emptyMap()
    private var currentAiCharacters: List<CharacterReferenceResponseModel> = emptyList()
    private var currentEbookPromotions: List<EbookInStoryInfo> = emptyList()
    private var currentPintoPromotions: List<PintoNodeEbookDetail> = emptyList()
    private var currentOwnerReview: ReviewInfoResponseModel? = null
    private var currentTipUiModel: StoryDetailTipUiModel? = null
    /**
     * Current chapter sort. fetchStoryDetail and loadCachedStoryDetail reset it to
     * Latest(TOP_CHAPTER_PAGE_SIZE). onChapterSortSelected stores the user's choice before the
     * list is fetched.
     */
    internal var currentSortMode: ListChaptersModel.SortMode = ListChaptersModel.SortMode.Latest(TOP_CHAPTER_PAGE_SIZE)
    /**
     * Post-load actions that load derives from its arguments. emitInitialNavigationIfNeeded
     * consumes them and clears each one after use, so a refresh does not repeat them.
     */
    private var shouldNavigateToCommentOnLoaded = false
    private var shouldShowSupportMessagePopup = false
    private var shouldAskReadNewChapterOnLoaded = false
    private var initialShouldNavigateToComment = false
    private var shouldNavigateToReaderOnLoaded = false
    /**
     * Guard against opening the reader twice while a previous request is still preparing the
     * story.
     */
    private var isOpeningReader = false
    private var initialChapterId: String? = null
    /**
     * Story id of the last non-blank load call. refresh, the menu handlers and several others
     * return early while it is null.
     */
    private var lastStoryId: String? = null
    private var eventSource: String? = null
    private var recommend: String? = null
    private var amplitudeExtraBundle: AmplitudeBundle? = null
    /**
     * True shows every chapter. False keeps only chapters whose download status is not idle (see
     * filterDisplayedChapters and getChapterListModelForSort).
     */
    internal var showAllContent: Boolean = true
    internal var isChapterDeleteMode: Boolean = false
    /**
     * Set to true by fetchTopChapterListModel, whose page is fetched in descending order.
     * loadCachedStoryDetail sets it to false. It is passed to resolveReaderChapterListModel.
     */
    private var isTopChapterListDescending: Boolean = false
    /**
     * Full chapter list, fetched on demand and cached. fetchStoryDetail and loadCachedStoryDetail
     * clear it, so the next consumer fetches it again.
     */
    internal var allChapterListModel: ListChaptersModel? = null
    internal var topChapterListModel: ListChaptersModel? = null
    /**
     * Progress of a running all-chapters download as a fraction from 0 up to but excluding 1. It
     * is null when no progress should be shown.
     */
    private var allDownloadProgressFraction: Float? = null
    /**
     * Chapter to resume from. It comes from the story bookmark and may be replaced by onStarted. A
     * non-null value also counts as having read the story, and it is the only condition in
     * canReviewStory.
     */
    internal var currentBookmarkedChapterId: Int? = null
    private var currentIsGoldWriter: Boolean = false
    internal var currentListReadInfo: ListReadedInfo? = null
    internal var currentPaywallInfo: PaywallInfo? = null
    private var currentPintoTotalItems: Int = 0
    internal var currentStoryBookmark: StoryBookmarkModel? = null
    /**
     * Account and ad-free status seen at the last mapping. onSessionResumed compares them with the
     * current values to decide between a refresh and a re-map.
     */
    private var lastObservedIsVip: Boolean? = null
    private var lastObservedMelnevexId: String? = null

    /**
     * Starts a full load of one story. A blank id shows the empty state and changes nothing else.
     * The arguments are stored first, because the post-load actions and the tracking read them
     * after the coroutine finishes fetching.
     */
    fun load(
        storyId: String?,
        chapterId: String? = null,
        shouldNavigateToComment: Boolean = false,
        shouldShowAskReadNewChapterDialog: Boolean = false,
        eventSource: String? = null,
        recommend: String? = null,
        amplitudeExtraBundle: AmplitudeBundle? = null
    ) {
        if (storyId.isNullOrBlank()) {
            _uiState.value = StoryDetailEmptyUiState
            return
        }

        lastStoryId = storyId
        // An explicit event source wins. Otherwise the source carried by the Amplitude bundle is
        // used, and it may be null as well.
        this.eventSource = eventSource ?: amplitudeExtraBundle?.source?.source
        this.recommend = recommend
        this.amplitudeExtraBundle = amplitudeExtraBundle
        initialChapterId = chapterId
        initialShouldNavigateToComment = shouldNavigateToComment
        // Opening the comments directly applies only without a chapter id. For example, chapterId
        // "12" with the dialog flag true asks about reading the new chapter. The same chapterId
        // with the flag false opens the reader. With no chapterId, neither happens.
        shouldNavigateToCommentOnLoaded = shouldNavigateToComment && chapterId.isNullOrBlank()
        shouldAskReadNewChapterOnLoaded = !chapterId.isNullOrBlank() && shouldShowAskReadNewChapterDialog
        shouldNavigateToReaderOnLoaded = !chapterId.isNullOrBlank() && !shouldShowAskReadNewChapterDialog

        // fetchStoryDetail makes blocking Rx calls, so it runs on IO. Any exception from the
        // fetch, the mapping or the post-load steps lands in onFailure and replaces the state with
        // an error. That includes a failure during initial navigation after the success state was
        // already shown.
        viewModelScope.launch {
            _uiState.value = StoryDetailLoadingUiState
            runCatching {
                val storyDetail = withContext(Dispatchers.IO) {
                    fetchStoryDetail(storyId)
                }
                currentStoryDetail = storyDetail
                currentOwnerReview = fetchOwnerStoryReview(storyId)
                currentTipUiModel = fetchStoryTipUiModelIfAllowed(storyDetail)
                shouldShowSupportMessagePopup = canShowSupportMessagePopup(storyDetail)
                _uiState.value = mapCurrentUiState(storyDetail)
                // The snapshot is taken right after mapping, so onSessionResumed compares against
                // the account and ad-free status this state was built for.
                recordCurrentSessionSnapshot()
                trackAmplitudeViewStoryDetail(storyDetail)
                emitInitialNavigationIfNeeded(storyDetail)
                emitMatureWarningIfNeeded(storyDetail)
            }.onFailure { error ->
                cacheStoryErrorStatusIfNeeded(storyId, error)
                _uiState.value = StoryDetailErrorUiState(mapStoryDetailLoadErrorMessage(error))
            }
        }
    }

    /**
     * Pull-to-refresh path. It never shows the add-to-library prompt.
     */
    fun refresh() {
        refresh(showAddToLibraryPrompt = false)
    }

    /**
     * Called when the reader returns. It refreshes like pull-to-refresh, but may also ask to add
     * the story to the library.
     */
    fun onReaderResult() {
        refresh(showAddToLibraryPrompt = true)
    }

    /**
     * Reloads the story without switching to the loading state. A failure keeps the current
     * content and only shows a snackbar. Unlike load, it does not track the view or run the
     * initial navigation.
     */
    private fun refresh(showAddToLibraryPrompt: Boolean) {
        val storyId = lastStoryId ?: return
        if (_isRefreshing.value) return
        // The sort, filter and delete mode are copied before launching, so refreshDetail receives
        // the values in effect when the refresh was requested.
        val selectedSortMode = currentSortMode
        val selectedShowAllContent = showAllContent
        val selectedIsChapterDeleteMode = isChapterDeleteMode
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                val storyDetail = withContext(Dispatchers.IO) {
                    refreshDetail(
                        storyId = storyId,
                        previousSortMode = selectedSortMode,
                        previousShowAllContent = selectedShowAllContent,
                        previousIsChapterDeleteMode = selectedIsChapterDeleteMode
                    )
                }
                currentStoryDetail = storyDetail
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
                _events.emit(StoryDetailShowSnackbarEvent(message = mapStoryDetailLoadErrorMessage(error)))
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    /**
     * Looks in the story's list first, then the first page, then the full list, and returns the
     * first match. The returned instance is the one that later handlers mutate, such as its
     * download status or purchase flag.
     */
    private fun findChapterById(chapterId: String): ChapterModel? {
        return currentStoryDetail?.listChaptersModel?.items?.firstOrNull { it.id == chapterId }
            ?: topChapterListModel?.items?.firstOrNull { it.id == chapterId }
            ?: allChapterListModel?.items?.firstOrNull { it.id == chapterId }
    }

    /**
     * A coming-soon chapter opens without requiring login. If the state is not a success state, or
     * the chapter is not among the packed items, isComingSoon is false and login is required.
     */
    fun onChapterClick(chapterId: String) {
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

    /**
     * Runs on resume. If the signed-in account changed, the whole story is refreshed, which does
     * nothing while a refresh is already running. If only the ad-free status changed, the state is
     * re-mapped, so ad slots follow the new status.
     */
    fun onSessionResumed() {
        val storyDetail = currentStoryDetail ?: return
        val melnevexId = UserStorage.getMelnevexIdOrNull()
        val isVip = AppConfig.getInstance().userInfoModel?.isDisableAds == true
        if (lastObservedMelnevexId != melnevexId) {
            refresh()
            return
        }
        if (lastObservedIsVip != isVip) {
            recordCurrentSessionSnapshot()
            _uiState.value = mapCurrentUiState(storyDetail)
        }
    }

    /**
     * Re-reads the reading history and resume point on IO each time the screen starts. A null
     * resume chapter leaves the existing bookmark untouched, so it never clears the bookmark.
     */
    fun onStarted() {
        val storyId = lastStoryId ?: return
        val storyDetail = currentStoryDetail ?: return
        val ownerProfileId =
            AppConfig.getInstance().userInfoModel?.userProfileModel?.id.orEmpty()
        viewModelScope.launch {
            val (readInfo, resumeChapterId) = withContext(Dispatchers.IO) {
                readState(ownerProfileId, storyId)
            }
            currentListReadInfo = readInfo
            resumeChapterId?.let { currentBookmarkedChapterId = it }
            _uiState.value = mapCurrentUiState(storyDetail)
        }
    }

    /**
     * Needs a signed-in user with a numeric id. It stores the preference for that user and mirrors
     * it into AppConfig. It then re-evaluates the support-message popup, which is suppressed while
     * the mature warning would still show.
     */
    fun onMatureWarningConfirmed() {
        val storyDetail = currentStoryDetail ?: return
        val melnevexNumericId = currentUserMelnevexNumericId() ?: return
        UserPref.setDisableMature(appContext, melnevexNumericId, true)
        AppConfig.isDisableMature = UserPref.isDisableMature(appContext, melnevexNumericId)
        shouldShowSupportMessagePopup = canShowSupportMessagePopup(storyDetail)
        _uiState.value = mapCurrentUiState(storyDetail)
    }

    fun onTabSelected(tab: StoryDetailTab) {
        _selectedTab.value = tab
    }

    /**
     * While chapter delete mode is on, back only leaves that mode and re-maps the list. Otherwise
     * it asks to navigate back. An empty story id or a non-numeric groupId becomes "" or 0.
     */
    fun onBackClick() {
        if (isChapterDeleteMode) {
            isChapterDeleteMode = false
            currentStoryDetail?.let { storyDetail ->
                _uiState.value = mapCurrentUiState(storyDetail = storyDetail)
            }
            return
        }

        val storyDetail = currentStoryDetail
        viewModelScope.launch {
            _events.emit(
                StoryDetailNavigateBackEvent(
                    storyId = lastStoryId ?: "",
                    categoryId = storyDetail?.groupId?.toIntOrNull() ?: 0,
                )
            )
        }
    }

    fun sendStoryAnalytic(storyId: String?) {
        if (storyId == null) return
        AnalyticApi.sendStoryStatistic(storyId)
    }

    /**
     * Opens the reader at the bookmarked chapter, or with a null chapter id when nothing is
     * bookmarked. Login is required because openReader's default is used.
     */
    fun onStartReadClick() {
        GATrackingController.instant.tagEventAnalytics(
            appContext,
            GATrackingController.EVENT_NAME.START_TO_READ.categoryName,
            GATrackingController.EVENT_NAME.START_TO_READ.eventName,
        )
        openReader(
            chapterId = currentBookmarkedChapterId?.toString(),
            shouldNavigateToComment = false,
        )
    }

    /**
     * The three confirmations from the read-new-chapter dialog skip the login check. All three
     * pass on the comment flag given to load.
     */
    fun onReadNewChapterConfirmed() {
        openReader(initialChapterId, initialShouldNavigateToComment, requireLogin = false)
    }

    fun onReadBookmarkedChapterConfirmed(chapterId: String?) {
        openReader(chapterId, initialShouldNavigateToComment, requireLogin = false)
    }

    fun onReadFirstChapterConfirmed() {
        openReader(null, initialShouldNavigateToComment, requireLogin = false)
    }

    /**
     * Comments require login. The writer id is passed along with the story id.
     */
    fun onCommentClick() {
        val storyDetail = currentStoryDetail ?: return
        val userInfo = AppConfig.instance.userInfoModel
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

    /**
     * StoryShareUrlResolver receives the story id and the model's shareUrl as a fallback. Both
     * become "" when missing.
     */
    fun onShareClick() {
        val shareUrl = StoryShareUrlResolver.resolve(
            storyId = lastStoryId ?: "",
            fallbackUrl = currentStoryDetail?.shareUrl ?: "",
        )
        viewModelScope.launch { shareStory(shareUrl) }
    }

    /**
     * Checks on IO whether any chapter is downloaded. The result goes into the menu event along
     * with the read state and the current filter.
     */
    fun onMoreClick() {
        val storyId = lastStoryId ?: return
        viewModelScope.launch {
            val hasDownloaded = withContext(Dispatchers.IO) {
                hasDownloadedChapters(storyId)
            }
            _events.emit(
                StoryDetailShowMoreMenuEvent(
                    hasReadInformation = isAlreadyRead(),
                    hasDownloadedContent = hasDownloaded,
                    isShowingAllChapters = showAllContent,
                )
            )
        }
    }

    fun onAddToTunListClick() {
        val storyId = lastStoryId ?: return
        viewModelScope.launch {
            _events.emit(StoryDetailNavigateToTunListEvent(storyId = storyId))
        }
    }

    /**
     * Reporting requires login, checked through the presence of user info.
     */
    fun onReportClick() {
        val storyId = lastStoryId ?: return
        if (AppConfig.instance.userInfoModel == null) {
            viewModelScope.launch { _events.emit(StoryDetailShowLoginEvent) }
            return
        }
        viewModelScope.launch {
            _events.emit(StoryDetailNavigateToReportEvent(storyId = storyId))
        }
    }

    /**
     * Clears the reading progress on IO, then re-maps, returns to the Detail tab and scrolls to
     * the top. On failure it shows the exception message or a fixed fallback. The refreshing flag
     * covers the whole operation.
     */
    fun onStartReadingOverClick() {
        val storyId = lastStoryId ?: return
        val storyDetail = currentStoryDetail ?: return
        val userId = AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: ""
        val melnevexId = UserStorage.getMelnevexIdOrNull()

        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                withContext(Dispatchers.IO) {
                    clearReadingProgress(
                        userProfileId = userId,
                        storyId = storyId,
                        melnevexId = melnevexId
                    )
                }
                _uiState.value = mapCurrentUiState(storyDetail)
                _selectedTab.value = StoryDetailTab.Detail
                _events.emit(StoryDetailScrollToTopEvent)
            } catch (error: Throwable) {
                _events.emit(
                    StoryDetailShowSnackbarEvent(
                        message = error.localizedMessage ?: "เริ่มอ่านใหม่ไม่สำเร็จ"
                    )
                )
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    /**
     * The filter flag is flipped before the fetch, because chapterListForSort runs with the new
     * value. The result replaces the story's chapter list.
     */
    fun onToggleShowAllChaptersClick() {
        val storyId = lastStoryId ?: return
        val storyDetail = currentStoryDetail ?: return

        showAllContent = !showAllContent
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                val updatedChapters = withContext(Dispatchers.IO) {
                    chapterListForSort(
                        storyId = storyId,
                        detail = storyDetail
                    )
                }
                storyDetail.listChaptersModel = updatedChapters
                _uiState.value = mapCurrentUiState(storyDetail)
            } catch (error: Throwable) {
                _events.emit(
                    StoryDetailShowSnackbarEvent(
                        message = error.localizedMessage ?: "โหลดรายการตอนไม่สำเร็จ"
                    )
                )
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    /**
     * Deletes the story's downloads and fetches the updated chapter list in one IO step. It then
     * shows the success string resource, or the error message with a fixed fallback.
     */
    fun onDeleteDownloadedContentClick() {
        val storyId = lastStoryId ?: return
        val storyDetail = currentStoryDetail ?: return

        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                val updatedChapters = withContext(Dispatchers.IO) {
                    deleteDownloadedContentAndFetch(storyId)
                }
                storyDetail.listChaptersModel = updatedChapters
                _uiState.value = mapCurrentUiState(storyDetail)
                _events.emit(
                    StoryDetailShowSnackbarEvent(
                        message = appContext.getString(R.string.str_offline_storage_delete_success)
                    )
                )
            } catch (error: Throwable) {
                _events.emit(
                    StoryDetailShowSnackbarEvent(
                        message = error.localizedMessage ?: "ลบรายการดาวน์โหลดไม่สำเร็จ"
                    )
                )
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    /**
     * The checks run in order: story id, network, login, ad-free status. Only an ad-free user
     * reaches the confirmation event. Its null chapter id makes onMobileNetworkDownloadConfirmed
     * start the all-chapters download. Everyone else gets the VIP offer.
     */
    fun onDownloadAllClick() {
        val detail = currentStoryDetail
        val storyId = detail?.id.orEmpty()
        if (storyId.isBlank()) return
        if (!InternetConnectionUtil.isCurrentInternetAvailable(appContext)) {
            viewModelScope.launch { _events.emit(StoryDetailShowCannotConnectServerEvent) }
            return
        }
        if (AppConfig.getInstance().userInfoModel == null) {
            viewModelScope.launch { _events.emit(StoryDetailShowLoginEvent) }
            return
        }
        // Ad-free (VIP) users get the download confirmation, everyone else the VIP offer
        if (AppConfig.getInstance().userInfoModel?.isDisableAds == true) {
            viewModelScope.launch { _events.emit(StoryDetailConfirmMobileNetworkDownloadEvent(null)) }
            return
        }

        viewModelScope.launch { _events.emit(StoryDetailShowVipDownloadEvent) }
    }

    /**
     * Refuses to start while offline work is still pending, and offers to cancel it instead.
     * return@launch still runs the finally block. Otherwise it loads the chapters, saves the story
     * to the offline preferences and as the current download, and starts the download.
     */
    private fun startDownloadAll() {
        val baseDetail = currentStoryDetail ?: return
        val storyId = baseDetail.id.orEmpty()
        if (storyId.isBlank()) return

        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                if (withContext(Dispatchers.IO) { hasRunningOfflineDownload() }) {
                    _events.emit(StoryDetailShowCancelOfflineDownloadEvent)
                    return@launch
                }
                val listChapterModel = withContext(Dispatchers.IO) { DownloadAllChaptersLoader(baseDetail, this@StoryDetailComposeViewModel, storyId)() }
                baseDetail.listChaptersModel = listChapterModel

                val prefsOfflineContent = PrefsOfflineContent()
                prefsOfflineContent.saveStoryDetail(appContext, baseDetail)
                OfflineSharePref.INSTANCE.saveCurrentStoryDownload(appContext, baseDetail)

                withContext(Dispatchers.IO) {
                    DownloadAllStarter(this@StoryDetailComposeViewModel, storyId, listChapterModel)()
                }

                _uiState.value = mapCurrentUiState(baseDetail)
                _events.emit(StoryDetailShowSnackbarEvent("เริ่มดาวน์โหลดแล้ว"))
            } catch (e: Throwable) {
                _events.emit(StoryDetailShowSnackbarEvent(e.localizedMessage ?: "เริ่มดาวน์โหลดไม่สำเร็จ"))
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    /**
     * Delete mode can only be switched on while some chapter has a non-idle download status.
     * Without such a chapter the mode is forced off, and the state is not re-mapped.
     */
    fun onChapterLongClick() {
        val story = currentStoryDetail ?: return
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
        if (chapter.isCoin && access == null) {
            viewModelScope.launch {
                _events.emit(StoryDetailShowSnackbarEvent(appContext.getString(R.string.cannot_download)))
            }
            return
        }
        // Temporary access blocks offline download with a fixed message. It shows even for
        // chapters that are not coin chapters.
        if (access is ReadingAccessInfo.Temporary) {
            viewModelScope.launch {
                _events.emit(StoryDetailShowSnackbarEvent("\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e14\u0e32\u0e27\u0e19\u0e4c\u0e42\u0e2b\u0e25\u0e14\u0e15\u0e2d\u0e19\u0e17\u0e35\u0e48\u0e1b\u0e25\u0e14\u0e25\u0e47\u0e2d\u0e01\u0e0a\u0e31\u0e48\u0e27\u0e04\u0e23\u0e32\u0e27\u0e44\u0e14\u0e49"))
            }
            return
        }

        // Check running download
        viewModelScope.launch {
            val hasRunningDownload = withContext(Dispatchers.IO) {
                hasRunningOfflineDownload()
            }
            if (hasRunningDownload) {
                // Show cancel modal
                _events.emit(StoryDetailShowCancelOfflineDownloadEvent)
                return@launch
            }
            _events.emit(StoryDetailConfirmMobileNetworkDownloadEvent(chapterId))
        }
    }

    /**
     * Blocks on WorkManager's Future, so callers run it off the main thread. Work counts as in
     * progress in any state that is not finished (enqueued, running or blocked). When nothing is
     * in progress, the stored current download is cleared as a side effect.
     */
    internal fun hasRunningOfflineDownload(): Boolean {
        val workManager = WorkManager.getInstance(appContext)
        val workInfos = workManager.getWorkInfosByTag("offline").get()
        val inProgress = workInfos.any { !it.state.isFinished }
        if (!inProgress) {
            OfflineSharePref.INSTANCE.removeStoryDownload(appContext)
        }
        return inProgress
    }

    /**
     * A null id comes from the all-chapters flow. Any other id downloads that chapter.
     */
    fun onMobileNetworkDownloadConfirmed(chapterId: String?) {
        if (chapterId == null) {
            startDownloadAll()
        } else {
            startChapterDownload(chapterId)
        }
    }

    /**
     * The purchase flag and the downloading status are set on the instance findChapterById
     * returned, before the story is saved to the offline preferences. The re-mapped list then
     * shows the chapter as downloading. The loaded chapter list is handed to
     * ChapterDownloadStarter with that chapter.
     */
    private fun startChapterDownload(chapterId: String) {
        val story = currentStoryDetail ?: return
        val storyId = story.id ?: ""
        val chapter = findChapterById(chapterId) ?: return
        val access = currentReadingAccess[chapterId]
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                val allChapters = withContext(Dispatchers.IO) { ChapterListLoader(this@StoryDetailComposeViewModel, story, storyId)() }
                chapter.isPurchased = access is ReadingAccessInfo.Permanent
                chapter.statusDownloadContent = ChapterReaderDisplay.STATUS_DOWNLOADING

                PrefsOfflineContent().saveStoryDetail(appContext, story)
                OfflineSharePref.INSTANCE.saveCurrentStoryDownload(appContext, story)

                withContext(Dispatchers.IO) { ChapterDownloadStarter(this@StoryDetailComposeViewModel, storyId, allChapters, chapter)() }
                _uiState.value = mapCurrentUiState(story)
                _events.emit(StoryDetailShowSnackbarEvent("เริ่มดาวน์โหลดแล้ว"))
            } catch (error: Throwable) {
                _events.emit(
                    StoryDetailShowSnackbarEvent(
                        error.localizedMessage ?: "เริ่มดาวน์โหลดไม่สำเร็จ",
                    ),
                )
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    /**
     * Idle chapters have nothing to delete. After deletion, delete mode is turned off if no
     * downloaded chapter remains in any list.
     */
    fun onChapterDeleteDownloadClick(chapterId: String) {
        val story = currentStoryDetail ?: return
        val storyId = story.id ?: ""
        val chapter = findChapterById(chapterId) ?: return
        if (chapter.statusDownloadContent == ChapterReaderDisplay.STATUS_IDLE) return

        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                withContext(Dispatchers.IO) { ChapterDeleteDownloadLambda(this@StoryDetailComposeViewModel, storyId, chapterId, chapter)() }
                if (!hasAnyDownloadedChapter()) isChapterDeleteMode = false
                _uiState.value = mapCurrentUiState(story)
                _events.emit(StoryDetailShowSnackbarEvent(appContext.getString(R.string.text_your_file_deleted_)))
            } catch (e: Throwable) {
                _events.emit(
                    StoryDetailShowSnackbarEvent(e.localizedMessage ?: "ลบรายการดาวน์โหลดไม่สำเร็จ"),
                )
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    /**
     * With showAllContent it returns the same instance. Otherwise it builds a new model holding
     * only chapters whose status is not idle. Fields of the model other than items are not copied.
     */
    private fun filterDisplayedChapters(model: ListChaptersModel): ListChaptersModel {
        if (showAllContent) return model
        val filtered = ListChaptersModel()
        filtered.items = model.items.filter { it.statusDownloadContent != ChapterModel.STATUS_IDLE }.toMutableList()
        return filtered
    }

    /**
     * The cached first page is reused when every listed condition holds. Example: 120 chapters,
     * Latest(50), a full 50-item first page and the full list not yet loaded. Latest(20), First,
     * Group, the downloaded-only filter or a story with 50 or fewer chapters all go through the
     * full list, which is fetched and cached on first use.
     */
    internal fun getChapterListModelForSort(
        storyId: String,
        chapterCount: Int,
        sortMode: ListChaptersModel.SortMode,
    ): ListChaptersModel {
        if (sortMode is ListChaptersModel.SortMode.Latest && sortMode.length == TOP_CHAPTER_PAGE_SIZE && topChapterListModel?.items?.size == TOP_CHAPTER_PAGE_SIZE &&
            chapterCount > TOP_CHAPTER_PAGE_SIZE && showAllContent && allChapterListModel == null
        ) {
            val model = topChapterListModel ?: fetchTopChapterListModel(storyId).also { topChapterListModel = it }
            return filterDisplayedChapters(model)
        }

        val allChapters = allChapterListModel ?: fetchAllChapterListModel(storyId).also { allChapterListModel = it }
        // With the filter on, chapters are filtered before sorting. A Group range therefore
        // indexes into the downloaded chapters, not the whole story.
        val sourceItems = if (showAllContent) allChapters.items else allChapters.items.filter { it.statusDownloadContent != ChapterModel.STATUS_IDLE }
        val sorted = arrangeChapters(sourceItems, sortMode)
        val sortedModel = ListChaptersModel()
        sortedModel.items = sorted.toMutableList()
        return sortedModel
    }

    /**
     * Called with the state of the offline download work. It mirrors the running flag into the
     * refresh indicator and recomputes the progress fraction before reloading chapter states.
     */
    fun onOfflineDownloadWorkChanged(
        isRunning: Boolean,
        downloadedCount: Int? = null,
        allChapterDownloadedCount: Int? = null,
    ) {
        _isRefreshing.value = isRunning
        allDownloadProgressFraction = mapAllDownloadProgressFraction(isRunning, downloadedCount, allChapterDownloadedCount)
        onOfflineChapterStatusChanged()
    }

    /**
     * Re-reads download states for the loaded story. Nothing happens before a story is loaded.
     */
    fun onOfflineChapterStatusChanged() {
        val storyId = lastStoryId ?: return
        val storyDetail = currentStoryDetail ?: return
        viewModelScope.launch {
            reloadOfflineChapters(storyDetail, storyId)
        }
    }

    // Fraction of downloaded chapters while a download of all chapters is still running.
    private fun mapAllDownloadProgressFraction(
        isRunning: Boolean,
        downloadedCount: Int?,
        allChapterDownloadedCount: Int?
    ): Float? {
        // Example: 3 of 12 chapters gives 0.25. 12 of 12, a total of 0, any null count or stopped
        // work gives null, which hides the progress and avoids dividing by zero.
        if (isRunning && downloadedCount != null && allChapterDownloadedCount != null &&
            allChapterDownloadedCount > 0 && downloadedCount < allChapterDownloadedCount
        ) {
            return downloadedCount.toFloat() / allChapterDownloadedCount
        }
        return null
    }

    /**
     * Does nothing when the writer id is missing or blank.
     */
    fun onWriterClick() {
        val memberId = currentStoryDetail?.writer?.id ?: ""
        if (memberId.isBlank()) return
        viewModelScope.launch {
            _events.emit(StoryDetailNavigateToWriterEvent(memberId))
        }
    }

    /**
     * Logged-out users get no navigation and no login prompt.
     */
    fun onCategoryClick(categoryId: Int, categoryName: String) {
        if (AppConfig.getInstance().userInfoModel == null) return
        viewModelScope.launch {
            _events.emit(StoryDetailNavigateToCategoryEvent(categoryId, categoryName))
        }
    }

    fun onKeywordClick(keyword: String) {
        viewModelScope.launch {
            _events.emit(StoryDetailNavigateToSearchEvent(keyword))
        }
    }

    /**
     * Favorites need a non-blank account id, otherwise a login prompt is shown. The flag, counter
     * and header are flipped at once, before the server call.
     */
    fun onFavoriteClick() {
        val detail = currentStoryDetail ?: return
        val melnevexId = UserStorage.getMelnevexIdOrNull()
        if (melnevexId == null || melnevexId.isBlank()) {
            viewModelScope.launch {
                _events.emit(StoryDetailShowLoginEvent)
            }
            return
        }

        flipFavorite(detail)

        viewModelScope.launch {
            // A failed server update restores the local flag and counter and shows an error;
            // failures of tracking are ignored.
            val serverResult = runCatching {
                withContext(Dispatchers.IO) {
                    toggleStoryFavorite(detail, melnevexId)
                }
            }
            if (serverResult.isFailure) {
                flipFavorite(detail)
                _events.emit(StoryDetailShowSnackbarEvent(appContext.getString(R.string.error)))
                return@launch
            }
            // Tracking runs only after a successful add, not after a removal. The runCatching
            // keeps a tracking failure from suppressing the snackbar.
            runCatching {
                if (detail.isFavorite) {
                    val eventName = GATrackingController.EVENT_NAME.ADD_TO_MY_LIB
                    GATrackingController.instant.tagEventAnalytics(
                        appContext,
                        eventName.categoryName,
                        eventName.eventName
                    )
                    trackAmplitudeAddBookToLibrary(
                        detail,
                        AmplitudeTrackingController.Recommend.POPUP.value,
                        AmplitudeTrackingController.EventSource.NOVEL_DETAIL.source
                    )
                }
            }
            // String resource ids for the added / removed messages.
            val message = appContext.getString(if (detail.isFavorite) R.string.story_detail_compose_view_model_8_string_7f140a99 else R.string.story_detail_compose_view_model_8_string_7f140a9c)
            _events.emit(StoryDetailShowSnackbarEvent(message))
        }
    }

    /**
     * Keeps four places in step: the model, currentUserState, the header of a success state and
     * the stored profile counter. Calling it twice, as the failure path does, returns all of them
     * to where they were.
     */
    private fun flipFavorite(detail: StoryDetailModel) {
        detail.isFavorite = !detail.isFavorite
        currentUserState.isFavorite = detail.isFavorite
        val value = _uiState.value
        if (value is StoryDetailSuccessUiState) {
            _uiState.value = value.copy(
                headerUiModel = value.headerUiModel.copy(isFavorite = detail.isFavorite)
            )
        }
        updateFavoriteUserState(detail.isFavorite)
    }

    /**
     * Adjusts the stored favorite count by one, for example 10 becomes 11 when adding, then saves
     * the profile and flags the favorites list for refresh. It does nothing without user info or a
     * following stat.
     */
    private fun updateFavoriteUserState(isFavorite: Boolean) {
        val userInfoModel = AppConfig.getInstance().userInfoModel ?: return
        val followingStat = userInfoModel.userProfileModel?.followingStat ?: return
        followingStat.totalFavorite = if (isFavorite) {
            followingStat.totalFavorite + 1
        } else {
            followingStat.totalFavorite - 1
        }
        Util.saveUserInfo(appContext, userInfoModel)
        UserPref.setShouldRefreshFavorite(appContext, userInfoModel.authorizeModel.melnevexNumericId.orEmpty(), true)
    }

    /**
     * Marks the story liked locally before the server call. No path here sets it back to unliked.
     * handleLikeClick carries out the request in the background.
     */
    fun onLikeClick() {
        val storyDetail = currentStoryDetail ?: return
        val melnevexId = UserStorage.getMelnevexIdOrNull()
        if (melnevexId.isNullOrBlank()) {
            viewModelScope.launch { _events.emit(StoryDetailShowLoginEvent) }
            return
        }

        currentUserState.isLike = true
        val currentState = _uiState.value
        if (currentState is StoryDetailSuccessUiState) {
            _uiState.value = currentState.copy(
                bottomBarUiModel = currentState.bottomBarUiModel.copy(isLiked = true)
            )
        }
        viewModelScope.launch {
            handleLikeClick(storyDetail, melnevexId)
        }
    }

    /**
     * A story with a chapter count of 0 shows no filter dialog.
     */
    fun onChapterFilterClick() {
        val storyDetail = currentStoryDetail ?: return
        val chapterCount = storyDetail.numChapter
        if (chapterCount != 0) {
            viewModelScope.launch {
                _events.emit(StoryDetailShowChapterFilterEvent(chapterCount))
            }
        }
    }

    /**
     * The new sort is stored before the fetch, so a failed fetch still leaves it selected while
     * the old list stays shown.
     */
    fun onChapterSortSelected(sortMode: ListChaptersModel.SortMode) {
        val storyId = lastStoryId ?: return
        val storyDetail = currentStoryDetail ?: return
        currentSortMode = sortMode
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                storyDetail.listChaptersModel = withContext(Dispatchers.IO) {
                    fetchChapterListForSort(storyId, storyDetail, sortMode)
                }
                _uiState.value = mapCurrentUiState(storyDetail)
            } catch (error: Throwable) {
                _events.emit(
                    StoryDetailShowSnackbarEvent(
                        error.localizedMessage ?: "โหลดรายการตอนไม่สำเร็จ"
                    )
                )
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    /**
     * Needs a non-blank account id and a paywall covering more than one chapter. fetchPaywallInfo
     * already drops paywalls of one chapter or less, so a null value is the usual refusal. The
     * purchase is tracked before the dialog event.
     */
    fun onBuyAllClick() {
        val storyDetail = currentStoryDetail ?: return
        val melnevexId = UserStorage.getMelnevexIdOrNull()
        if (melnevexId.isNullOrBlank()) {
            viewModelScope.launch { _events.emit(StoryDetailShowLoginEvent) }
            return
        }
        val paywallInfo = currentPaywallInfo
        if (paywallInfo == null || paywallInfo.chapterCount <= 1) {
            viewModelScope.launch {
                _events.emit(StoryDetailShowSnackbarEvent("ไม่มีแพ็กเกจซื้อตอนทั้งหมด"))
            }
            return
        }
        GATrackingController.instant.tagEventAnalytics(
            appContext,
            GATrackingController.EVENT_NAME.PURCHASE_STORY.categoryName,
            GATrackingController.EVENT_NAME.PURCHASE_STORY.eventName
        )
        viewModelScope.launch {
            _events.emit(StoryDetailShowBuyAllPurchaseEvent(storyDetail, paywallInfo))
        }
    }

    /**
     * Runs the post-purchase update on IO and re-maps from the same story. A failure shows the
     * exception message or a fixed fallback.
     */
    fun onBuyAllPurchaseConfirmed() {
        val storyId = lastStoryId ?: return
        val detail = currentStoryDetail ?: return
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                withContext(Dispatchers.IO) {
                    BuyAllPurchaseConfirmedLambda(this@StoryDetailComposeViewModel, storyId)()
                }
                _uiState.value = mapCurrentUiState(detail)
            } catch (e: Throwable) {
                _events.emit(
                    StoryDetailShowSnackbarEvent(
                        e.localizedMessage
                            ?: "\u0e2d\u0e31\u0e1b\u0e40\u0e14\u0e15\u0e2a\u0e16\u0e32\u0e19\u0e30\u0e2a\u0e19\u0e31\u0e1a\u0e2a\u0e19\u0e38\u0e19\u0e44\u0e21\u0e48\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08"
                    )
                )
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    /** Re-maps the UI state when a coming-soon chapter with the given id reaches its schedule. */
    fun onChapterScheduleReached(chapterId: String) {
        val detail = currentStoryDetail ?: return
        val state = _uiState.value as? StoryDetailSuccessUiState ?: return
        // Only a chapter that is shown and still flagged coming soon triggers a re-map. Callbacks
        // for other ids, or for chapters already released, change nothing.
        val isComingSoonChapter = state.packedItems.any {
            it is StoryDetailChapterPackedItemUiModel && it.uiModel.id == chapterId && it.uiModel.isComingSoon
        }
        if (isComingSoonChapter) {
            _uiState.value = mapCurrentUiState(detail)
        }
    }

    fun onChapterPromotionClick(type: StoryDetailChapterPromotionType, chapterCount: Int) {
        val detail = currentStoryDetail ?: return
        viewModelScope.launch {
            _events.emit(StoryDetailShowChapterPromotionEvent(detail, type, chapterCount))
        }
    }

    /**
     * A successful promotion purchase takes the same update path as a confirmed buy-all purchase.
     */
    fun onChapterPromotionPurchaseSuccess() {
        onBuyAllPurchaseConfirmed()
    }

    fun onAiCharacterClick(characterId: String) {
        if (characterId.isBlank()) return
        viewModelScope.launch {
            _events.emit(StoryDetailNavigateToAiCharacterEvent(characterId))
        }
    }

    /**
     * Adds only when the story is not yet a favorite. It goes through onFavoriteClick, so the
     * login check and the rollback on failure still apply.
     */
    fun onAddToLibraryPromptConfirmed() {
        val detail = currentStoryDetail
        if (detail != null && !detail.isFavorite) {
            onFavoriteClick()
        }
    }

    /**
     * Remembers per story that the prompt was shown, and emitAddToLibraryPromptIfNeeded checks
     * this before showing it again. A blank story id stores nothing.
     */
    fun onAddToLibraryPromptShown() {
        val storyId = currentStoryDetail?.id?.takeUnless { it.isBlank() } ?: return
        UserPref.setModalIsAlreadyShown(appContext, storyId)
    }

    /**
     * Emits an open-url event with a fixed in-app URL.
     */
    fun onAiCharacterSeeAllClick() {
        viewModelScope.launch {
            _events.emit(StoryDetailOpenUrlEvent("tunwalai://home-chat"))
        }
    }

    fun onAiCharacterChatClick(characterId: String) {
        if (characterId.isBlank()) return
        viewModelScope.launch {
            _events.emit(StoryDetailNavigateToAiChatEvent(characterId))
        }
    }

    /**
     * A blank ebook id is ignored. Logged-out users get the login prompt instead of the detail
     * page.
     */
    fun onEbookClick(ebookId: String, coverImageUrl: String?) {
        if (ebookId.isBlank()) return

        if (AppConfig.getInstance().userInfoModel == null) {
            viewModelScope.launch {
                _events.emit(StoryDetailShowLoginEvent)
            }
            return
        }

        viewModelScope.launch {
            _events.emit(
                StoryDetailNavigateToEbookDetailEvent(
                    ebookId,
                    coverImageUrl
                )
            )
        }
    }

    /**
     * Navigate to see all ebooks of this story
     */
    fun onSeeAllEbookClick() {
        val story = currentStoryDetail ?: return
        viewModelScope.launch {
            _events.emit(
                StoryDetailNavigateToEbookListEvent(
                    story.id.orEmpty(),
                    story.subject
                )
            )
        }
    }

    /**
     * Navigate to see all pinto books of this story
     */
    fun onSeeAllPintoClick() {
        val story = currentStoryDetail ?: return
        val storyId = story.id.orEmpty()
        // The list needs a non-blank story id.
        if (storyId.isBlank()) return

        viewModelScope.launch {
            _events.emit(StoryDetailNavigateToPintoListEvent(storyId))
        }
    }

    /**
     * Info click on the pinto section. Opens the about page
     */
    fun onPintoInfoClick() {
        viewModelScope.launch {
            _events.emit(StoryDetailOpenUrlEvent("https://books.example/about"))
        }
    }

    fun onTipOnboardingClick() {
        viewModelScope.launch {
            _events.emit(StoryDetailOpenUrlEvent("https://novels.example/blog/440"))
        }
    }

    /**
     * Pinto item click. Opens the pinto web page
     */
    fun onPintoClick(url: String?) {
        // A blank URL is ignored. A missing story type defaults to "novel", and a non-numeric
        // group to 0.
        val story = currentStoryDetail ?: return
        if (url.isNullOrBlank()) return
        viewModelScope.launch {
            _events.emit(
                StoryDetailOpenPintoWebEvent(
                    url,
                    story.id.orEmpty(),
                    story.writer?.melnevexNumericId.orEmpty(),
                    story.storyType ?: "novel",
                    story.groupId?.toIntOrNull() ?: 0
                )
            )
        }
    }

    /**
     * See all reviews click. Navigates to the review list with whether the user
     * can review the story and whether the user is its writer
     */
    fun onSeeAllReviewClick() {
        val story = currentStoryDetail ?: return
        viewModelScope.launch {
            _events.emit(
                StoryDetailNavigateToReviewListEvent(
                    story.id.orEmpty(),
                    canReviewStory(),
                    story.writer?.melnevexNumericId == UserStorage.melnevexIdOrNull
                )
            )
        }
    }

    fun onWriteReviewClick() {
        // A user who has neither read the story (no bookmark) nor left a review is told to read
        // first. This is checked before login, so a logged-out reader without a bookmark sees that
        // dialog. An existing review is passed along, so it can be edited.
        if (!canReviewStory() && currentOwnerReview == null) {
            viewModelScope.launch { _events.emit(StoryDetailShowReadBeforeReviewEvent) }
            return
        }

        val userId = UserStorage.getMelnevexIdOrNull()
        if (userId.isNullOrBlank()) {
            viewModelScope.launch { _events.emit(StoryDetailShowLoginEvent) }
            return
        }

        viewModelScope.launch {
            _events.emit(StoryDetailShowWriteReviewEvent(currentOwnerReview))
        }
    }

    /**
     * Read means a bookmark exists or at least one read entry is stored. mapCurrentUiState
     * computes the same expression inline.
     */
    private fun isAlreadyRead(): Boolean {
        return currentBookmarkedChapterId != null || ((currentListReadInfo?.count() ?: 0) > 0)
    }

    private fun canReviewStory(): Boolean {
        return currentBookmarkedChapterId != null
    }

    /**
     * Prepares the story for the reader on IO and navigates once it has a chapter list. If there
     * is no list, an error snackbar is shown instead. isOpeningReader drops repeated taps until
     * the finally block clears it.
     */
    private fun openReader(
        chapterId: String?,
        shouldNavigateToComment: Boolean,
        requireLogin: Boolean = true,
    ) {
        val storyDetail = currentStoryDetail ?: return
        if (isOpeningReader) return

        if (requireLogin && AppConfig.getInstance().userInfoModel == null) {
            viewModelScope.launch { _events.emit(StoryDetailShowLoginEvent) }
            return
        }

        isOpeningReader = true
        viewModelScope.launch {
            try {
                // readerStoryDetail may put a chapter-list load error into this holder. The error
                // is reported to Crashlytics, but navigation still proceeds as long as a chapter
                // list exists.
                val error = Ref.ObjectRef<Throwable?>()
                val readerStory = withContext(Dispatchers.IO) {
                    readerStoryDetail(
                        detail = storyDetail,
                        chapterListLoadError = error,
                    )
                }

                error.element?.let(FirebaseCrashlytics.getInstance()::recordException)
                if (readerStory.listChaptersModel != null) {
                    _events.emit(
                        StoryDetailNavigateToReaderEvent(
                            storyDetail = readerStory,
                            chapterId = chapterId,
                            shouldNavigateToComment = shouldNavigateToComment,
                            showAllContent = showAllContent,
                        ),
                    )
                } else {
                    _events.emit(StoryDetailShowSnackbarEvent(appContext.getString(R.string.error)))
                }
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (throwable: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(throwable)
                _events.emit(StoryDetailShowSnackbarEvent(appContext.getString(R.string.error)))
            } finally {
                isOpeningReader = false
            }
        }
    }

    /**
     * Combines the three lists, dropping repeated ids and keeping the first occurrence. The
     * story's own list therefore decides the status of a chapter that appears in several lists.
     */
    private fun hasAnyDownloadedChapter(): Boolean {
        val candidates = sequenceOf(
            currentStoryDetail?.listChaptersModel?.items.orEmpty(),
            topChapterListModel?.items.orEmpty(),
            allChapterListModel?.items.orEmpty()
        ).flatten().distinctBy { it.id }
        return candidates.any { chapter -> chapter.statusDownloadContent != ChapterReaderDisplay.STATUS_IDLE }
    }

    /**
     * At most one of the three actions can fire. The comment flag requires a blank chapter id. The
     * reader flag and the ask flag both require a chapter id and are split by the dialog argument.
     * Each flag is cleared after use.
     */
    private suspend fun emitInitialNavigationIfNeeded(storyDetail: StoryDetailModel) {
        if (shouldNavigateToCommentOnLoaded) {
            _events.emit(
                StoryDetailNavigateToCommentEvent(
                    storyId = storyDetail.id.orEmpty(),
                    writerId = storyDetail.writer?.id
                )
            )
            shouldNavigateToCommentOnLoaded = false
        }

        if (shouldNavigateToReaderOnLoaded) {
            val readyStoryDetail = withContext(Dispatchers.IO) {
                ReaderStoryDetailLambda(storyDetail, this@StoryDetailComposeViewModel)()
            }
            _events.emit(
                StoryDetailNavigateToReaderEvent(
                    storyDetail = readyStoryDetail,
                    chapterId = initialChapterId,
                    shouldNavigateToComment = initialShouldNavigateToComment,
                    showAllContent = showAllContent
                )
            )
            shouldNavigateToReaderOnLoaded = false
        }

        if (shouldAskReadNewChapterOnLoaded) {
            emitAskReadNewChapterDialogIfNeeded(storyDetail)
            shouldAskReadNewChapterOnLoaded = false
        }
    }

    /**
     * A story without an id returns its current list unchanged. Otherwise the choice is delegated
     * to resolveReaderChapterListModel with the cached lists. Its fetcher caches the full list
     * once it is loaded.
     */
    fun getReaderChapterListModel(
        storyDetail: StoryDetailModel,
        onFetchFailure: (Throwable) -> Unit = {}
    ): ListChaptersModel? {
        val storyId = storyDetail.id.orEmpty()
        if (storyId.isBlank()) {
            return storyDetail.listChaptersModel
        }
        return resolveReaderChapterListModel(
            chapterCount = storyDetail.numChapter,
            currentChapterListModel = storyDetail.listChaptersModel,
            topChapterListModel = topChapterListModel,
            allChapterListModel = allChapterListModel,
            isTopChapterListDescending = isTopChapterListDescending,
            showAllContent = showAllContent,
            fetchAllChapterListModel = {
                fetchAllChapterListModel(storyId).also { allChapterListModel = it }
            },
            onFetchFailure = onFetchFailure
        )
    }

    private suspend fun emitAskReadNewChapterDialogIfNeeded(storyDetail: StoryDetailModel) {
        val chapterId = initialChapterId ?: return
        val storyId = storyDetail.id.orEmpty()
        // Looks up the chapter's name in the full list, fetching and caching it if needed. Any
        // failure, or a chapter that is not found, yields a blank name and no dialog.
        val nextChapterName = runCatching {
            withContext(Dispatchers.IO) {
                val list = allChapterListModel ?: fetchAllChapterListModel(storyId)
                    .also { allChapterListModel = it }
                list.items.firstOrNull { it.id == chapterId }?.name.orEmpty()
            }
        }.getOrDefault("")

        if (nextChapterName.isBlank()) {
            return
        }

        _events.emit(
            StoryDetailShowAskReadNewChapterEvent(
                storyTitle = storyDetail.subject.orEmpty(),
                chapterTitle = nextChapterName,
                storyBookmark = currentStoryBookmark
            )
        )
    }

    // Falls back to the cached detail only while offline; otherwise the fetch error is rethrown.
    suspend fun fetchStoryDetailOrCached(storyId: String): StoryDetailModel {
        return try {
            fetchStoryDetail(storyId)
        } catch (networkError: Throwable) {
            // Example: a failed request while online rethrows the error, even if a cached copy
            // exists. Offline, a cached story with cached chapters is returned. Without them, the
            // original error is rethrown.
            if (InternetConnectionUtil.isCurrentInternetAvailable(appContext)) {
                throw networkError
            }

            loadCachedStoryDetail(storyId) ?: throw networkError
        }
    }

    /**
     * Only HTTP 404 and 403 get their own string resources. Every other HTTP code and every
     * non-HTTP error gets the same fixed message.
     */
    fun mapStoryDetailLoadErrorMessage(error: Throwable): String =
        when ((error as? HttpException)?.code()) {
            404 -> appContext.getString(R.string.error_story_detail_not_found)
            403 -> appContext.getString(R.string.error_story_detail_forbidden)
            else -> "ขณะนี้ไม่สามารถโหลดข้อมูลได้ กรุณาลองอีกครั้งในอีกสักครู่"
        }

    // Stores the status for HTTP 404 / 403 errors onto the cached story detail, if one exists.
    private fun cacheStoryErrorStatusIfNeeded(
        storyId: String,
        error: Throwable,
    ) {
        // Errors other than HTTP 404 and 403 return without touching the cache. Without a cached
        // detail for the story, nothing is written.
        val cachedStatus =
            when ((error as? HttpException)?.code()) {
                404 -> 0
                403 -> 2
                else -> return
            }
        val offline = PrefsOfflineContent()
        offline.loadStoryDetail(appContext, storyId)?.let { cached ->
            cached.status = cachedStatus
            offline.saveStoryDetail(appContext, cached)
        }
    }

    // Loads the story detail from the API and refreshes the story state kept by this view model.
    suspend fun fetchStoryDetail(storyId: String): StoryDetailModel {
        // Makes blocking Rx calls, so it must run off the main thread. load calls it inside
        // withContext(Dispatchers.IO). A failure of the info, description, stat or favorite-total
        // request propagates. The gold-writer flag, user state and rating fall back to defaults.
        val infoResp: ApiResult<StoryInfo> =
            CatalogV2API.apiService
                .getInfomationStoryDetail(storyId)
                .blockingGet()
        // Any failure, including one in converting the writer id, leaves the flag false.
        currentIsGoldWriter =
            try {
                val writerId: String = infoResp.data.writerId.toString()
                CatalogV2API.apiService.getProfileDetailAsync(writerId).data.isGoldMedalWriter
            } catch (_: Throwable) {
                false
            }

        val storyDescResp: StoryDescriptionNetwork =
            CatalogV2API.getStoryDescription(storyId)
                .blockingGet()
        val statFavResp: ApiResult<StoryStatInfo> =
            CatalogV2API.apiService.getStoryStatInfo(storyId).blockingGet()
        val favTotalResp: ApiResult<StatFavoriteTotalModel> =
            CatalogV2API.apiService.getFavoriteTotal(storyId).blockingGet()
        val userProfileId = AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: ""
        val melnevexId = UserStorage.melnevexIdOrNull
        // Without an melnevexId there is no network call. A failed call or null data also gives a
        // default state.
        val userStateInfo: StoryUserStateInfo =
            if (melnevexId != null) {
                try {
                    memberApi
                        .getStoryUserStateInfo(
                            "TUNWALAI_202",
                            melnevexId,
                            storyId,
                        ).blockingGet()
                        .data ?: StoryUserStateInfo()
                } catch (_: Throwable) {
                    StoryUserStateInfo()
                }
            } else {
                StoryUserStateInfo()
            }
        val ratingInfo: RatingStatsModel? =
            try {
                CatalogV2API.apiService.getRatingInfront(storyId).blockingGet().data
            } catch (_: Throwable) {
                null
            }

        // Besides building the model, this resets the per-story state. That covers access,
        // paywall, bookmark, sort, filter and delete mode, and the cached full list.
        // fetchTopChapterListModel also sets isTopChapterListDescending.
        currentReadingAccess = fetchReadingAccess(storyId)
        currentPaywallInfo = fetchPaywallInfo(storyId)
        currentListReadInfo = UserPref.getReadInformation(appContext, userProfileId, storyId)
        currentStoryBookmark = fetchStoryBookmark(storyId, userProfileId)
        currentBookmarkedChapterId = currentStoryBookmark?.chapterId
        currentSortMode = ListChaptersModel.SortMode.Latest(TOP_CHAPTER_PAGE_SIZE)
        showAllContent = true
        isChapterDeleteMode = false
        allChapterListModel = null
        topChapterListModel = fetchTopChapterListModel(storyId)
        currentAiCharacters = fetchAiCharacters(storyId)
        currentEbookPromotions = fetchEbookPromotions(storyId)
        // Promotions come with their total item count as a Pair.
        val (pintoEbooks, pintoTotal) = fetchPintoPromotions(storyId)
        currentPintoPromotions = pintoEbooks
        currentPintoTotalItems = pintoTotal

        val model = StoryDetailModel()
        // The chapter count comes from the stats response.
        model.numChapter = statFavResp.data.chapters.toInt()
        storyDescResp.segments?.let { model.segments = it }
        storyDescResp.htmlContent?.let { model.detail = it }
        model.setStoryInformation(infoResp.data)
        statFavResp.data.parseToStatistic().let { model.setStatisics(it) }
        model.isFavorite = userStateInfo.isFavorite
        model.totalFav = favTotalResp.data.value
        ratingInfo?.let { model.setRating(it) }

        // The story's list and topChapterListModel are the same instance. A status change made
        // through one is seen through the other.
        model.listChaptersModel = topChapterListModel
        currentUserState = userStateInfo
        return model
    }

    // Loads the story detail and its chapters from the offline cache; returns null if either is missing.
    suspend fun loadCachedStoryDetail(storyId: String): StoryDetailModel? {
        currentIsGoldWriter = false

        val offline = PrefsOfflineContent()
        val model: StoryDetailModel = offline.loadStoryDetail(appContext, storyId) ?: return null
        // A failure reading the offline database counts as no chapters. With no chapters the
        // method returns null, so fetchStoryDetailOrCached rethrows the network error.
        val cachedChapters =
            runCatching { ContentOfflineManager.instant.getAllChaptersFromStoryId(storyId) }
                .getOrDefault(emptyList())
                .map { it.toChapterModel() }
        if (cachedChapters.isEmpty()) return null

        val topList = ListChaptersModel()
        topList.items = cachedChapters.toMutableList()
        val userProfileId = AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: ""
        // Offline, the values that need the network are cleared. The read history and bookmark are
        // still looked up, and the favorite flag comes from the cached model.
        currentReadingAccess = emptyMap()
        currentPaywallInfo = null
        currentListReadInfo = UserPref.getReadInformation(appContext, userProfileId, storyId)
        currentStoryBookmark = fetchStoryBookmark(storyId, userProfileId)
        currentBookmarkedChapterId = currentStoryBookmark?.chapterId
        currentUserState = StoryUserStateInfo().apply { isFavorite = model.isFavorite }
        currentSortMode = ListChaptersModel.SortMode.Latest(TOP_CHAPTER_PAGE_SIZE)
        allChapterListModel = null
        topChapterListModel = topList
        isTopChapterListDescending = false
        showAllContent = true
        isChapterDeleteMode = false
        currentAiCharacters = emptyList()
        currentEbookPromotions = emptyList()
        currentPintoPromotions = emptyList()
        currentPintoTotalItems = 0

        model.listChaptersModel = topList
        // Example: a cached count of 0 with 8 cached chapters becomes 8. A positive cached count
        // is kept even if fewer chapters are cached.
        if (model.numChapter <= 0) model.numChapter = topList.items.size
        return model
    }

    /**
     * Writes the story as JSON to "<storyId>.ob" in the app's files directory, replacing any
     * earlier file. A story without an id is not written.
     */
    fun saveReaderStoryDetailCache(storyDetail: StoryDetailModel) {
        val storyId = storyDetail.id ?: return
        val json = StoryGsonBuilder().create().toJson(storyDetail)
        val cacheFile = File(appContext.filesDir, "$storyId.ob")
        FileUtils.write(cacheFile, json, Charset.forName("utf-8"))
    }

    /**
     * Builds the success state from the story and the fields cached here. Every handler calls it
     * after changing a field, so a new input for the screen has to be passed from here to show up.
     */
    fun mapCurrentUiState(storyDetail: StoryDetailModel): StoryDetailSuccessUiState {
        return StoryDetailComposeUiModelMapper.map(
            context = appContext,
            storyDetail = storyDetail,
            sortMode = currentSortMode,
            isAlreadyRead = currentBookmarkedChapterId != null || (currentListReadInfo?.count() ?: 0) > 0,
            canReview = canReviewStory(),
            bookmarkedChapterId = currentBookmarkedChapterId,
            isLiked = currentUserState.isLike,
            readingAccess = currentReadingAccess,
            paywallInfo = currentPaywallInfo,
            listReadInfo = currentListReadInfo,
            isLoggedIn = !UserStorage.melnevexIdOrNull.isNullOrBlank(),
            aiCharacters = currentAiCharacters,
            ebookPromotions = currentEbookPromotions,
            pintoPromotions = currentPintoPromotions,
            pintoTotalItems = currentPintoTotalItems,
            tipUiModel = currentTipUiModel,
            isStoryOwner = storyDetail.writer?.melnevexNumericId == UserStorage.melnevexIdOrNull,
            shouldShowAds = shouldShowAds(),
            isChapterDeleteMode = isChapterDeleteMode,
            allDownloadProgressFraction = allDownloadProgressFraction,
            shouldShowSupportMessagePopup = shouldShowSupportMessagePopup,
            hasOwnerReview = currentOwnerReview != null,
            shouldShowAiCoverMask = AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(appContext, storyDetail.isImageAiGenerated),
            shouldShowAiCoverBadge = AiGeneratedCoverDisplayHelper.shouldShowAiBadge(appContext, storyDetail.isImageAiGenerated, true),
            isGoldWriter = currentIsGoldWriter
        )
    }

    private suspend fun fetchStoryTipUiModelIfAllowed(storyDetail: StoryDetailModel): StoryDetailTipUiModel? {
        // StoryDetailTipVisibilityResolver decides from the paid-chapter and allow-tip flags. When
        // it says no, no tip request is made.
        if (!StoryDetailTipVisibilityResolver.shouldFetchTip(storyDetail.hasPaidChapter, storyDetail.allowTip)) {
            return null
        }
        return fetchStoryTipUiModel(storyDetail.id)
    }

    // Loads the three tip sections in parallel; any failure yields no tip model.
    private suspend fun fetchStoryTipUiModel(storyId: String?): StoryDetailTipUiModel? {
        return runCatching {
            // The three requests run concurrently. Inside coroutineScope, one failure cancels the
            // others, and runCatching turns it into a null tip model. The signed-in user's ids are
            // passed so the mapper can pick out the current user.
            coroutineScope {
                val tipsDeferred = async { TipItemsLambda(this@StoryDetailComposeViewModel, storyId.orEmpty())() }
                val topUsersDeferred = async { TopUsersLambda(this@StoryDetailComposeViewModel, storyId.orEmpty())() }
                val topChaptersDeferred = async { TopChaptersLambda(this@StoryDetailComposeViewModel, storyId.orEmpty())() }
                StoryDetailTipUiModelMapper.map(
                    tipItems = tipsDeferred.await(),
                    topUsers = topUsersDeferred.await(),
                    topChapters = topChaptersDeferred.await(),
                    currentUserIds = setOfNotNull(UserStorage.melnevexIdOrNull, UserStorage.memberIdOrNull)
                )
            }
        }.getOrNull()
    }

    private suspend fun emitMatureWarningIfNeeded(storyDetail: StoryDetailModel) {
        if (shouldShowMatureWarning(storyDetail)) {
            _events.emit(StoryDetailShowMatureWarningEvent)
        }
    }

    private suspend fun emitAddToLibraryPromptIfNeeded(storyDetail: StoryDetailModel) {
        // Prompts only a logged-in user, for a story with a non-blank id that is not a favorite,
        // and only if the prompt has not been recorded as shown for this story.
        val storyId = storyDetail.id?.takeIf { it.isNotBlank() } ?: return
        if (AppConfig.getInstance().userInfoModel == null || storyDetail.isFavorite) return
        if (UserPref.isModalAlreadyShown(appContext, storyId)) return
        _events.emit(StoryDetailShowAddToLibraryPromptEvent)
    }

    // Returns the promoted Pinto ebooks with their total count, or an empty result on failure.
    private fun fetchPintoPromotions(storyId: String): Pair<List<PintoNodeEbookDetail>, Int> {
        return runCatching {
            // Requests the first page of 10 items. The server's totalItems may exceed the number
            // of items listed. With no ids, no detail request is made and the total becomes 0.
            val data = CatalogV2API.apiService.getPintoStory(storyId, 1, 10).blockingGet().data
            val pintoIds = data.items.map { it.id }
            if (pintoIds.isEmpty()) {
                emptyList<PintoNodeEbookDetail>() to 0
            } else {
                fetchPintoPromotionDetails(pintoIds) to data.totalItems
            }
        }.getOrDefault(emptyList<PintoNodeEbookDetail>() to 0)
    }

    /**
     * Converts each API chapter and attaches its statistics by id, passing null when there are
     * none. It merges the chapter's offline row, which also writes that row back to the database.
     * A failed offline lookup is treated as no downloads.
     */
    private fun mapChapterListModel(
        storyId: String,
        chapters: List<StoryChapterV2>,
        chapterStats: Map<Int, ChapterStatisticInfo>
    ): ListChaptersModel {
        val offlineChapters = runCatching {
            ContentOfflineManager.instant.getAllChaptersFromStoryId(storyId)
        }.getOrDefault(emptyList())

        return ListChaptersModel().apply {
            items = chapters.map { chapter ->
                chapter.parseToChapterModel().apply {
                    setStatisticFromV2(chapterStats[chapter.id])
                    mergeOfflineChapterState(this, offlineChapters.firstOrNull { it.id == this.id })
                }
            }.toMutableList()
        }
    }

    /**
     * Logged-out users never see the warning. Otherwise it shows for mature stories until this
     * user has stored the opt-out.
     */
    private fun shouldShowMatureWarning(storyDetail: StoryDetailModel): Boolean {
        val userId = currentUserMelnevexNumericId() ?: return false
        return storyDetail.isMatureContent && !UserPref.isDisableMature(appContext, userId)
    }

    /**
     * Needs a non-blank support message and a signed-in user. It is withheld while the mature
     * warning applies, so the two dialogs never show together.
     */
    private fun canShowSupportMessagePopup(storyDetail: StoryDetailModel): Boolean {
        if (storyDetail.supportMessage.isNullOrBlank()) return false
        currentUserMelnevexNumericId() ?: return false
        return !shouldShowMatureWarning(storyDetail)
    }

    private fun currentUserMelnevexNumericId(): String? {
        return AppConfig.getInstance().userInfoModel
            ?.authorizeModel
            ?.melnevexNumericId
            ?.takeIf { it.isNotBlank() }
    }

    private fun shouldShowAds(): Boolean {
        val userInfoModel = AppConfig.getInstance().userInfoModel
        // True when there is no user info or the user is not ad-free. Ads also need the
        // chapter-list ad position to be enabled.
        val isVip = userInfoModel?.isDisableAds?.not() ?: true
        return isVip && PositionAdsCheckInfo.isEnableObAdsChapterListPosition(appContext)
    }

    /**
     * Missing user info is stored as not ad-free, matching how onSessionResumed reads the current
     * status.
     */
    private fun recordCurrentSessionSnapshot() {
        lastObservedMelnevexId = UserStorage.melnevexIdOrNull
        lastObservedIsVip = AppConfig.getInstance().userInfoModel?.isDisableAds ?: false
    }

    /**
     * Section sequence and name are added only for home, section or exclusive sources, and only
     * when the bundle's sequence is neither null nor zero.
     */
    private fun trackAmplitudeViewStoryDetail(storyDetail: StoryDetailModel) {
        val amplitudeEvent = AmplitudeTrackingController.AmplitudeViewStoryDetail(
            contentId = storyDetail.id ?: "",
            authorId = storyDetail.writer?.melnevexNumericId ?: "",
            contentType = storyDetail.storyType ?: "novel",
            category = storyDetail.groupId?.toIntOrNull() ?: 0,
            totalChapter = storyDetail.numChapter,
            hasPaidChapter = storyDetail.hasPaidChapter,
            isEnd = storyDetail.isEnd,
            eventSource = eventSource,
            recommend = recommend,
            profileSectionType = amplitudeExtraBundle?.profileSectionType?.id,
            isFlashSale = FlashSaleUtils.checkActiveStoryDetailFlashSale(storyDetail.flashSale)
        )

        val eventProperties = amplitudeEvent.toJSONObject()
        if (shouldTrackSectionSource()) {
            val seq = amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence
            if (!seq.isNullOrZero()) {
                eventProperties.setSectionSequence(
                    amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence
                )
                eventProperties.addSectionName(
                    amplitudeExtraBundle?.viewStoryDetailBundle?.sectionName
                )
            }
        }
        AmplitudeTrackingController.trackEvent(
            "view_story_detail",
            eventProperties
        )
    }

    /**
     * The values are passed on under different names. extraContentId becomes recommend, and
     * extraPosition replaces the stored event source when it is non-null. onFavoriteClick passes
     * the popup recommend value and the novel-detail source.
     */
    private fun trackAmplitudeAddBookToLibrary(
        model: StoryDetailModel,
        extraContentId: String?,
        extraPosition: String?,
    ) {
        val amplitudeEvent = AmplitudeTrackingController.AmplitudeAddBookToLibrary(
            contentId = model.id ?: "",
            authorId = model.writer?.melnevexNumericId ?: "0",
            contentType = model.storyType ?: "novel",
            category = model.groupId?.toIntOrNull() ?: 0,
            totalChapter = model.numChapter,
            hasPaidChapter = model.hasPaidChapter,
            isEnd = model.isEnd,
            eventSource = extraPosition ?: eventSource,
            recommend = extraContentId,
            isFlashSale = FlashSaleUtils.checkActiveStoryDetailFlashSale(model.flashSale)
        )

        val eventProperties = amplitudeEvent.toJSONObject()
        AmplitudeTrackingController.trackEvent(
            "add_book_to_library",
            eventProperties
        )
    }

    private fun shouldTrackSectionSource(): Boolean {
        return eventSource == AmplitudeTrackingController.EventSource.HOME.source ||
                eventSource == AmplitudeTrackingController.EventSource.SECTION.source ||
                eventSource == AmplitudeTrackingController.EventSource.EXCLUSIVE_ONLYAT.source ||
                eventSource == AmplitudeTrackingController.EventSource.EXCLUSIVE_LEADTIME.source
    }

    private suspend fun fetchOwnerStoryReview(storyId: String): ReviewInfoResponseModel? {
        val userId = UserStorage.melnevexIdOrNull ?: return null
        // A review with id 0, no name and no description is treated as having no review. So is an
        // error or a loading result. A logged-out user makes no request.
        return when (val result = readProgressRepository.getMyReview(userId, storyId)) {
            is Result.Success -> result.data.takeIf { review ->
                review.id != 0L ||
                    !review.name.isNullOrEmpty() ||
                    !review.description.isNullOrEmpty()
            }
            is Result.Error -> null
            Result.Loading -> null
        }
    }

    private suspend fun fetchAiCharacters(storyId: String): List<CharacterReferenceResponseModel> {
        return when (val result = getCharacterRefByStoryIdUseCase.invoke(storyId)) {
            is DomainResult.Success -> result.data
            is DomainResult.Failure -> emptyList()
        }
    }

    private fun fetchEbookPromotions(storyId: String): List<EbookInStoryInfo> {
        // A non-numeric story id returns nothing without a request. A missing or non-numeric
        // account id is sent as 0. Up to five ebooks are requested, and any failure gives an empty
        // list.
        val storyIdInt = storyId.toIntOrNull() ?: return emptyList()
        val melnevexId = UserStorage.melnevexIdOrNull?.toIntOrNull() ?: 0
        return runCatching {
            EbookWriterAPI.getInstance().service
                .getEbookInStory(storyIdInt, melnevexId, 0, 5)
                .map { it.data?.items ?: emptyList() }
                .blockingGet()
        }.getOrElse { emptyList() }
    }

    private fun fetchPintoPromotionDetails(pintoIds: List<String>): List<PintoNodeEbookDetail> {
        // The ids are inserted as a JSON array, for example ["a","b"], into the GraphQL variables
        // as the whitelist filter. A failed request gives an empty list.
        val idsArray = JSONArray(pintoIds)
        val dataModel = DataModal(
            "query (\$filter: EbooksFilter)" +
                "{ ebooks (filter: \$filter) { edges { node " +
                "{ _id webUrl title coverImageUrl authorNames originalPriceThb priceThb " +
                "webUrl discountRatio discount { endedAt } description } } } }",
            "{ \"filter\": { \"whitelistIds\" : $idsArray } }"
        )
        return runCatching {
            val response = PintoCrossSaleApi.getApiService()
                .pathQueryManyPinto(dataModel)
                .blockingGet()
            response.data.ebooks.edges
        }.getOrElse { emptyList() }
    }

    /**
     * Loads the current user's reading access for [storyId]. Empty when no user is
     * signed in or the call fails.
     */
    internal fun fetchReadingAccess(storyId: String): Map<String, ReadingAccessInfo> {
        val melnevexId = UserStorage.melnevexIdOrNull ?: return emptyMap()
        return runCatching {
            with(MemberAPI) { memberApi.getReadingAccess(melnevexId, storyId) }.blockingGet() ?: emptyMap()
        }.getOrElse { emptyMap() }
    }

    /**
     * Loads paywall info for [storyId]. Null when no user is signed in, the call fails,
     * or the paywall covers no more than one chapter.
     */
    internal fun fetchPaywallInfo(storyId: String): PaywallInfo? {
        val melnevexId = UserStorage.melnevexIdOrNull ?: return null
        return runCatching {
            val info = memberApi.inquiryPaywall(melnevexId, storyId).blockingGet()?.data
            // Only surface the paywall when it covers several chapters.
            info?.takeIf {
                it.chapterCount > 1
            }
        }.getOrNull()
    }

    /**
     * Overwrites the purchase flag in all three lists. A chapter missing from the map, or with
     * non-Permanent access, becomes not purchased. A list shared by the story and the first page
     * is simply processed twice.
     */
    fun syncPurchasedStatus(readingAccess: Map<String, ReadingAccessInfo>) {
        val allLists = listOfNotNull(
            currentStoryDetail?.listChaptersModel,
            topChapterListModel,
            allChapterListModel,
        )
        for (list in allLists) {
            for (c in list.items) {
                c.isPurchased = readingAccess[c.id.orEmpty()] is ReadingAccessInfo.Permanent
            }
        }
    }

    private suspend fun fetchStoryBookmark(storyId: String, userProfileId: String): StoryBookmarkModel? {
        // Without an melnevex id this returns null without making a request.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return null
        // If the request fails, the last-read value stored locally is used instead. It is combined
        // with the numeric story id (0 if not numeric), and a non-numeric stored value gives null.
        return try {
            val response = memberApi.getStoryBookmark(melnevexId, storyId)
            response.data
        } catch (e: Throwable) {
            // Fall back to the locally stored last-read chapter
            UserPref.getLastRead(appContext, userProfileId, storyId)
                ?.toIntOrNull()
                ?.let { StoryBookmarkModel(it, storyId.toIntOrNull() ?: 0) }
        }
    }

    /**
     * First keeps the given order. Latest reverses and keeps the first length items, or all of
     * them when length is null. Example: with 120 chapters, Latest(50) gives the last 50, newest
     * first. Group returns a clamped slice: start 100 with length 50 gives 20 chapters, and a
     * start past the end gives none.
     */
    private fun arrangeChapters(
        chapters: List<ChapterModel>,
        sortMode: ListChaptersModel.SortMode,
    ): List<ChapterModel> {
        if (chapters.isEmpty()) return emptyList()
        return when (sortMode) {
            is ListChaptersModel.SortMode.First -> chapters
            is ListChaptersModel.SortMode.Latest -> {
                val reversed = chapters.asReversed()
                sortMode.length?.let { reversed.take(it) } ?: reversed
            }

            is ListChaptersModel.SortMode.Group -> chapters.subList(
                sortMode.start.coerceAtMost(chapters.size),
                (sortMode.start + sortMode.length).coerceAtMost(chapters.size),
            )
        }
    }

    /**
     * Makes two blocking requests: the descending first page and its statistics. It marks the
     * cached page as descending before mapping.
     */
    internal fun fetchTopChapterListModel(storyId: String): ListChaptersModel {
        val chapterList =
            CatalogV2API.getApiService().getTopStoryChaptersByDescending(storyId)
                .map { it.data.items }
                .blockingGet()
        val chapterStat =
            CatalogV2API.getApiService().getTopChapterStatisticByDescending(storyId)
                .map { Companion.fetchTopChapterListModel(it) }
                .blockingGet()
        isTopChapterListDescending = true
        return mapChapterListModel(
            storyId = storyId,
            chapters = chapterList,
            chapterStats = chapterStat,
        )
    }

    /**
     * Makes two blocking requests for the whole story: the chapters and their statistics. Offline
     * state is merged in by mapChapterListModel.
     */
    internal fun fetchAllChapterListModel(storyId: String): ListChaptersModel {
        val chapterList = CatalogV2API.getApiService().getStoryChaptersV2All(storyId).map { it.data.items }.blockingGet()

        val chapterStat = CatalogV2API
            .getApiService()
            .getChapterAllStatistic(storyId)
            .map { Companion.fetchAllChapterListModel(it) }
            .blockingGet()

        return mapChapterListModel(
            storyId = storyId,
            chapters = chapterList,
            chapterStats = chapterStat,
        )
    }

    private fun applyOfflineChapterStates(
        chapterList: ListChaptersModel,
        offlineChapters: List<DbChapterReaderInfo>,
    ) {
        for (item in chapterList.items) {
            val offlineChapter = offlineChapters.find { it.id == item.id }
            applyOfflineChapterState(item, offlineChapter)
        }
    }

    /**
     * Sets the purchase flags from currentReadingAccess and returns the same instance.
     */
    internal fun applyPurchasedStatusFromReadingAccess(chapterList: ListChaptersModel): ListChaptersModel {
        for (item in chapterList.items) {
            item.isPurchased = currentReadingAccess[item.id.orEmpty()] is ReadingAccessInfo.Permanent
        }
        return chapterList
    }

    /**
     * Only chapters that already have an offline row are updated, and their adjusted rows are
     * saved again. If the story has no offline rows, nothing happens.
     */
    fun updateChapterListToOfflineDatabase(
        storyId: String,
        chapters: List<ChapterModel>,
    ) {
        val allChaptersFromStoryId =
            ContentOfflineManager.instant.getAllChaptersFromStoryId(storyId)
        if (allChaptersFromStoryId.isEmpty()) return

        for (chapter in chapters) {
            val offlineChapter = allChaptersFromStoryId.find { it.id == chapter.id }
            if (offlineChapter != null) {
                applyOfflineChapterState(chapter, offlineChapter)
                ContentOfflineManager.instant.db.metaChapterDao().insertOne(offlineChapter)
            }
        }
    }

    /**
     * Applies the database states to every cached list. With the filter on, the full list is used
     * when loaded, so downloaded chapters beyond the first page are included. If reading the
     * database fails, each chapter becomes idle and not completely downloaded.
     */
    fun refreshOfflineChapterStates(
        storyId: String,
        currentChapterListModel: ListChaptersModel?,
    ): ListChaptersModel? {
        if (currentChapterListModel == null) return null

        val offlineChapters = try {
            ContentOfflineManager.instant.getAllChaptersFromStoryId(storyId)
        } catch (e: Throwable) {
            emptyList()
        }

        topChapterListModel?.let { applyOfflineChapterStates(it, offlineChapters) }
        allChapterListModel?.let { applyOfflineChapterStates(it, offlineChapters) }
        applyOfflineChapterStates(currentChapterListModel, offlineChapters)

        val chapterListWithOffline = if (showAllContent) {
            currentChapterListModel
        } else {
            allChapterListModel ?: currentChapterListModel
        }
        return filterDisplayedChapters(chapterListWithOffline)
    }

    /**
     * Applies the offline state and then saves the updated row, because applyOfflineChapterState
     * changes the row's status and purchase flag too.
     */
    fun mergeOfflineChapterState(
        chapter: ChapterModel,
        cache: DbChapterReaderInfo?,
    ) {
        applyOfflineChapterState(chapter, cache)
        if (cache != null) {
            ContentOfflineManager.instant.db.metaChapterDao().insertOne(cache)
        }
    }

    fun applyOfflineChapterState(
        chapter: ChapterModel,
        cache: DbChapterReaderInfo?,
    ) {
        chapter.isCompleteDownload = cache?.isCompleteDownload ?: false
        // A complete download whose download time matches the chapter's update time is DOWNLOADED.
        // A different time is UPDATE, and the status is written into the row as well. Otherwise
        // the row's own status is kept, or IDLE when there is no row.
        chapter.statusDownloadContent =
            if (chapter.isCompleteDownload == true && cache?.downloadAt != null &&
                DateUtils.parseDateStringToISO8601(cache.downloadAt) ==
                DateUtils.parseDateStringToISO8601(chapter.update)
            ) {
                cache.statusDownloadContent = ChapterReaderDisplay.STATUS_DOWNLOADED
                ChapterReaderDisplay.STATUS_DOWNLOADED
            } else if (chapter.isCompleteDownload == true && cache?.downloadAt != null &&
                DateUtils.parseDateStringToISO8601(cache.downloadAt) !=
                DateUtils.parseDateStringToISO8601(chapter.update)
            ) {
                cache.statusDownloadContent = ChapterReaderDisplay.STATUS_UPDATE
                ChapterReaderDisplay.STATUS_UPDATE
            } else {
                cache?.statusDownloadContent ?: ChapterReaderDisplay.STATUS_IDLE
            }
        // The row receives the chapter's purchase flag, so saving it later stores the current
        // purchase state.
        if (cache != null) cache.isPurchased = chapter.isPurchased
        chapter.localImagePath = cache?.localImagePath
        chapter.downloadAt = cache?.downloadAt
    }
}
