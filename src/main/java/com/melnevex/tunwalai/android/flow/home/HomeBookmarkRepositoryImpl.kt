/*
 * Collects a member's recent-reading entries for the home screen from two sources: ebook history
 * read locally through EbookUserPref and story or video history fetched through MemberApiService.
 * Each server list comes from two concurrent requests on the IO dispatcher, one for the items and
 * one for their last-read times, which are then matched by id. Ebook entries are mapped locally
 * and carry their access time directly. getHomeBookmarks merges the "a" story history with the
 * ebook history.
 */
package com.melnevex.tunwalai.android.flow.home

import android.content.Context
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.home.HomeBookmarkModel
import com.melnevex.shared.models.home.StoryType
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import utils.EbookUserPref

class HomeBookmarkRepositoryImpl(
    private val context: Context,
    private val memberService: MemberApiService
) : HomeBookmarkRepository {

    companion object {
        /**
         * Caps the length of every server request and of the ebook list, and also the size of the
         * merged home list.
         */
        private const val COUNT = 10
    }

    override suspend fun getHomeBookmarks(melnevexId: String): List<HomeBookmarkModel> {
        val ebookList = this.getEbookBookmarks(melnevexId)
        // Runs after the ebook lookup has finished, not at the same time; each entry's storyType
        // still comes from its isComic flag.
        val novelPending = getStoryHistoryFromType(melnevexId = melnevexId, "a")
        val list = mutableListOf<HomeBookmarkModel>()
        list.addAll(novelPending)
        list.addAll(ebookList)
        // Merges at most 20 entries and keeps the 10 most recent. With compareByDescending,
        // entries whose lastUpdate is null sort after all timed ones.
        return list.sortedWith(compareByDescending { it.lastUpdate }).take(COUNT)
    }

    override suspend fun getNovelBookmarks(melnevexId: String): List<HomeBookmarkModel> {
        return this.getStoryHistoryFromType(melnevexId = melnevexId, type = "n")
    }

    override suspend fun getEbookBookmarks(melnevexId: String): List<HomeBookmarkModel> {
        // A null result from getLastRead ends up as an empty list through orEmpty. Sorting happens
        // before take, so the ten entries kept are the most recently accessed ones.
        return EbookUserPref.getLastRead(context = context, userId = melnevexId)
            ?.sortedWith(compareByDescending { it.lastAccessTime })
            ?.map {
                // Worked example: chapterIndex 3 with percentScroll 0.456 gives Math.round(45.6) =
                // 46, so the title ends in "3 (46%)", while readProgress keeps the unrounded 45.6.
                // A null exclusiveType falls back to ordinal 0.
                HomeBookmarkModel(
                    chapterId = it.chapterId,
                    storyId = it.storyId,
                    chapterTitle = "ตอนที่ "
                            + it.chapterIndex
                            + " (" + Math.round(it.percentScroll * 100.0) + "%)",
                    storyTitle = it.storyTitle,
                    coverImageUrl = it.coverUrl,
                    isStoryEnd = false,
                    lastUpdate = it.lastAccessTime,
                    storyType = StoryType.EBOOK,
                    exclusiveType = ExclusiveType.values()[it.exclusiveType?.toInt() ?: 0],
                    writerId = it.authorId,
                    categoryId = it.categoryId,
                    readProgress = it.percentScroll * 100,
                    isImageAiGenerated = it.isImageAiGenerated,
                )
            }
            .orEmpty()
            .take(COUNT)
    }

    override suspend fun getComicBookmarks(melnevexId: String): List<HomeBookmarkModel> {
        return this.getStoryHistoryFromType(melnevexId = melnevexId, type = "c")
    }

    override suspend fun getVideoBookMarks(melnevexId: String): List<HomeBookmarkModel> {
        return this.getVideoHistory(melnevexId = melnevexId)
    }

    suspend fun getVideoHistory(melnevexId: String): List<HomeBookmarkModel> {
        return withContext(Dispatchers.IO) {
            // The two async calls run in parallel inside withContext. If either throws, its await
            // rethrows and the enclosing scope cancels the other request.
            val historyDeferred = async {
                memberService.inquiryLibraryHistoryVideoList(
                    melnevexId = melnevexId,
                    type = "v",
                    start = 0,
                    length = COUNT
                )
            }
            val historyUpdateTimeDeferred = async {
                memberService.inquiryLibraryHistoryVideoListUpdateTime(
                    melnevexId = melnevexId,
                    type = "v",
                    start = 0,
                    length = COUNT
                )
            }

            val history = historyDeferred.await()
            val updateHistory = historyUpdateTimeDeferred.await()

            // Result order follows the history response. lastUpdate stays null when no update-time
            // item shares the videoId, and firstOrNull uses the first match if several do.
            history.data.items.map { model ->
                val lastReadInfo =
                    updateHistory.data.items.firstOrNull { it.videoId == model.videoId }
                HomeBookmarkModel(
                    chapterId = model.videoEpisodeId.toString(),
                    storyId = model.videoId.toString(),
                    chapterTitle = model.episodeTitle,
                    storyTitle = model.title,
                    coverImageUrl = model.coverImgUrl,
                    isStoryEnd = model.isEnd,
                    lastUpdate = lastReadInfo?.latestReadAtUtc,
                    storyType = StoryType.VIDEO,
                    exclusiveType = null,
                    isImageAiGenerated = false,
                )
            }
        }
    }

    suspend fun getStoryHistoryFromType(
        melnevexId: String,
        type: String
    ): List<HomeBookmarkModel> {
        return withContext(Dispatchers.IO) {
            // Same two-request pattern as getVideoHistory, with the caller's type code passed
            // unchanged to both requests so items and times describe the same list.
            val historyDeferred = async {
                memberService.inquiryLibraryHistoryStoryList(
                    melnevexId = melnevexId,
                    type = type,
                    start = 0,
                    length = COUNT
                )
            }
            val historyUpdateTimeDeferred = async {
                memberService.inquiryLibraryHistoryStoryListUpdateTime(
                    melnevexId = melnevexId,
                    type = type,
                    start = 0,
                    length = COUNT
                )
            }

            val history = historyDeferred.await()
            val updateHistory = historyUpdateTimeDeferred.await()

            // Items are matched to their read time by storyId only, so several chapters of one
            // story all get that story's first listed time. A missing match leaves lastUpdate
            // null.
            history.data.items.map { model ->
                val lastReadInfo = updateHistory.data.items.firstOrNull { it.storyId == model.storyId }
                HomeBookmarkModel(
                    chapterId = model.chapterId.toString(),
                    storyId = model.storyId.toString(),
                    chapterTitle = model.chapterTitle,
                    storyTitle = model.title,
                    coverImageUrl = model.coverImageUrl,
                    isStoryEnd = model.isEnd,
                    lastUpdate = lastReadInfo?.latestReadAtUtc,
                    storyType = if (model.isComic) StoryType.COMIC else StoryType.NOVEL,
                    exclusiveType = model.exclusiveType,
                    isImageAiGenerated = model.isImageAiGenerated,
                )
            }
        }
    }
}
