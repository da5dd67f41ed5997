package com.melnevex.tunwalai.android.flow.story_detail_compose

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.shared.models.v2.chapter.ChapterStatisticInfo
import com.melnevex.shared.models.v2.chapter.ListChapterStatistic
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToReaderEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowLoginEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowReadBeforeReviewEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowSnackbarEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowWriteReviewEvent
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.core.component.KoinComponent

class StoryDetailComposeViewModel(
    application: Application,
) : AndroidViewModel(application), KoinComponent {

    private val appContext: Context = application

    private val _events = MutableSharedFlow<StoryDetailEvent>()

    private var currentStoryDetail: StoryDetailModel? = null
    private var currentListReadInfo: ListReadedInfo? = null
    private var currentBookmarkedChapterId: Int? = null
    private var currentOwnerReview: ReviewInfoResponseModel? = null

    private var isOpeningReader = false
    private var showAllContent = false

    fun onWriteReviewClick() {
        // A story can be reviewed only after a chapter is bookmarked, unless the user already has
        // a review to edit. This check runs before the login check.
        if (!canReviewStory() && currentOwnerReview == null) {
            viewModelScope.launch { _events.emit(StoryDetailShowReadBeforeReviewEvent) }
            return
        }

        val userId = UserStorage.getMelnevexIdOrNull()
        if (userId.isNullOrBlank()) {
            viewModelScope.launch { _events.emit(StoryDetailShowLoginEvent) }
            return
        }

        viewModelScope.launch {
            // A null review means a new review, otherwise the existing one is edited.
            _events.emit(StoryDetailShowWriteReviewEvent(currentOwnerReview))
        }
    }

    private fun isAlreadyRead(): Boolean {
        // A null read list counts as zero entries.
        return currentBookmarkedChapterId != null || ((currentListReadInfo?.count() ?: 0) > 0)
    }

    private fun canReviewStory(): Boolean {
        return currentBookmarkedChapterId != null
    }

    private fun openReader(
        chapterId: String?,
        shouldNavigateToComment: Boolean,
        requireLogin: Boolean = true,
    ) {
        val storyDetail = currentStoryDetail ?: return
        // Ignores repeated taps while a load is in flight, so only one reader navigation is
        // emitted at a time.
        if (isOpeningReader) return

        if (requireLogin && AppConfig.getInstance().userInfoModel == null) {
            viewModelScope.launch { _events.emit(StoryDetailShowLoginEvent) }
            return
        }

        isOpeningReader = true
        viewModelScope.launch {
            try {
                val error = Ref.ObjectRef<Throwable?>()
                val readerStory = withContext(Dispatchers.IO) {
                    storyDetail.readerStoryDetail(
                        storyRepository = storyRepository,
                        error = error,
                    )
                }

                // The load can report an error and still return a story. The error is only
                // recorded, and navigation still depends on the chapter list.
                error.element?.let(FirebaseCrashlytics.getInstance()::recordException)
                // Without a chapter list the reader cannot open, so a generic error is shown.
                if (readerStory.listChaptersModel != null) {
                    _events.emit(
                        StoryDetailNavigateToReaderEvent(
                            story = readerStory,
                            chapterId = chapterId,
                            shouldNavigateToComment = shouldNavigateToComment,
                            showAllContent = showAllContent,
                        ),
                    )
                } else {
                    _events.emit(StoryDetailShowSnackbarEvent(appContext.getString(R.string.error)))
                }
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (throwable: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(throwable)
                _events.emit(StoryDetailShowSnackbarEvent(appContext.getString(R.string.error)))
            } finally {
                // Reset in finally so a failure or cancellation cannot leave the reader
                // permanently blocked for later taps.
                isOpeningReader = false
            }
        }
    }

    companion object {
        /**
         * associateBy keeps the last item for a duplicate id. The cast throws if data is not a
         * ListChapterStatistic.
         */
        private fun fetchTopChapterListModel(it: ApiResult): Map<Any, ChapterStatisticInfo> {
            val generic = it.data as ListChapterStatistic
            return generic.items.associateBy { statistic -> statistic.id }
        }

        private fun fetchAllChapterListModel(it: ApiResult): Map<Any, ChapterStatisticInfo> {
            val generic = it.data as ListChapterStatistic
            return generic.items.associateBy { statistic -> statistic.id }
        }
    }
}
