package com.melnevex.tunwalai.android.flow.story_detail_compose

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.tunwalai.android.flow.reader.resolveReaderChapterListModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToCommentEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToReaderEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowAskReadNewChapterEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class StoryDetailComposeViewModel(
    application: Application
) : AndroidViewModel(application), KoinComponent {

    companion object

    private val appContext = application.applicationContext
    private val _events = MutableSharedFlow<StoryDetailEvent>()
    private var initialChapterId: String? = null
    private var initialShouldNavigateToComment = false
    private var shouldNavigateToReaderOnLoaded = false
    private var shouldNavigateToCommentOnLoaded = false
    private var shouldAskReadNewChapterOnLoaded = false
    private var showAllContent = false
    private var currentStoryBookmark: StoryBookmarkModel? = null
    private var currentStoryDetail: StoryDetailModel? = null
    private var topChapterListModel: ListChaptersModel? = null
    private var allChapterListModel: ListChaptersModel? = null
    private var isTopChapterListDescending = false

    private fun hasAnyDownloadedChapter(): Boolean {
        // A chapter found in several lists is checked once by id; with no lists at all the result
        // is false.
        val candidates = sequenceOf(
            currentStoryDetail?.listChaptersModel?.items.orEmpty(),
            topChapterListModel?.items.orEmpty(),
            allChapterListModel?.items.orEmpty()
        ).flatten().distinctBy { it.id }
        return candidates.any { chapter -> chapter.statusDownloadContent != ChapterReaderDisplay.STATUS_IDLE }
    }

    private suspend fun emitInitialNavigationIfNeeded(storyDetail: StoryDetailModel) {
        // Order is fixed: comment navigation first, then the reader, then the new-chapter prompt.
        if (shouldNavigateToCommentOnLoaded) {
            _events.emit(
                StoryDetailNavigateToCommentEvent(
                    storyId = storyDetail.id.orEmpty(),
                    writerId = storyDetail.writer?.id
                )
            )
            // Each flag is cleared only after its emit returns, so a later call does not repeat
            // the navigation.
            shouldNavigateToCommentOnLoaded = false
        }

        if (shouldNavigateToReaderOnLoaded) {
            // Resolving the reader list may fetch every chapter, so it runs on the IO dispatcher
            // before the event is built.
            val readyStoryDetail = withContext(Dispatchers.IO) {
                storyDetail.copy(listChaptersModel = getReaderChapterListModel(storyDetail))
            }
            _events.emit(
                StoryDetailNavigateToReaderEvent(
                    storyDetail = readyStoryDetail,
                    chapterId = initialChapterId,
                    shouldNavigateToComment = initialShouldNavigateToComment,
                    isOpenChapterReadByDialog = showAllContent
                )
            )
            shouldNavigateToReaderOnLoaded = false
        }

        if (shouldAskReadNewChapterOnLoaded) {
            emitAskReadNewChapterDialogIfNeeded(storyDetail)
            shouldAskReadNewChapterOnLoaded = false
        }
    }

    fun getReaderChapterListModel(
        storyDetail: StoryDetailModel,
        onFetchFailure: (Throwable) -> Unit = {}
    ): ListChaptersModel? {
        val storyId = storyDetail.id.orEmpty()
        // A blank story id gives nothing to fetch with, so the story's own chapter list is used as
        // is.
        if (storyId.isBlank()) {
            return storyDetail.listChaptersModel
        }
        return resolveReaderChapterListModel(
            numChapters = storyDetail.numChapter,
            storyChapterListModel = storyDetail.listChaptersModel,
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
        // Without a starting chapter there is no name to show, so no dialog is emitted.
        val chapterId = initialChapterId ?: return
        val storyId = storyDetail.id.orEmpty()
        // Any failure while loading the chapter list becomes an empty name, so the dialog is
        // skipped instead of the error propagating.
        val nextChapterName = runCatching {
            withContext(Dispatchers.IO) {
                // Fetches the full list only when it is not already held, then keeps it for later
                // calls.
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
                originalStoryName = storyDetail.subject.orEmpty(),
                nextChapterName = nextChapterName,
                storyBookmark = currentStoryBookmark
            )
        )
    }

    // Falls back to the cached detail only while offline; otherwise the fetch error is rethrown.
    suspend fun fetchStoryDetailOrCached(storyId: String): StoryDetailModel? {
        return try {
            fetchStoryDetail(storyId)
        } catch (networkError: Throwable) {
            if (InternetConnectionUtil.isCurrentInternetAvailable(appContext)) {
                throw networkError
            }

            // With no cached copy, the original fetch error is rethrown rather than returning
            // null.
            loadCachedStoryDetail(storyId) ?: throw networkError
        }
    }

}
