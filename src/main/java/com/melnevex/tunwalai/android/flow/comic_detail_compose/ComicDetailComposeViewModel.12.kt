package com.melnevex.tunwalai.android.flow.comic_detail_compose

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.shared.models.v2.chapter.ChapterStatisticInfo
import com.melnevex.shared.models.v2.chapter.ListChapterStatistic
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToReaderEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToReviewListEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowLoginEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowReadBeforeReviewEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowWriteReviewEvent
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.core.component.KoinComponent

// View model that drives the comic detail screen: review actions, reader opening
// and the downloaded-chapter check.
class ComicDetailComposeViewModel(
    application: Application
) : AndroidViewModel(application), KoinComponent {

    /**
     * With no replay, events emitted while nothing collects are dropped.
     */
    @JvmField
    val _events = MutableSharedFlow<ComicDetailEvent>()

    @JvmField
    var allChapterListModel: ListChaptersModel? = null
    @JvmField
    var topChapterListModel: ListChaptersModel? = null
    @JvmField
    var currentComicDetail: StoryDetailModel? = null
    @JvmField
    var currentListReadInfo: ListReadedInfo? = null
    @JvmField
    var currentBookmarkedChapterId: Int? = null
    @JvmField
    var currentOwnerReview: ReviewInfoResponseModel? = null
    @JvmField
    var showAllContent: Boolean = false

    fun onSeeAllReviewClick() {
        val detail = currentComicDetail ?: return
        viewModelScope.launch {
            _events.emit(
                ComicDetailNavigateToReviewListEvent(
                    storyId = detail.id ?: "",
                    canReview = canReviewStory(),
                    isMyStory = detail.writer?.melnevexNumericId == UserStorage.getMelnevexIdOrNull(),
                )
            )
        }
    }

    fun onWriteReviewClick() {
        // An existing own review skips the read check, so it can still be edited. The read check
        // runs before the login check.
        if (!canReviewStory() && currentOwnerReview == null) {
            viewModelScope.launch {
                _events.emit(ComicDetailShowReadBeforeReviewEvent)
            }
            return
        }
        if (UserStorage.getMelnevexIdOrNull().isNullOrBlank()) {
            viewModelScope.launch {
                _events.emit(ComicDetailShowLoginEvent)
            }
            return
        }
        viewModelScope.launch {
            _events.emit(ComicDetailShowWriteReviewEvent(currentOwnerReview))
        }
    }

    private fun ApiResult<ListChapterStatistic>.mapAllChaptersById(): Map<Any, ChapterStatisticInfo> {
        // Throws if data is null. For duplicate ids, the last item is kept.
        return data!!.items.associateBy { it.id }
    }

    private fun ApiResult<ListChapterStatistic>.mapTopChaptersById(): Map<Any, ChapterStatisticInfo> {
        return data!!.items.associateBy { it.id }
    }

    fun isAlreadyRead(): Boolean {
        // Read history counts as read here, but reviewing needs a bookmarked chapter.
        return currentBookmarkedChapterId != null || (currentListReadInfo?.count() ?: 0) > 0
    }

    fun canReviewStory(): Boolean {
        return currentBookmarkedChapterId != null
    }

    /**
     * First occurrence of each chapter wins, so the story detail's own chapter list takes
     * precedence over the top and all lists when deciding download status.
     */
    fun hasAnyDownloadedChapter(): Boolean {
        val mergedChapters = sequenceOf(
            currentComicDetail?.listChaptersModel?.items.orEmpty(),
            topChapterListModel?.items.orEmpty(),
            allChapterListModel?.items.orEmpty(),
        )
            .flatten()
            .distinctBy(::chapterDistinctKey)
        return mergedChapters.any { chapter ->
            chapter.statusDownloadContent != ChapterReaderDisplay.STATUS_IDLE
        }
    }

    fun openReader(
        chapterId: String,
        shouldNavigateToComment: Boolean,
        requireLogin: Boolean = true,
    ) {
        // Returns without any event when the detail has not been loaded yet.
        val sourceDetail = currentComicDetail ?: return
        // The login check runs before any loading, so a logged-out user triggers no IO work.
        if (requireLogin && AppConfig.getInstance().userInfoModel == null) {
            viewModelScope.launch { _events.emit(ComicDetailShowLoginEvent) }
            return
        }
        viewModelScope.launch {
            val detailForReader = withContext(Dispatchers.IO) {
                loadReaderComicDetail(sourceDetail)
            }
            _events.emit(
                ComicDetailNavigateToReaderEvent(
                    comicDetail = detailForReader,
                    chapterId = chapterId,
                    shouldNavigateToComment = shouldNavigateToComment,
                    showAllContent = showAllContent,
                )
            )
        }
    }

    // Key used to drop the same chapter appearing in several chapter lists.
    private fun chapterDistinctKey(chapter: ChapterModel): String {
        // A blank or whitespace-only id falls back to the index, so " 12 " and "12" merge, and a
        // null id with chapterIndex 3 becomes "idx_3".
        val normalized = chapter.chapterId
            ?.trim()
            ?.takeIf { it.isNotBlank() }
        return normalized ?: "idx_${chapter.chapterIndex}"
    }
}
