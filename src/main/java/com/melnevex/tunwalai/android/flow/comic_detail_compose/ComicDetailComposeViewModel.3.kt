package com.melnevex.tunwalai.android.flow.comic_detail_compose

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.api.AnalyticApi
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateBackEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToCommentEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToReportEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToTunListEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowLoginEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowMoreMenuEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailUiState
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

// Click handlers for the comic detail screen: back, reading, chapters, comments, sharing,
// the more menu, adding to a Tun list, and reporting.
class ComicDetailComposeViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    private val appContext = application.applicationContext

    private val _uiState = MutableStateFlow<ComicDetailUiState>(ComicDetailUiState.Empty)

    /**
     * Created with no replay or buffer, so an event emitted while nothing collects is dropped, not
     * kept for a later collector.
     */
    private val _events = MutableSharedFlow<ComicDetailEvent>()
    private var currentBookmarkedChapterId: Int? = null
    private var initialChapterId: String? = null
    private var initialShouldNavigateToComment: Boolean = false
    private var currentComicDetail: StoryDetailModel? = null
    private var lastStoryId: String? = null
    private var showAllContent: Boolean = false

    private var isChapterDeleteMode: Boolean = false
    fun onBackClick() {
        // While chapters are in delete mode, back only leaves that mode and redraws from the
        // cached detail; it never navigates. If no detail is cached, the mode flag is still
        // cleared, but nothing is redrawn.
        if (isChapterDeleteMode) {
            isChapterDeleteMode = false
            currentComicDetail?.let { _uiState.value = mapCurrentUiState(it) }
            return
        }
        // The detail is read before launching, so the event uses the detail as it was at the
        // click.
        val data = currentComicDetail
        viewModelScope.launch {
            _events.emit(
                ComicDetailNavigateBackEvent(
                    lastStoryId ?: "",
                    data?.groupId?.toIntOrNull() ?: 0
                )
            )
        }
    }

    fun sendStoryAnalytic(storyId: String?) {
        if (storyId == null) return
        AnalyticApi.sendStoryStatistic(storyId)
    }

    fun onStartReadClick() {
        GATrackingController.instant.tagEventAnalytics(
            appContext,
            GATrackingController.EVENT_NAME.START_TO_READ.categoryName,
            GATrackingController.EVENT_NAME.START_TO_READ.eventName
        )
        // With no bookmark this passes a null chapter id, the same value
        // onReadFirstChapterConfirmed passes.
        openReader(chapterId = currentBookmarkedChapterId?.toString(), shouldNavigateToComment = false)
    }

    fun onChapterClick(chapterId: String) {
        // A direct chapter tap never goes to comments, unlike the confirm handlers below.
        openReader(chapterId, false, false)
    }

    fun onReadNewChapterConfirmed() {
        openReader(initialChapterId, initialShouldNavigateToComment, false)
    }

    fun onReadBookmarkedChapterConfirmed(chapterId: String?) {
        openReader(chapterId, initialShouldNavigateToComment, false)
    }

    fun onReadFirstChapterConfirmed() {
        openReader(null, initialShouldNavigateToComment, false)
    }

    fun onCommentClick() {
        // Nothing happens until a detail is loaded; a signed-out user gets the login event
        // instead.
        val cd = currentComicDetail ?: return
        if (AppConfig.getInstance().userInfoModel == null) {
            viewModelScope.launch { _events.emit(ComicDetailShowLoginEvent) }
            return
        }
        viewModelScope.launch {
            _events.emit(
                ComicDetailNavigateToCommentEvent(
                    cd.id ?: "",
                    cd.writer?.id
                )
            )
        }
    }


    fun onShareClick() {
        // A missing shareUrl is still shared, as "".
        val url = currentComicDetail?.shareUrl ?: ""
        viewModelScope.launch { shareStory(url, this@ComicDetailComposeViewModel) }
    }

    fun onMoreClick() {
        val storyId = lastStoryId ?: return
        viewModelScope.launch {
            // The download check runs on the IO dispatcher; the menu event is emitted only after
            // it returns.
            val hasDownloads = withContext(Dispatchers.IO) { hasDownloadedContent(storyId) }
            _events.emit(
                ComicDetailShowMoreMenuEvent(
                    isAlreadyRead(),
                    hasDownloads,
                    showAllContent
                )
            )
        }
    }

    fun onAddToTunListClick() {
        val storyId = lastStoryId ?: return
        viewModelScope.launch {
            _events.emit(ComicDetailNavigateToTunListEvent(storyId))
        }
    }

    fun onReportClick() {
        // Without a story id nothing happens, not even the login prompt.
        val storyId = lastStoryId ?: return
        if (AppConfig.getInstance().userInfoModel == null) {
            viewModelScope.launch { _events.emit(ComicDetailShowLoginEvent) }
            return
        }
        viewModelScope.launch {
            _events.emit(ComicDetailNavigateToReportEvent(storyId))
        }
    }

}
