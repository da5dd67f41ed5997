package com.melnevex.tunwalai.android.flow.comic_detail_compose

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToCommentEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToReaderEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowAskReadNewChapterEvent
import com.melnevex.tunwalai.android.flow.reader.resolveReaderChapterListModel
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class ComicDetailComposeViewModel(application: Application) :
    AndroidViewModel(application),
    KoinComponent {
    private val appContext = application.applicationContext

    companion object

    private var topChapterListModel: ListChaptersModel? = null
    var isTopChapterListDescending: Boolean = false
        private set
    private var allChapterListModel: ListChaptersModel? = null
    internal var initialChapterId: String? = null
    internal var initialShouldNavigateToComment: Boolean = false

    /**
     * A MutableSharedFlow with no replay or buffer drops events emitted while no collector is
     * active.
     */
    private val _events = MutableSharedFlow<ComicDetailEvent>()

    fun getReaderChapterListModel(model: StoryDetailModel): ListChaptersModel? {
        val storyId = model.id.orEmpty()
        // Without a story id the full list cannot be fetched, so the model's own list is used.
        if (storyId.isBlank()) return model.listChaptersModel
        return resolveReaderChapterListModel(
            totalChapterCount = model.numChapter,
            fallbackListChapters = model.listChaptersModel,
            topChapterList = topChapterListModel,
            allChaptersTabListCache = allChapterListModel,
            isTopListDescending = isTopChapterListDescending,
            showAllContent = showAllContent,
            // Loads the full chapter list on demand and caches it for later use.
            fetchAllChaptersTab = { fetchAllChapterListModel(storyId).also { allChapterListModel = it } },
        )
    }

    internal var showAllContent: Boolean = false
    internal var shouldAskReadNewChapterOnLoaded: Boolean = false
    internal var shouldNavigateToReaderOnLoaded: Boolean = false
    internal var shouldNavigateToCommentOnLoaded: Boolean = false
    internal var currentStoryBookmark: StoryBookmarkModel? = null

    /**
     * Comment navigation, reader navigation and the new-chapter dialog are handled in that order,
     * each only when its flag is set.
     */
    suspend fun emitInitialNavigationIfNeeded(model: StoryDetailModel) {
        if (shouldNavigateToCommentOnLoaded) {
            _events.emit(
                ComicDetailNavigateToCommentEvent(
                    storyId = model.id.orEmpty(),
                    writerId = model.writer?.id,
                ),
            )
            // Each flag is cleared after emitting, so the navigation fires once per load.
            shouldNavigateToCommentOnLoaded = false
        }

        if (shouldNavigateToReaderOnLoaded) {
            // Resolving the reader chapter list may hit the network, so it runs on IO.
            val readerComicDetail = withContext(Dispatchers.IO) {
                // apply mutates the caller's model, replacing its listChaptersModel with the
                // resolved reader list before it is sent in the event.
                model.apply { listChaptersModel = getReaderChapterListModel(model) }
            }
            _events.emit(
                ComicDetailNavigateToReaderEvent(
                    model = readerComicDetail,
                    initialChapterId = initialChapterId,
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

    suspend fun fetchComicDetailOrCached(storyId: String): StoryDetailModel? {
        return try {
            val remoteModel = fetchComicDetail(storyId)
            remoteModel
        } catch (error: Throwable) {
            // When the fetch fails while online, the error is rethrown. The cached copy is used
            // only offline, and if nothing is cached the original error is still thrown.
            if (InternetConnectionUtil.isCurrentInternetAvailable(appContext)) {
                throw error
            }
            loadCachedComicDetail(storyId) ?: throw error
        }
    }

    fun cacheStoryErrorStatusIfNeeded(storyId: String, error: Throwable) {
        val storyStatus =
            when (ComicDetailErrorCodeResolver.resolve(error)) {
                // Only 404 and 403 change the cached status. Every other error leaves the cache
                // untouched.
                404 -> 0
                403 -> 2
                else -> null
            } ?: return

        val storageContent = PrefsComicOfflineContent()
        // Only an entry already cached offline is updated. No new entry is created.
        val cachedStory = storageContent.loadStoryDetail(appContext, storyId) ?: return
        cachedStory.status = storyStatus
        PrefsComicOfflineContent().saveStoryDetail(appContext, cachedStory)
    }

    fun mapComicDetailLoadErrorMessage(error: Throwable): String {
        return when (ComicDetailErrorCodeResolver.resolve(error)) {
            404 -> appContext.getString(R.string.comic_detail_error_story_unpublished)
            403 -> appContext.getString(R.string.comic_detail_error_banned)
            else -> "ขณะนี้ไม่สามารถโหลดข้อมูลได้ กรุณาลองอีกครั้งในอีกสักครู่"
        }
    }

    suspend fun emitAskReadNewChapterDialogIfNeeded(model: StoryDetailModel) {
        // No dialog without an initial chapter.
        val chapterId = initialChapterId ?: return
        val storyId = model.id.orEmpty()
        val chapterTitle =
            runCatching {
                withContext(Dispatchers.IO) {
                    // Reuses the cached full list, or fetches it once and caches it.
                    val chapters = allChapterListModel ?: fetchAllChapterListModel(storyId).also { allChapterListModel = it }
                    chapters.items.firstOrNull { it.id == chapterId }?.name.orEmpty()
                }
            }.getOrDefault("")
        // A fetch failure or an unknown chapter yields a blank title, which suppresses the dialog.
        if (chapterTitle.isBlank()) return

        _events.emit(
            ComicDetailShowAskReadNewChapterEvent(
                comicName = model.subject.orEmpty(),
                chapterTitle = chapterTitle,
                bookmark = currentStoryBookmark,
            ),
        )
    }
}
