package com.melnevex.tunwalai.android.flow.story_detail_compose

import android.app.Application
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
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowAddToLibraryPromptEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowMatureWarningEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.mapper.StoryDetailComposeUiModelMapper
import com.melnevex.tunwalai.android.flow.story_detail_compose.mapper.StoryDetailTipUiModelMapper
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.story_detail_compose.tip.StoryDetailTipUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.tip.StoryDetailTipVisibilityResolver
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import java.io.File
import java.nio.charset.Charset
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import org.apache.commons.io.FileUtils
import org.koin.core.component.KoinComponent

class StoryDetailComposeViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    companion object

    private val appContext = application.applicationContext
    /**
     * With no replay or buffer, emit suspends until every collector takes the event, and an event
     * emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<StoryDetailEvent>()
    /**
     * These lateinit fields are read by mapCurrentUiState. Calling it before they are assigned
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var currentSortMode: ListChaptersModel.SortMode
    private lateinit var currentUserState: StoryUserStateInfo
    private lateinit var currentReadingAccess: Map<String, ReadingAccessInfo>
    private lateinit var currentAiCharacters: List<CharacterReferenceResponseModel>
    private lateinit var currentEbookPromotions: List<EbookInStoryInfo>
    private lateinit var currentPintoPromotions: List<PintoNodeEbookDetail>

    private var currentOwnerReview: ReviewInfoResponseModel? = null
    private var currentPintoTotalItems: Int = 0
    private var currentTipUiModel: StoryDetailTipUiModel? = null
    private var currentBookmarkedChapterId: Int? = null
    private var currentPaywallInfo: PaywallInfo? = null
    private var currentListReadInfo: ListReadedInfo? = null
    private var currentIsGoldWriter: Boolean = false
    private var isChapterDeleteMode: Boolean = false
    private var allDownloadProgressFraction: Float? = null
    private var shouldShowSupportMessagePopup = false


    fun saveReaderStoryDetailCache(storyDetail: StoryDetailModel) {
        // A story without an id is not cached.
        val storyId = storyDetail.id ?: return
        val json = StoryGsonBuilder().create().toJson(storyDetail)
        val cacheFile = File(appContext.filesDir, "$storyId.ob")
        // Writes UTF-8 and replaces any earlier cache for the same story id.
        FileUtils.write(cacheFile, json, Charset.forName("utf-8"))
    }

    fun mapCurrentUiState(storyDetail: StoryDetailModel): StoryDetailSuccessUiState {
        return StoryDetailComposeUiModelMapper.map(
            context = appContext,
            storyDetail = storyDetail,
            currentSortMode = currentSortMode,
            hasReadingProgress = currentBookmarkedChapterId != null || (currentListReadInfo?.count() ?: 0) > 0,
            canReviewStory = canReviewStory(),
            currentBookmarkedChapterId = currentBookmarkedChapterId,
            currentIsFavorite = currentUserState.isLike,
            currentReadingAccess = currentReadingAccess,
            currentPaywallInfo = currentPaywallInfo,
            currentListReadInfo = currentListReadInfo,
            isUserLoggedIn = !UserStorage.melnevexIdOrNull.isNullOrBlank(),
            currentAiCharacters = currentAiCharacters,
            currentEbookPromotions = currentEbookPromotions,
            currentPintoPromotions = currentPintoPromotions,
            currentPintoTotalItems = currentPintoTotalItems,
            currentTipUiModel = currentTipUiModel,
            isOwner = storyDetail.writer?.melnevexNumericId == UserStorage.melnevexIdOrNull,
            shouldShowAds = shouldShowAds(),
            isChapterDeleteMode = isChapterDeleteMode,
            allDownloadProgressFraction = allDownloadProgressFraction,
            shouldShowSupportMessagePopup = shouldShowSupportMessagePopup,
            hasOwnerReview = currentOwnerReview != null,
            shouldShowAiCoverMask = AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(appContext, storyDetail.isImageAiGenerated),
            shouldShowAiCoverBadge = AiGeneratedCoverDisplayHelper.shouldShowAiBadge(appContext, storyDetail.isImageAiGenerated, true),
            isAuthorGold = currentIsGoldWriter
        )
    }

    private suspend fun fetchStoryTipUiModelIfAllowed(storyDetail: StoryDetailModel): StoryDetailTipUiModel? {
        if (!StoryDetailTipVisibilityResolver.shouldFetchTip(storyDetail.hasPaidChapter, storyDetail.allowTip)) {
            return null
        }
        return fetchStoryTipUiModel(storyDetail.id)
    }

    // Loads the three tip sections in parallel; any failure yields no tip model.
    private suspend fun fetchStoryTipUiModel(storyId: String?): StoryDetailTipUiModel? {
        // If any of the three calls fails, the scope cancels the other two and the failure is
        // caught here, so the screen gets no tip rather than a partial one.
        return runCatching {
            coroutineScope {
                // All three are started before any await, so they run at the same time instead of
                // one after another.
                val tipsDeferred = async { tipItems(storyId) }
                val topUsersDeferred = async { topUsers(storyId) }
                val topChaptersDeferred = async { topChapters(storyId) }
                StoryDetailTipUiModelMapper.map(
                    tips = tipsDeferred.await(),
                    topUsers = topUsersDeferred.await(),
                    topChapters = topChaptersDeferred.await(),
                    currentUserIdentifierSet = setOfNotNull(UserStorage.melnevexIdOrNull, UserStorage.memberIdOrNull)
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
        // A null or blank id means no prompt, because the shown-check is keyed by id.
        val storyId = storyDetail.id?.takeIf { it.isNotBlank() } ?: return
        // The prompt is only for a user with loaded user info whose story is not already a
        // favorite.
        if (AppConfig.getInstance().userInfoModel == null || storyDetail.isFavorite) return
        // After UserPref records the modal for this story id, the prompt is not emitted again.
        if (UserPref.isModalAlreadyShown(appContext, storyId)) return
        _events.emit(StoryDetailShowAddToLibraryPromptEvent)
    }

    // Returns the promoted Pinto ebooks with their total count, or an empty result on failure.
    private fun fetchPintoPromotions(storyId: String): Pair<List<PintoNodeEbookDetail>, Int> {
        return runCatching {
            // blockingGet blocks the calling thread until the response arrives, so this must not
            // run on the main thread.
            val data = CatalogV2API.apiService.getPintoStory(storyId, 1, 10).blockingGet().data
            val pintoIds = data.items.map { it.id }
            // With no listed ids, the detail call is skipped and the total is reported as 0, even
            // if the listing gave another total.
            if (pintoIds.isEmpty()) {
                emptyList<PintoNodeEbookDetail>() to 0
            } else {
                // The total comes from the listing, not from the detail list, so it can be larger
                // than the number of items shown.
                fetchPintoPromotionDetails(pintoIds) to data.totalItems
            }
        }.getOrDefault(emptyList<PintoNodeEbookDetail>() to 0)
    }

    private fun mapChapterListModel(
        storyId: String,
        chapters: List<StoryChapterV2>,
        chapterStats: Map<Int, ChapterStatisticInfo>
    ): ListChaptersModel {
        // If the offline lookup fails, every chapter is treated as not downloaded.
        val offlineChapters = runCatching {
            ContentOfflineManager.instant.getAllChaptersFromStoryId(storyId)
        }.getOrDefault(emptyList())

        return ListChaptersModel().apply {
            items = chapters.map { chapter ->
                chapter.parseToChapterModel().apply {
                    // A chapter with no statistics entry receives null.
                    setStatisticFromV2(chapterStats[chapter.id])
                    // This takes the first offline chapter with the same id, or null when the
                    // chapter is not stored offline.
                    mergeOfflineChapterState(this, offlineChapters.firstOrNull { it.id == this.id })
                }
            }.toMutableList()
        }
    }
}
