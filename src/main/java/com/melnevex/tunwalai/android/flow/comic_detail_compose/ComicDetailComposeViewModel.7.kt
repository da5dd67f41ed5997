package com.melnevex.tunwalai.android.flow.comic_detail_compose

import android.app.Application
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowSnackbarEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailUiState
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.offline.OfflineComicSharePref
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent

@StabilityInferred(parameters = 0)
class ComicDetailComposeViewModel(
    application: Application
) : AndroidViewModel(application), KoinComponent {
    private val appContext: Context = application.applicationContext
    private val _uiState = MutableStateFlow<ComicDetailUiState>(ComicDetailUiState.Loading)
    private var currentComicDetail: StoryDetailModel? = null
    var allDownloadProgressFraction: Float? = null
        private set
    var isChapterDeleteMode: Boolean = false
        private set
    var showAllContent: Boolean = false
    private val _isRefreshing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * With no replay, events emitted while nothing collects are lost. One event can wait in the
     * buffer for a slow collector.
     */
    private val _events = MutableSharedFlow<ComicDetailEvent>(replay = 0, extraBufferCapacity = 1)
    var currentReadingAccess: Map<String, ReadingAccessInfo> = emptyMap()
    private var topChapterListModel: ListChaptersModel? = null

    fun startChapterDownload(chapterId: String) {
        // Nothing happens until a detail is loaded or if the chapter id is unknown. A null story
        // id becomes an empty string.
        val detail = currentComicDetail ?: return
        val storyId = detail.id.orEmpty()
        val targetChapter = findChapterById(chapterId) ?: return
        val access = currentReadingAccess[chapterId]
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                // Chapters load before the target chapter is changed, so a failed load leaves its
                // flags untouched.
                val allChapters = withContext(Dispatchers.IO) {
                    loadAllChapters(detail, storyId)
                }
                // Only permanent access marks the chapter purchased. A chapter with no access
                // entry counts as not purchased.
                targetChapter.purchased = access is ReadingAccessInfo.Permanent
                // The downloading status is set before saving, so the saved record carries it.
                targetChapter.statusDownloadContent = ChapterReaderDisplay.STATUS_DOWNLOADING
                PrefsComicOfflineContent().saveStoryDetail(appContext, detail)
                OfflineComicSharePref.INSTANCE.saveCurrentStoryDownload(appContext, detail)
                withContext(Dispatchers.IO) {
                    saveChapterDownload(storyId, allChapters, targetChapter)
                }
                _uiState.value = mapCurrentUiState(detail)
                _events.emit(ComicDetailShowSnackbarEvent("เริ่มดาวน์โหลดแล้ว"))
            } catch (throwable: Throwable) {
                _events.emit(
                    ComicDetailShowSnackbarEvent(
                        throwable.localizedMessage ?: "เริ่มดาวน์โหลดไม่สำเร็จ"
                    )
                )
            } finally {
                // The refresh flag is cleared on both success and failure.
                _isRefreshing.value = false
            }
        }
    }

    fun onChapterDeleteDownloadClick(chapterId: String) {
        val detail = currentComicDetail ?: return
        val storyId = detail.id.orEmpty()
        val targetChapter = findChapterById(chapterId) ?: return
        // An idle chapter has no download to delete.
        if (targetChapter.statusDownloadContent == ChapterReaderDisplay.STATUS_IDLE) return
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                withContext(Dispatchers.IO) {
                    deleteChapterDownload(storyId, chapterId, targetChapter)
                }
                // Delete mode ends once no downloaded chapter is left.
                if (!hasAnyDownloadedChapter()) {
                    isChapterDeleteMode = false
                }
                _uiState.value = mapCurrentUiState(detail)
                _events.emit(ComicDetailShowSnackbarEvent(appContext.getString(R.string.common_action_delete_download_success)))
            } catch (throwable: Throwable) {
                _events.emit(
                    ComicDetailShowSnackbarEvent(
                        throwable.localizedMessage ?: "ลบรายการดาวน์โหลดไม่สำเร็จ"
                    )
                )
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    // Without showAllContent only chapters that have a download state are kept.
    fun filterDisplayedChapters(model: ListChaptersModel): ListChaptersModel {
        if (showAllContent) {
            return model
        }
        // Only the items are carried over. Other fields keep the defaults of a new model.
        return ListChaptersModel().apply {
            items = model.items
                .filter { chapter -> chapter.statusDownloadContent != ChapterModel.STATUS_IDLE }
                .toMutableList()
        }
    }

    private var allChapterListModel: ListChaptersModel? = null
    fun getChapterListModelForSort(
        storyId: String,
        chapterCount: Int,
        sortMode: ListChaptersModel.SortMode,
    ): ListChaptersModel {
        // Reuse the top list only for the default Latest view of 50 when the top list holds
        // exactly 50 of a story with more than 50 chapters and all content is shown. Any other
        // case needs the full list.
        val defaultLatestDisplay =
            sortMode is ListChaptersModel.SortMode.Latest &&
                sortMode.length == DEFAULT_CHAPTER_DISPLAY_SIZE &&
                topChapterListModel?.items?.size == DEFAULT_CHAPTER_DISPLAY_SIZE &&
                chapterCount > DEFAULT_CHAPTER_DISPLAY_SIZE &&
                showAllContent
        // Once the full list is cached, it serves every sort mode, including the default one.
        if (defaultLatestDisplay && allChapterListModel == null) {
            return filterDisplayedChapters(topChapterListModel ?: fetchTopChapterListModel(storyId).also {
                topChapterListModel = it
            })
        }
        // The full list is fetched once and reused by later calls. The filter matches
        // filterDisplayedChapters.
        val allChapters = (allChapterListModel ?: fetchAllChapterListModel(storyId).also {
            allChapterListModel = it
        }).items
            .filter { chapter ->
                showAllContent || chapter.statusDownloadContent != ChapterModel.STATUS_IDLE
            }
        return ListChaptersModel().apply {
            items = arrangeChapters(allChapters, sortMode).toMutableList()
        }
    }

    fun onOfflineDownloadWorkChanged(
        isRunning: Boolean,
        downloadedCount: Int? = null,
        allChapterDownloadedCount: Int? = null,
    ) {
        // The worker's running state overrides any refresh flag set by a single chapter action.
        _isRefreshing.value = isRunning
        allDownloadProgressFraction = mapAllDownloadProgressFraction(
            isRunning = isRunning,
            downloadedCount = downloadedCount,
            allChapterDownloadedCount = allChapterDownloadedCount,
        )
        onOfflineChapterStatusChanged()
    }

    companion object {
        private const val DEFAULT_CHAPTER_DISPLAY_SIZE = 50
    }

}
