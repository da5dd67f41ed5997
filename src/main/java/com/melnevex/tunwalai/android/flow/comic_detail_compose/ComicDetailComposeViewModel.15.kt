package com.melnevex.tunwalai.android.flow.comic_detail_compose

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.ai_character.CharacterReferenceResponseModel
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.shared.models.v2.chapter.ChapterStatisticInfo
import com.melnevex.shared.models.v2.story.StoryChapterV2
import com.melnevex.shared.models.v2.story.StoryUserStateInfo
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowAddToLibraryPromptEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowMatureWarningEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.mapper.ComicDetailComposeUiModelMapper
import com.melnevex.tunwalai.android.flow.comic_detail_compose.mapper.ComicDetailTipUiModelMapper
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.comic_detail_compose.tip.ComicDetailTipUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.tip.ComicDetailTipVisibilityResolver
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.core.component.KoinComponent

@StabilityInferred(parameters = 0)
class ComicDetailComposeViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    companion object

    private val appContext = application.applicationContext
    private var shouldShowSupportMessagePopup = false

    /**
     * No replay and no buffer: an event emitted while nothing collects is dropped, and emit
     * suspends until every active collector has received it.
     */
    private val _events = MutableSharedFlow<ComicDetailEvent>()
    private var currentBookmarkedChapterId: Int? = null
    private var currentTipUiModel: ComicDetailTipUiModel? = null
    private var currentPaywallInfo: PaywallInfo? = null
    private var currentEbookPromotions: List<EbookInStoryInfo> = emptyList()
    private var currentPintoPromotions: List<PintoNodeEbookDetail> = emptyList()
    private var currentPintoTotalItems: Int = 0
    private var currentListReadInfo: ListReadedInfo? = null
    private var currentOwnerReview: ReviewInfoResponseModel? = null
    private var currentAiCharacters: List<CharacterReferenceResponseModel> = emptyList()
    private var currentSortMode: ListChaptersModel.SortMode = ListChaptersModel.SortMode.OLDEST_TO_NEWEST
    private var isChapterDeleteMode = false

    /**
     * Must be assigned before mapCurrentUiState runs, since that reads isLike and would throw on
     * an unset lateinit.
     */
    private lateinit var currentUserState: StoryUserStateInfo
    private var currentReadingAccess: Map<String, ReadingAccessInfo> = emptyMap()
    private var allDownloadProgressFraction: Float? = null

    /**
     * Builds the whole screen state from the cached fields, so each of them should be updated
     * before this is called again. hasReadChapter is true when a bookmark exists or any read
     * record is present.
     */
    fun mapCurrentUiState(storyDetailModel: StoryDetailModel): ComicDetailSuccessUiState {
        return ComicDetailComposeUiModelMapper.map(
            context = appContext,
            storyDetailModel = storyDetailModel,
            sortMode = currentSortMode,
            hasReadChapter = currentBookmarkedChapterId != null || (currentListReadInfo?.count() ?: 0) > 0,
            canReviewStory = canReviewStory(),
            currentBookmarkedChapterId = currentBookmarkedChapterId,
            isStoryLiked = currentUserState.isLike,
            readingAccessMap = currentReadingAccess,
            paywallInfo = currentPaywallInfo,
            listReadInfo = currentListReadInfo,
            isUserLoggedIn = UserStorage.getMelnevexIdOrNull().isNullOrBlank().not(),
            aiCharacters = currentAiCharacters,
            ebookPromotions = currentEbookPromotions,
            pintoPromotions = currentPintoPromotions,
            currentPintoTotalItems = currentPintoTotalItems,
            tipUiModel = currentTipUiModel,
            isOwner = storyDetailModel.writer?.melnevexNumericId == UserStorage.getMelnevexIdOrNull(),
            shouldShowAds = shouldShowAds(),
            isChapterDeleteMode = isChapterDeleteMode,
            allDownloadProgressFraction = allDownloadProgressFraction,
            shouldShowSupportMessagePopup = shouldShowSupportMessagePopup,
            isReviewed = currentOwnerReview != null,
            shouldShowAiCoverMask = AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(
                context = appContext,
                isImageAiGenerated = storyDetailModel.isImageAiGenerated
            ),
            shouldShowAiBadge = AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                context = appContext,
                isImageAiGenerated = storyDetailModel.isImageAiGenerated,
                isComicStory = true
            )
        )
    }

    suspend fun fetchStoryTipUiModelIfAllowed(storyDetailModel: StoryDetailModel): ComicDetailTipUiModel? {
        val shouldFetchTip = ComicDetailTipVisibilityResolver.shouldFetchTip(
            hasPaidChapter = storyDetailModel.hasPaidChapter,
            allowTip = storyDetailModel.allowTip
        )
        // When tips are not allowed, no request is made and the tip section gets null.
        if (!shouldFetchTip) return null
        return fetchStoryTipUiModel(storyDetailModel.id)
    }

    /**
     * The three requests run concurrently. If any one fails, the scope cancels the others and the
     * whole result becomes null, never a partial model.
     */
    suspend fun fetchStoryTipUiModel(storyId: String?): ComicDetailTipUiModel? {
        return runCatching {
            coroutineScope {
                val tipItemsDeferred = async { fetchTipItems(storyId) }
                val topUserDeferred = async { fetchTopUsers(storyId) }
                val topHonorsDeferred = async { fetchTopChapters(storyId) }

                val tipItems = tipItemsDeferred.await()
                val topUserPage = topUserDeferred.await()
                val topHonorsPage = topHonorsDeferred.await()

                // setOfNotNull drops missing IDs, so a logged-out user passes an empty set.
                ComicDetailTipUiModelMapper.map(
                    tipItems = tipItems,
                    topUserPage = topUserPage,
                    topHonorsPage = topHonorsPage,
                    currentUserIdentifiers = setOfNotNull(UserStorage.getMelnevexIdOrNull(), UserStorage.getMemberIdOrNull())
                )
            }
        }.getOrNull()
    }

    /**
     * blockingGet blocks the calling thread until the response arrives. Only the first page of up
     * to 10 IDs is loaded, while the second value is the server's total, which can be larger, e.g.
     * 10 items with a total of 25.
     */
    fun fetchPintoPromotions(storyId: String): Pair<List<PintoNodeEbookDetail>, Int> {
        return runCatching {
            val pintoListResponse = CatalogV2API.getApiService()
                .getPintoStory(storyId = storyId, page = 1, limit = 10)
                .blockingGet()

            val pintoListModel = pintoListResponse.data
            val pintoIds = pintoListModel.items.map { it.id }
            // The return inside runCatching exits the function, so no detail request is made for
            // an empty list.
            if (pintoIds.isEmpty()) return Pair(emptyList(), 0)

            val pintoEbookDetailInfos = fetchPintoPromotionDetails(pintoIds)

            Pair(pintoEbookDetailInfos, pintoListModel.totalItems)
        }.getOrDefault(Pair(emptyList(), 0))
    }

    fun mapChapterListModel(
        storyId: String,
        chapters: List<StoryChapterV2>,
        chapterStatistics: Map<Int, ChapterStatisticInfo>
    ): ListChaptersModel {
        // A failing offline lookup falls back to an empty list, and chapters are then shown
        // without offline state.
        val cachedChapters = runCatching { ContentComicOfflineManager.instant.getAllChaptersFromStoryId(storyId) }
            .getOrDefault(emptyList())
        return ListChaptersModel().apply {
            items = chapters.map { chapter ->
                val chapterModel = chapter.parseToChapterModel()
                // A chapter with no statistics entry receives null.
                chapterModel.setStatisticFromV2(chapterStatistics[chapter.id])
                mergeOfflineChapterState(
                    chapter = chapterModel,
                    cache = cachedChapters.firstOrNull { cached -> cached.id == chapterModel.id }
                )
                chapterModel
            }.toMutableList()
        }
    }

    suspend fun emitMatureWarningIfNeeded(storyDetailModel: StoryDetailModel) {
        if (shouldShowMatureWarning(storyDetailModel)) {
            _events.emit(ComicDetailShowMatureWarningEvent)
        }
    }

    suspend fun emitAddToLibraryPromptIfNeeded(storyDetailModel: StoryDetailModel) {
        // No prompt for a null or blank id, a logged-out user, a story already in favorites, or
        // one whose prompt was already shown.
        val storyId = storyDetailModel.id?.takeIf { it.isNotBlank() } ?: return
        if (AppConfig.getInstance().userInfoModel == null) return
        if (storyDetailModel.isFavorite) return
        if (UserPref.isModalAlreadyShown(appContext, storyId)) return
        _events.emit(ComicDetailShowAddToLibraryPromptEvent)
    }

    fun shouldShowMatureWarning(storyDetailModel: StoryDetailModel): Boolean {
        // Logged-out users never get the mature warning, whatever the story's flag.
        val currentUserId = currentUserMelnevexNumericId() ?: return false
        return storyDetailModel.isMatureContent && !UserPref.isDisableMature(appContext, currentUserId)
    }

    /**
     * Requires a non-blank message and a logged-in user, and never offered while the mature
     * warning applies.
     */
    fun canShowSupportMessagePopup(storyDetailModel: StoryDetailModel): Boolean {
        val supportMessage = storyDetailModel.supportMessage
        if (supportMessage.isNullOrBlank()) return false
        if (currentUserMelnevexNumericId() == null) return false
        return !shouldShowMatureWarning(storyDetailModel)
    }

}
