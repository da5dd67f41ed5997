package com.melnevex.tunwalai.android.flow.story_detail_compose

import android.app.Application
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.v2.story.StoryUserStateInfo
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToCategoryEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToSearchEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToWriterEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowLoginEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowSnackbarEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailUiState
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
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

@StabilityInferred(parameters = 0)
class StoryDetailComposeViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    companion object

    private var currentStoryDetail: StoryDetailModel? = null
    private var lastStoryId: String? = null
    private val appContext: Context = application.applicationContext
    private val _uiState: MutableStateFlow<StoryDetailUiState>
    /**
     * This has no replay, so an event emitted while nothing is collecting is lost.
     */
    private val _events = MutableSharedFlow<StoryDetailEvent>()
    private var currentUserState: StoryUserStateInfo

    fun onOfflineChapterStatusChanged() {
        // Nothing happens until a story has been loaded and both fields are set.
        val storyId = lastStoryId ?: return
        val storyDetail = currentStoryDetail ?: return
        viewModelScope.launch {
            refreshOfflineChapterStatus(storyDetail, storyId)
        }
    }

    // Fraction of downloaded chapters while a download of all chapters is still running.
    private fun mapAllDownloadProgressFraction(
        isRunning: Boolean,
        downloadedCount: Int?,
        allChapterDownloadedCount: Int?
    ): Float? {
        // Null unless a download is running, both counts are known, the total is positive (which
        // avoids dividing by zero) and fewer than all chapters are done. For example, 3 of 12
        // gives 0.25, and 12 of 12 gives null.
        if (isRunning && downloadedCount != null && allChapterDownloadedCount != null &&
            allChapterDownloadedCount > 0 && downloadedCount < allChapterDownloadedCount
        ) {
            return downloadedCount.toFloat() / allChapterDownloadedCount
        }
        return null
    }

    fun onWriterClick() {
        val memberId = currentStoryDetail?.writer?.id ?: ""
        // A missing writer or a blank id sends no navigation event.
        if (memberId.isBlank()) return
        viewModelScope.launch {
            _events.emit(StoryDetailNavigateToWriterEvent(memberId))
        }
    }

    fun onCategoryClick(categoryId: Int, categoryName: String) {
        // Ignored while AppConfig holds no user info.
        if (AppConfig.getInstance().userInfoModel == null) return
        viewModelScope.launch {
            _events.emit(StoryDetailNavigateToCategoryEvent(categoryId, categoryName))
        }
    }

    fun onKeywordClick(keyword: String) {
        viewModelScope.launch {
            _events.emit(StoryDetailNavigateToSearchEvent(keyword))
        }
    }

    fun onFavoriteClick() {
        val detail = currentStoryDetail ?: return
        val melnevexId = UserStorage.getMelnevexIdOrNull()
        // A missing or blank id shows the login prompt and leaves the favorite unchanged.
        if (melnevexId == null || melnevexId.isBlank()) {
            viewModelScope.launch {
                _events.emit(StoryDetailShowLoginEvent)
            }
            return
        }

        // The flag is flipped locally, and the header and profile counter are updated, before the
        // server request starts.
        detail.isFavorite = !detail.isFavorite
        currentUserState.isFavorite = detail.isFavorite
        val value = _uiState.value
        // The header only changes in the success state. In any other state, only the model and the
        // user state are flipped.
        if (value is StoryDetailSuccessUiState) {
            _uiState.value = value.copy(
                headerUiModel = value.headerUiModel.copy(isFavorite = detail.isFavorite)
            )
        }
        updateFavoriteUserState(detail.isFavorite)

        viewModelScope.launch {
            // Failures of the server update and of tracking are ignored; the snackbar is shown anyway.
            runCatching {
                // Only the server call runs on IO. Tracking and the snackbar run on the
                // viewModelScope dispatcher.
                withContext(Dispatchers.IO) {
                    updateFavoriteOnServer(detail, melnevexId)
                }
                // Adding is tracked, but removing is not.
                if (detail.isFavorite) {
                    val eventName = GATrackingController.EVENT_NAME.ADD_TO_MY_LIB
                    GATrackingController.instant.tagEventAnalytics(
                        appContext,
                        eventName.categoryName,
                        eventName.eventName
                    )
                    trackAmplitudeAddBookToLibrary(
                        detail,
                        AmplitudeTrackingController.Recommend.POPUP.value,
                        AmplitudeTrackingController.EventSource.NOVEL_DETAIL.source
                    )
                }
            }
            // String resource ids for the added / removed messages.
            val message = appContext.getString(if (detail.isFavorite) 2132019865 else 2132019868)
            _events.emit(StoryDetailShowSnackbarEvent(message))
        }
    }

    private fun updateFavoriteUserState(isFavorite: Boolean) {
        val userInfoModel = AppConfig.getInstance().userInfoModel ?: return
        val followingStat = userInfoModel.userProfileModel?.followingStat ?: return
        // Each toggle moves the stored total by exactly one, matching the flipped flag.
        followingStat.totalFavorite = if (isFavorite) {
            followingStat.totalFavorite + 1
        } else {
            followingStat.totalFavorite - 1
        }
        Util.saveUserInfo(appContext, userInfoModel)
        // Marks favorites for refresh under this user's numeric id.
        UserPref.setShouldRefreshFavorite(appContext, userInfoModel.authorizeModel.melnevexNumericId, true)
    }
}
