package com.melnevex.tunwalai.android.flow.story_detail_compose

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowSnackbarEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailUiState
import com.melnevex.tunwalai.android.offline.OfflineSharePref
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

@OptIn(kotlinx.coroutines.FlowPreview::class)
class StoryDetailComposeViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    companion object {
        private const val TOP_CHAPTER_PAGE_SIZE = 50
    }

    private val appContext: Context = application
    private val _uiState = MutableStateFlow<StoryDetailUiState>(StoryDetailUiState.Loading)
    private val _isRefreshing = MutableStateFlow(false)
    private val _events = MutableSharedFlow<StoryDetailEvent>()
    private var topChapterListModel: ListChaptersModel? = null
    private var allChapterListModel: ListChaptersModel? = null
    private var currentStoryDetail: StoryDetailModel? = null
    private var currentReadingAccess: Map<String, ReadingAccessInfo> = emptyMap()

    private var showAllContent = false
    private var isChapterDeleteMode = false

    private var allDownloadProgressFraction: Float? = null

    private fun startChapterDownload(chapterId: String) {
        val story = currentStoryDetail ?: return
        // A story without an id falls back to an empty string rather than aborting.
        val storyId = story.id ?: ""
        val chapter = findChapterById(chapterId) ?: return
        val access = currentReadingAccess[chapterId]
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                // The full chapter list is loaded on IO before any chapter state changes, so a
                // failed load leaves the chapter untouched.
                val allChapters = withContext(Dispatchers.IO) { loadAllChapters(story, storyId) }
                // Only Permanent access marks the chapter as purchased. Any other access, or none,
                // clears the flag.
                chapter.purchased = access is ReadingAccessInfo.Permanent
                chapter.statusDownloadContent = ChapterReaderDisplay.STATUS_DOWNLOADING

                PrefsOfflineContent().saveStoryDetail(appContext, story)
                OfflineSharePref.INSTANCE.saveCurrentStoryDownload(appContext, story)

                withContext(Dispatchers.IO) { saveChapterDownloads(storyId, allChapters, chapter) }
                _uiState.value = mapCurrentUiState(story)
                _events.emit(StoryDetailShowSnackbarEvent("เริ่มดาวน์โหลดแล้ว"))
            } catch (error: Throwable) {
                // Falls back to fixed text when the error has no message.
                _events.emit(
                    StoryDetailShowSnackbarEvent(
                        error.localizedMessage ?: "เริ่มดาวน์โหลดไม่สำเร็จ",
                    ),
                )
            } finally {
                // Runs on success, failure and cancellation, so the refresh indicator never stays
                // on.
                _isRefreshing.value = false
            }
        }
    }

    fun onChapterDeleteDownloadClick(chapterId: String) {
        val story = currentStoryDetail ?: return
        val storyId = story.id ?: ""
        val chapter = findChapterById(chapterId) ?: return
        // An idle chapter has nothing to delete, so the refresh flag and events are left alone.
        if (chapter.statusDownloadContent == ChapterReaderDisplay.STATUS_IDLE) return

        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                withContext(Dispatchers.IO) { deleteChapterDownload(storyId, chapterId, chapter) }
                // Delete mode ends once no downloaded chapter remains.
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
     * In hidden mode a new model is built and only items are copied into it.
     */
    private fun filterDisplayedChapters(model: ListChaptersModel): ListChaptersModel {
        if (showAllContent) return model
        val filtered = ListChaptersModel()
        filtered.items = model.items.filter { it.statusDownloadContent != ChapterModel.STATUS_IDLE }.toMutableList()
        return filtered
    }

    private fun getChapterListModelForSort(
        storyId: String,
        chapterCount: Int,
        sortMode: ListChaptersModel.SortMode,
    ): ListChaptersModel {
        // Fast path that skips loading the full chapter list. It applies only to Latest sort with
        // a length of TOP_CHAPTER_PAGE_SIZE, a cached top page that is exactly full, more chapters
        // than one page, all content shown, and no full list cached yet. Example: 120 chapters
        // with 50 cached top items returns those 50.
        if (sortMode is ListChaptersModel.SortMode.Latest && sortMode.length == TOP_CHAPTER_PAGE_SIZE && topChapterListModel?.items?.size == TOP_CHAPTER_PAGE_SIZE &&
            chapterCount > TOP_CHAPTER_PAGE_SIZE && showAllContent && allChapterListModel == null
        ) {
            val model = topChapterListModel ?: fetchTopChapterListModel(storyId).also { topChapterListModel = it }
            return filterDisplayedChapters(model)
        }

        val allChapters = allChapterListModel ?: fetchAllChapterListModel(storyId).also { allChapterListModel = it }
        // Same rule as filterDisplayedChapters: hidden mode keeps only chapters whose download
        // status is not idle. Filtering happens before sorting.
        val sourceItems = if (showAllContent) allChapters.items else allChapters.items.filter { it.statusDownloadContent != ChapterModel.STATUS_IDLE }
        val sorted = arrangeChapters(sourceItems, sortMode)
        val sorted1 = ListChaptersModel()
        sorted1.items = sorted.toMutableList()
        return sorted1
    }

    fun onOfflineDownloadWorkChanged(
        isRunning: Boolean,
        downloadedCount: Int? = null,
        allChapterDownloadedCount: Int? = null,
    ) {
        // The worker's running state drives the refresh indicator directly, and the progress
        // fraction is recomputed on every call.
        _isRefreshing.value = isRunning
        allDownloadProgressFraction = mapAllDownloadProgressFraction(isRunning, downloadedCount, allChapterDownloadedCount)
        onOfflineChapterStatusChanged()
    }
}
