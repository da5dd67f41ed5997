package com.melnevex.tunwalai.android.flow.comic_detail_compose

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.ai_character.CharacterReferenceResponseModel
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.shared.models.v2.story.StoryUserStateInfo
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import java.io.File
import java.nio.charset.Charset
import org.apache.commons.io.FileUtils
import org.koin.core.component.KoinComponent

class ComicDetailComposeViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    val appContext = application.applicationContext

    /**
     * The lateinit fields throw if read before fetchComicDetail or a successful
     * loadCachedComicDetail has run.
     */
    lateinit var currentReadingAccess: Map<String, ReadingAccessInfo>
    var currentPaywallInfo: PaywallInfo? = null

    lateinit var currentUserState: StoryUserStateInfo

    var allChapterListModel: ListChaptersModel? = null
    var topChapterListModel: ListChaptersModel? = null
    var isTopChapterListDescending: Boolean = false
    var isChapterDeleteMode: Boolean = false

    lateinit var currentSortMode: ListChaptersModel.SortMode
    var showAllContent: Boolean = false
    var currentListReadInfo: ListReadedInfo? = null

    var currentStoryBookmark: StoryBookmarkModel? = null
    var currentBookmarkedChapterId: Int? = null

    lateinit var currentAiCharacters: List<CharacterReferenceResponseModel>
    lateinit var currentEbookPromotions: List<EbookInStoryInfo>
    lateinit var currentPintoPromotions: List<PintoNodeEbookDetail>
    var currentPintoTotalItems: Int = 0

    /**
     * Every call uses blockingGet, so this must run off the main thread. A failure in the story
     * info, description, stat or favorite-total request propagates out of this method. Only the
     * user-state and rating requests fall back instead.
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

        // A failed rating request yields null, and the story then keeps its default rating.
        val ratingStatsModel = runCatching {
            CatalogV2API.apiService.getRatingInfront(storyId).blockingGet().data
        }.getOrNull()

        currentReadingAccess = fetchReadingAccess(storyId)
        currentPaywallInfo = fetchPaywallInfo(storyId)
        currentListReadInfo = UserPref.getReadInformation(appContext, currentUserId, storyId)
        currentStoryBookmark = fetchStoryBookmark(storyId, currentUserId)
        currentBookmarkedChapterId = currentStoryBookmark?.chapterId
        currentSortMode = ListChaptersModel.SortMode.Latest(50)
        showAllContent = true
        isChapterDeleteMode = false
        // Cleared so a full list loaded for an earlier story is not reused.
        allChapterListModel = null
        topChapterListModel = fetchTopChapterListModel(storyId)

        currentAiCharacters = fetchAiCharacters(storyId)
        currentEbookPromotions = fetchEbookPromotions(storyId)
        val (pintoNodes, pintoTotalItems) = fetchPintoPromotions(storyId)
        currentPintoPromotions = pintoNodes
        currentPintoTotalItems = pintoTotalItems

        val story = StoryDetailModel().apply {
            numChapter = statInfoResponse.data.chapters.toInt()
            // Description fields are copied only when present, keeping the model's defaults
            // otherwise.
            descriptionResponse.segments?.let { this.segments = it }
            descriptionResponse.htmlContent?.let { this.detail = it }
            storyInformation = storyInfoResponse.data
            statisics = statInfoResponse.data.parseToStatistic()
            isFavorite = storyUserStateInfo.isFavorite
            totalFav = favoriteTotalResponse.data.value
            ratingStatsModel?.let { rating = it }
            listChaptersModel = topChapterListModel
        }

        currentUserState = storyUserStateInfo

        // This writes a shared reader preference, so it affects the next reader opened for any
        // story, not just this view model.
        syncComicReaderOrientation(story)
        markOfflineComicAsNewType(storyId)

        return story
    }

    /**
     * Returns null when no detail is cached or no offline chapters exist. A failure while reading
     * offline chapters counts as having none.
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

        // With no network data, access, paywall and promotions are cleared so values from a
        // previously shown story are not kept.
        currentReadingAccess = emptyMap()
        currentPaywallInfo = null
        currentListReadInfo = UserPref.getReadInformation(appContext, currentUserId, storyId)
        currentStoryBookmark = fetchStoryBookmark(storyId, currentUserId)
        currentBookmarkedChapterId = currentStoryBookmark?.chapterId
        currentUserState = StoryUserStateInfo().apply {
            isFavorite = cachedStory.isFavorite
        }
        currentSortMode = ListChaptersModel.SortMode.Latest(50)
        showAllContent = true
        isChapterDeleteMode = false
        allChapterListModel = null
        topChapterListModel = chapterList
        // Only the cached path resets the sort direction; fetchComicDetail leaves its previous
        // value.
        isTopChapterListDescending = false
        currentAiCharacters = emptyList()
        currentEbookPromotions = emptyList()
        currentPintoPromotions = emptyList()
        currentPintoTotalItems = 0

        return cachedStory.apply {
            listChaptersModel = chapterList
            // A cached count of zero or less is replaced by the offline chapter count. For
            // example, 0 cached with 12 downloaded chapters gives 12.
            if (numChapter <= 0) numChapter = chapterList.items.size
            syncComicReaderOrientation(this)
        }
    }

    fun syncComicReaderOrientation(comicDetail: StoryDetailModel) {
        // Only 0 means vertical; every other value, including unknown ones, gives horizontal.
        val orientation = if (comicDetail.comicReaderType == 0) {
            SlidingPageLayout.ORIENTATION.VERTICAL
        } else {
            SlidingPageLayout.ORIENTATION.HORIZONTAL
        }
        SharePrefUtil.setReaderOrientation(appContext, orientation)
    }

    fun markOfflineComicAsNewType(storyId: String) {
        val dao = ContentComicOfflineManager.getInstant().db.libraryDao()
        // Stories without a library row are left untouched.
        val storyInfo = dao.loadAllByIds(storyId) ?: return

        // Only entries explicitly marked as old type are upgraded
        if (storyInfo.isNewType == false) {
            storyInfo.isNewType = true
            dao.updateAll(storyInfo)
        }
    }

    fun saveReaderComicDetailCache(story: StoryDetailModel) {
        // A story without an id is never written. Otherwise the file "<id>.ob" in filesDir is
        // overwritten with UTF-8 JSON.
        val storyId = story.id ?: return
        val json = StoryGsonBuilder().create().toJson(story)
        FileUtils.write(
            File(appContext.filesDir, "$storyId.ob"),
            json,
            Charset.forName("utf-8")
        )
    }

    companion object
}
