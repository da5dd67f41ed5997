package com.melnevex.tunwalai.android.flow.comic_detail_compose

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import org.koin.core.component.KoinComponent

class ComicDetailComposeViewModel(application: Application) :
    AndroidViewModel(application),
    KoinComponent {
    val appContext = application.applicationContext

    var showAllContent: Boolean = false
    var currentReadingAccess: Map<String, ReadingAccessInfo> = emptyMap()
    var topChapterListModel: ListChaptersModel? = null
    var allChapterListModel: ListChaptersModel? = null
    var isTopChapterListDescending: Boolean = false

    // Falls back to the locally stored last-read chapter when the bookmark request fails.
    suspend fun fetchStoryBookmark(
        storyId: String,
        userProfileId: String,
    ): StoryBookmarkModel? {
        // With no signed-in id there is no bookmark, and the local last-read value is not used.
        val authorizationKey = UserStorage.getMelnevexIdOrNull() ?: return null
        return runCatching {
            memberApi.getStoryBookmark(authorizationKey, storyId).data
        }.getOrElse {
            // A stored value that is not numeric yields no bookmark.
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

    fun arrangeChapters(
        chapters: List<com.melnevex.shared.models.ChapterModel>,
        sortMode: ListChaptersModel.SortMode,
    ): List<com.melnevex.shared.models.ChapterModel> {
        // Group mode clamps both ends to the list size. With 10 chapters, start 8 and length 5
        // give chapters 8 to 9. Start 12 gives an empty list instead of an exception.
        if (chapters.isEmpty()) return emptyList()
        return when (sortMode) {
            is ListChaptersModel.SortMode.Latest -> {
                // asReversed is a view, so take returns the newest chapters first. A null length
                // returns every chapter reversed.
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

    fun fetchTopChapterListModel(storyId: String): ListChaptersModel {
        // blockingGet blocks the calling thread until each request finishes and rethrows any
        // request error.
        val topChapterList =
            CatalogV2API.apiService
                .getTopStoryChaptersByDescending(storyId)
                .map { it.data.items }
                .blockingGet()

        val topChapterStats =
            CatalogV2API.apiService
                .getTopChapterStatisticByDescending(storyId)
                .map { fetchTopChapterStatisticMap(it) }
                .blockingGet()

        // This is only set after both requests succeed.
        isTopChapterListDescending = true
        return mapChapterListModel(
            storyId = storyId,
            chapters = topChapterList,
            chapterStats = topChapterStats,
        )
    }

    fun fetchAllChapterListModel(storyId: String): ListChaptersModel {
        val allChapterList =
            CatalogV2API.apiService
                .getStoryChaptersV2All(storyId)
                .map { it.data.items }
                .blockingGet()

        val allChapterStats =
            CatalogV2API.apiService
                .getChapterAllStatistic(storyId)
                .map { fetchAllChapterStatisticMap(it) }
                .blockingGet()

        return mapChapterListModel(
            storyId = storyId,
            chapters = allChapterList,
            chapterStats = allChapterStats,
        )
    }

    fun ListChaptersModel.applyOfflineChapterStates(
        offlineChapters: List<com.melnevex.shared.models.offline.DbComicChapterReaderInfo>,
    ) {
        items.forEach { chapter ->
            val chapterFromDb = offlineChapters.find { it.id == chapter.id }
            applyOfflineChapterState(chapter, chapterFromDb)
        }
    }

    fun ListChaptersModel.applyPurchasedStatusFromReadingAccess(): ListChaptersModel {
        return also { model ->
            model.items.forEach { chapter ->
                val chapterId = chapter.id.orEmpty()
                // Only permanent access marks a chapter as purchased. A chapter with no access
                // entry becomes unpurchased.
                val isPurchased = currentReadingAccess[chapterId] is ReadingAccessInfo.Permanent
                chapter.isPurchased = isPurchased
            }
        }
    }

    fun updateChapterListToOfflineDatabase(
        storyId: String,
        chapters: List<com.melnevex.shared.models.ChapterModel>,
    ) {
        val contentComicOfflineManager = ContentComicOfflineManager.instant
        val chapterList = contentComicOfflineManager.getAllChaptersFromStoryId(storyId)
        // With nothing stored offline, the chapters keep their current state.
        if (chapterList.isEmpty()) return

        chapters.forEach { chapter ->
            val chapterFromDb = chapterList.find { it.id == chapter.id }
            // Only chapters already stored offline are written back, so this never adds new rows.
            if (chapterFromDb != null) {
                applyOfflineChapterState(chapter, chapterFromDb)
                contentComicOfflineManager.db.metaChapterDao().insertOne(chapterFromDb)
            }
        }
    }

    fun refreshOfflineChapterStates(
        storyId: String,
        currentChapterListModel: ListChaptersModel?,
    ): ListChaptersModel? {
        val chapterListModel = currentChapterListModel ?: return null
        val offlineChapters =
            runCatching {
                // A failed offline read is treated as no downloads, which resets every chapter to
                // not downloaded and idle.
                ContentComicOfflineManager.instant.getAllChaptersFromStoryId(storyId)
            }.getOrDefault(emptyList())
        // All held models get the same offline state, so switching between the top and full lists
        // shows matching download status.
        topChapterListModel?.let { it.applyOfflineChapterStates(offlineChapters) }
        allChapterListModel?.let { it.applyOfflineChapterStates(offlineChapters) }
        chapterListModel.applyOfflineChapterStates(offlineChapters)
        // When not showing all content, the full list is preferred if it has been loaded.
        val baseModel = if (showAllContent) chapterListModel else allChapterListModel ?: chapterListModel
        return filterDisplayedChapters(baseModel)
    }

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
        // The same cache object is updated below (status and purchase flag), so a later insertOne
        // of that cache persists what this method works out.
        chapter.isCompleteDownload = cache?.isCompleteDownload ?: false
        // Times are compared after ISO 8601 parsing, so differently formatted strings for the same
        // instant still count as up to date. A complete download whose download time differs from
        // the chapter's update time becomes STATUS_UPDATE.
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
                // Incomplete downloads, or caches without a download time, keep their stored
                // status. Without a cache the chapter falls back to idle.
                cache?.statusDownloadContent ?: ChapterReaderDisplay.STATUS_IDLE
            }
        cache?.isPurchased = chapter.isPurchased
        chapter.localImagePath = cache?.localImagePath
        chapter.downloadAt = cache?.downloadAt
    }

    companion object {
    }
}
