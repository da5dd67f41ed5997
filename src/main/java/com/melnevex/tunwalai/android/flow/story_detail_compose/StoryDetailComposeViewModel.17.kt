package com.melnevex.tunwalai.android.flow.story_detail_compose

import android.app.Application
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.models.offline.DbChapterReaderInfo
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import org.koin.core.component.KoinComponent

@StabilityInferred(parameters = 0)
class StoryDetailComposeViewModel(application: Application) :
    AndroidViewModel(application),
    KoinComponent {

    var allChapterListModel: ListChaptersModel? = null
    var currentStoryDetail: StoryDetailModel? = null
    var isTopChapterListDescending = false
    var topChapterListModel: ListChaptersModel? = null
    val appContext: Context = application.applicationContext
    var currentReadingAccess: Map<String, ReadingAccessInfo> = emptyMap()
    var showAllContent = false

    /**
     * Only Permanent access counts as purchased. Chapters missing from the map are marked not
     * purchased in every cached list.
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

    private fun arrangeChapters(
        chapters: List<ChapterModel>,
        sortMode: ListChaptersModel.SortMode,
    ): List<ChapterModel> {
        if (chapters.isEmpty()) return emptyList()
        // Latest is a reversed view, cut to length when one is given. Group clamps both ends to
        // the list size. With 10 chapters, start 8 and length 5 give items 8 and 9, and a start
        // past the end gives an empty list.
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

    private fun fetchTopChapterListModel(storyId: String): ListChaptersModel {
        // blockingGet holds the calling thread until each request finishes.
        val chapterList =
            CatalogV2API.getApiService().getTopStoryChaptersByDescending(storyId)
                .map { it.data.items }
                .blockingGet()
        val chapterStat =
            CatalogV2API.getApiService().getTopChapterStatisticByDescending(storyId)
                .map(::fetchTopChapterListModelLambda51)
                .blockingGet()
        // This is set only after both blocking calls return. If either call throws, the flag keeps
        // its old value.
        isTopChapterListDescending = true
        return mapChapterListModel(
            storyId = storyId,
            chapters = chapterList,
            chapterStats = chapterStat,
        )
    }

    private fun fetchAllChapterListModel(storyId: String): ListChaptersModel {
        val chapterList = CatalogV2API.getApiService().getStoryChaptersV2All(storyId).map { it.data.items }.blockingGet()

        val chapterStat = CatalogV2API
            .getApiService()
            .getChapterAllStatistic(storyId)
            .map(::fetchAllChapterListModelLambda56)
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
            // This is a linear search for each chapter, so the cost grows with chapters times
            // offline rows.
            val offlineChapter = offlineChapters.find { it.id == item.id }
            applyOfflineChapterState(item, offlineChapter)
        }
    }

    private fun applyPurchasedStatusFromReadingAccess(chapterList: ListChaptersModel): ListChaptersModel {
        for (item in chapterList.items) {
            item.isPurchased = currentReadingAccess[item.id.orEmpty()] is ReadingAccessInfo.Permanent
        }
        return chapterList
    }

    fun updateChapterListToOfflineDatabase(
        storyId: String,
        chapters: List<ChapterModel>,
    ) {
        val allChaptersFromStoryId =
            ContentOfflineManager.instant.getAllChaptersFromStoryId(storyId)
        // Only chapters already stored offline are refreshed and re-saved. New chapters are never
        // inserted here.
        if (allChaptersFromStoryId.isEmpty()) return

        for (chapter in chapters) {
            val offlineChapter = allChaptersFromStoryId.find { it.id == chapter.id }
            if (offlineChapter != null) {
                applyOfflineChapterState(chapter, offlineChapter)
                ContentOfflineManager.instant.db.metaChapterDao().insertOne(offlineChapter)
            }
        }
    }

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

        // Unless showAllContent is set, the full list is preferred over the one passed in.
        val chapterListWithOffline = if (showAllContent) {
            currentChapterListModel
        } else {
            allChapterListModel ?: currentChapterListModel
        }
        return filterDisplayedChapters(chapterListWithOffline)
    }

    fun mergeOfflineChapterState(
        chapter: ChapterModel,
        cache: DbChapterReaderInfo?,
    ) {
        applyOfflineChapterState(chapter, cache)
        if (cache != null) {
            ContentOfflineManager.instant.db.metaChapterDao().insertOne(cache)
        }
    }

    /**
     * Download state comes from the cached row. It is downloaded when the parsed download time
     * equals the chapter's parsed update time, and needs an update when they differ. The status is
     * also written back into the cache, so callers that persist the cache save it. With no cache,
     * every offline field is reset.
     */
    fun applyOfflineChapterState(
        chapter: ChapterModel,
        cache: DbChapterReaderInfo?,
    ) {
        chapter.isCompleteDownload = cache?.isCompleteDownload ?: false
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
                // An incomplete download or a missing download time keeps the cached status, or
                // idle when there is no cache.
                cache?.statusDownloadContent ?: ChapterReaderDisplay.STATUS_IDLE
            }
        // This copies purchase state into the cache, so isPurchased must already be set on the
        // chapter before this runs.
        if (cache != null) cache.isPurchased = chapter.isPurchased
        chapter.localImagePath = cache?.localImagePath
        chapter.downloadAt = cache?.downloadAt
    }

    companion object
}
