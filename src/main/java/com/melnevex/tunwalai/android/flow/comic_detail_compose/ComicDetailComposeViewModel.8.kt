package com.melnevex.tunwalai.android.flow.comic_detail_compose

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.v2.story.StoryUserStateInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToCategoryEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToSearchEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToWriterEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowLoginEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowSnackbarEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.header.ComicDetailHeaderUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailLoadingUiState
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailUiState
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class ComicDetailComposeViewModel(
    application: Application
) : AndroidViewModel(application), KoinComponent {
    private val appContext: Context = application
    private var currentComicDetail: StoryDetailModel? = null
    private var lastStoryId: String? = null
    private val _uiState = MutableStateFlow<ComicDetailUiState>(ComicDetailLoadingUiState)
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<ComicDetailEvent>()
    lateinit var currentUserState: StoryUserStateInfo

    fun onOfflineChapterStatusChanged() {
        // This does nothing until both a story id and its detail are loaded.
        val storyId = lastStoryId ?: return
        val detail = currentComicDetail ?: return
        viewModelScope.launch {
            updateOfflineChapterStatus(detail, storyId)
        }
    }

    // Progress fraction is only shown while a download runs and is not yet complete.
    fun mapAllDownloadProgressFraction(
        isRunning: Boolean,
        downloadedCount: Int?,
        allChapterDownloadedCount: Int?
    ): Float? {
        // A null result hides the bar. This happens when the download is not running, a count is
        // unknown, the total is zero (which also avoids dividing by zero), or the download is
        // already complete. For example, 3 of 12 gives 0.25.
        if (isRunning && downloadedCount != null && allChapterDownloadedCount != null &&
            allChapterDownloadedCount > 0 && downloadedCount < allChapterDownloadedCount
        ) {
            return downloadedCount.toFloat() / allChapterDownloadedCount
        }
        return null
    }

    fun onWriterClick() {
        // A missing or blank writer id emits no event.
        val writerId = currentComicDetail?.writer?.id.orEmpty().ifBlank { return }
        viewModelScope.launch { _events.emit(ComicDetailNavigateToWriterEvent(writerId)) }
    }

    fun onCategoryClick(categoryId: Int, categoryName: String) {
        // The click is ignored when no user info model is held.
        AppConfig.getInstance().userInfoModel ?: return
        viewModelScope.launch {
            _events.emit(
                ComicDetailNavigateToCategoryEvent(
                    categoryId = categoryId,
                    categoryName = categoryName
                )
            )
        }
    }

    fun onKeywordClick(keyword: String) {
        viewModelScope.launch {
            _events.emit(ComicDetailNavigateToSearchEvent(keyword))
        }
    }

    fun onFavoriteClick(trackingRecommend: String? = null, trackingSource: String? = null) {
        val story = currentComicDetail ?: return
        val melnevexId = UserStorage.getMelnevexIdOrNull()?.takeIf { it.isNotBlank() }
        if (melnevexId == null) {
            viewModelScope.launch { _events.emit(ComicDetailShowLoginEvent) }
            return
        }
        // The toggle is applied before the request so the header updates at once; the block after
        // the request reverts it if the server reports failure.
        story.isFavorite = !story.isFavorite
        // currentUserState must be set before this point, or accessing it throws.
        currentUserState.isFavorite = story.isFavorite
        val current = _uiState.value as? ComicDetailSuccessUiState
        if (current != null) {
            _uiState.value = current.copy(
                headerUiModel = current.headerUiModel.copy(isFavorite = story.isFavorite)
            )
        }
        updateFavoriteUserState(story.isFavorite)

        viewModelScope.launch {
            // Exceptions from the request or tracking are caught here, so the snackbar below is
            // still emitted.
            runCatching {
                withContext(Dispatchers.IO) {
                    val favoriteSuccess = if (story.isFavorite) {
                        StoryApiManager.instant.addStoryToFavorite(
                            appContext,
                            story.storyId,
                            melnevexId
                        ) == true
                    } else {
                        StoryApiManager.instant.removeStoryFromFavorite(
                            appContext,
                            story.storyId
                        ) == true
                    }

                    // A null result from either API call also counts as failure, because of the ==
                    // true comparison. Reverting flips the story, the user state and the favorite
                    // counter back together.
                    if (!favoriteSuccess) {
                        story.isFavorite = !story.isFavorite
                        currentUserState.isFavorite = story.isFavorite
                        updateFavoriteUserState(story.isFavorite)
                    }
                }

                if (story.isFavorite) {
                    GATrackingController.instant.tagEventAnalytics(
                        appContext,
                        GATrackingController.EVENT_NAME.ADD_TO_MY_LIB.categoryName,
                        GATrackingController.EVENT_NAME.ADD_TO_MY_LIB.eventName
                    )
                    trackAmplitudeAddBookToLibrary(
                        story,
                        trackingRecommend,
                        trackingSource
                    )
                }
            }
            // The message is picked from the flag as it stands after any revert, so a failed add
            // reports removal.
            val message = if (story.isFavorite) {
                appContext.getString(R.string.story_detail_com_add_book_to_library_success)
            } else {
                appContext.getString(R.string.story_detail_com_remove_book_to_library_success)
            }
            _events.emit(ComicDetailShowSnackbarEvent(message))
        }
    }

    /**
     * The counter is persisted, and favorites are flagged for refresh under the user's numeric id.
     * Nothing changes when the user info, profile or following stat is absent.
     */
    fun updateFavoriteUserState(isFavorite: Boolean) {
        val userInfo = AppConfig.getInstance().userInfoModel ?: return
        val profile = userInfo.userProfileModel ?: return
        val followingStat = profile.followingStat ?: return
        followingStat.totalFavorite = if (isFavorite) {
            followingStat.totalFavorite + 1
        } else {
            followingStat.totalFavorite - 1
        }
        Util.saveUserInfo(appContext, userInfo)
        UserPref.setShouldRefreshFavorite(
            appContext,
            userInfo.authorizeModel.melnevexNumericId,
            true
        )
    }

    companion object
}
