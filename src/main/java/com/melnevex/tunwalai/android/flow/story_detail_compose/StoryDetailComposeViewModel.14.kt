package com.melnevex.tunwalai.android.flow.story_detail_compose

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.RatingStatsModel
import com.melnevex.shared.models.StatFavoriteTotalModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.ai_character.CharacterReferenceResponseModel
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.shared.models.v2.story.StoryDescriptionNetwork
import com.melnevex.shared.models.v2.story.StoryInfo
import com.melnevex.shared.models.v2.story.StoryStatInfo
import com.melnevex.shared.models.v2.story.StoryUserStateInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import org.koin.core.component.KoinComponent
import retrofit2.HttpException

class StoryDetailComposeViewModel(
    application: Application,
) : AndroidViewModel(application),
    KoinComponent {
    private val appContext: Context = application.applicationContext

    private var currentSortMode: ListChaptersModel.SortMode = ListChaptersModel.SortMode.Latest(50)
    private var allChapterListModel: ListChaptersModel? = null
    private var topChapterListModel: ListChaptersModel? = null
    private var isTopChapterListDescending: Boolean = false
    private var currentListReadInfo: ListReadedInfo? = null
    private var currentBookmarkedChapterId: Int? = null
    private var currentStoryBookmark: StoryBookmarkModel? = null
    private var currentUserState: StoryUserStateInfo = StoryUserStateInfo()
    private var currentPaywallInfo: PaywallInfo? = null
    private var currentIsGoldWriter: Boolean = false
    /**
     * Only the two load methods assign this, so reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentReadingAccess: Map<String, ReadingAccessInfo>
    private var showAllContent: Boolean = true
    private var isChapterDeleteMode: Boolean = false
    private var currentAiCharacters: List<CharacterReferenceResponseModel> = emptyList()
    private var currentEbookPromotions: List<EbookInStoryInfo> = emptyList()
    private var currentPintoPromotions: List<PintoNodeEbookDetail> = emptyList()
    private var currentPintoTotalItems: Int =
        0

    companion object

    /**
     * Only an HttpException with 404 or 403 gets its own message; everything else gets the fixed
     * fallback text.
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
        // Only HTTP 404 and 403 touch the cache; any other error, including a non-HTTP one,
        // returns before anything is loaded or saved.
        val cachedStatus =
            when ((error as? HttpException)?.code()) {
                404 -> 0
                403 -> 2
                else -> return
            }
        val offline = PrefsOfflineContent()
        // With no cached detail for this story there is nothing to mark, so nothing is saved.
        offline.loadStoryDetail(appContext, storyId)?.let { cached ->
            cached.status = cachedStatus
            offline.saveStoryDetail(appContext, cached)
        }
    }

    // Loads the story detail from the API and refreshes the story state kept by this view model.
    suspend fun fetchStoryDetail(storyId: String): StoryDetailModel {
        // A failure in this call, or in the description, stat or favorite-total calls below, is
        // not caught and reaches the caller. currentIsGoldWriter may already have been changed by
        // then.
        val infoResp: ApiResult<StoryInfo> =
            CatalogV2API.apiService
                .getInfomationStoryDetail(storyId)
                .blockingGet()
        // Any failure in the writer lookup gives false instead of aborting the whole load.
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
        // A signed-out user gets an empty profile id, and that still keys the read-info and
        // bookmark lookups.
        val userProfileId = AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: ""
        val melnevexId = UserStorage.melnevexIdOrNull
        // Without an melnevexId there is no network call. A failed call or null data also gives a
        // default state.
        val userStateInfo: StoryUserStateInfo =
            if (melnevexId != null) {
                try {
                    getMemberApi()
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
        // The rating is optional; on failure the model keeps its default rating.
        val ratingInfo: RatingStatsModel? =
            try {
                CatalogV2API.apiService.getRatingInfront(storyId).blockingGet().data
            } catch (_: Throwable) {
                null
            }

        // These assignments replace the state held for any earlier story: sort goes back to
        // Latest(50), all content is shown, and delete mode is off.
        currentReadingAccess = fetchReadingAccess(storyId)
        currentPaywallInfo = fetchPaywallInfo(storyId)
        currentListReadInfo = UserPref.getReadInformation(appContext, userProfileId, storyId)
        currentStoryBookmark = fetchStoryBookmark(storyId, userProfileId)
        currentBookmarkedChapterId = currentStoryBookmark?.chapterId
        currentSortMode = ListChaptersModel.SortMode.Latest(50)
        showAllContent = true
        isChapterDeleteMode = false
        // Cleared so a list from a previous story is never reused.
        allChapterListModel = null
        topChapterListModel = fetchTopChapterListModel(storyId)
        currentAiCharacters = fetchAiCharacters(storyId)
        currentEbookPromotions = fetchEbookPromotions(storyId)
        // Promotions come with their total item count as a Pair.
        val (pintoEbooks, pintoTotal) = fetchPintoPromotions(storyId)
        currentPintoPromotions = pintoEbooks
        currentPintoTotalItems = pintoTotal

        val model = StoryDetailModel()
        model.numChapter = statFavResp.data.chapters.toInt()
        storyDescResp.segments?.let { model.segments = it }
        storyDescResp.htmlContent?.let { model.detail = it }
        model.storyInformation = infoResp.data
        statFavResp.data.parseToStatistic().let { model.statisics = it }
        model.isFavorite = userStateInfo.isFavorite
        model.totalFav = favTotalResp.data.value
        ratingInfo?.let { model.rating = it }

        model.listChaptersModel = topChapterListModel
        // Assigned only after every fetch above has returned.
        currentUserState = userStateInfo
        return model
    }

    // Loads the story detail and its chapters from the offline cache; returns null if either is missing.
    suspend fun loadCachedStoryDetail(storyId: String): StoryDetailModel? {
        // The offline path never looks up the writer, so this is always false here.
        currentIsGoldWriter = false

        val offline = PrefsOfflineContent()
        val model: StoryDetailModel = offline.loadStoryDetail(appContext, storyId) ?: return null
        // Any exception while reading offline chapters is treated the same as having none.
        val cachedChapters =
            runCatching { ContentOfflineManager.instant.getAllChaptersFromStoryId(storyId) }
                .getOrDefault(emptyList())
                .map { it.toChapterModel() }
        // A cached detail with no cached chapters is unusable, so the caller gets null.
        if (cachedChapters.isEmpty()) return null

        val topList = ListChaptersModel()
        topList.items = cachedChapters.toMutableList()
        val userProfileId = AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: ""
        // Reading access, paywall, AI characters and promotions are not cached, so they are
        // emptied.
        currentReadingAccess = emptyMap()
        currentPaywallInfo = null
        currentListReadInfo = UserPref.getReadInformation(appContext, userProfileId, storyId)
        currentStoryBookmark = fetchStoryBookmark(storyId, userProfileId)
        currentBookmarkedChapterId = currentStoryBookmark?.chapterId
        // The favorite flag comes from the cached model, since no user-state call is made offline.
        currentUserState = StoryUserStateInfo().apply { isFavorite = model.isFavorite }
        currentSortMode = ListChaptersModel.SortMode.Latest(50)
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
        // A cached count of zero or less falls back to the cached chapters, e.g. numChapter 0 with
        // 12 cached chapters gives 12.
        if (model.numChapter <= 0) model.numChapter = topList.items.size
        return model
    }

}
