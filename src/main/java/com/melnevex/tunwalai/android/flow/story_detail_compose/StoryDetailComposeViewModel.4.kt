package com.melnevex.tunwalai.android.flow.story_detail_compose

import android.app.Application
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailScrollToTopEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowSnackbarEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailTab
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailUiState
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

@StabilityInferred(parameters = 0)
class StoryDetailComposeViewModel(
    application: Application
) : AndroidViewModel(application), KoinComponent {

    /**
     * Only the application context is kept, so holding it does not retain any Activity past a
     * configuration change.
     */
    private val appContext: Context = application.applicationContext

    private val _uiState = MutableStateFlow<StoryDetailUiState>(StoryDetailUiState.Loading)
    private val _selectedTab = MutableStateFlow(StoryDetailTab.Detail)
    private val _isRefreshing = MutableStateFlow(false)
    /**
     * No replay or buffer, so an event emitted while nothing is collecting is dropped rather than
     * delivered later.
     */
    private val _events = MutableSharedFlow<StoryDetailEvent>()

    private var currentStoryDetail: StoryDetailModel? = null
    private var lastStoryId: String? = null
    private var showAllContent = false

    fun onStartReadingOverClick() {
        // These actions need a story already loaded; until then a tap returns with no loading
        // state and no message.
        val storyId = lastStoryId ?: return
        val storyDetail = currentStoryDetail ?: return
        // With no signed-in profile the id is passed as an empty string rather than skipping the
        // call.
        val userId = AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: ""
        val melnevexId = UserStorage.getMelnevexIdOrNull()

        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                withContext(Dispatchers.IO) {
                    startReadingOver(
                        userId = userId,
                        storyId = storyId,
                        melnevexId = melnevexId
                    )
                }
                // State and tab are set before the scroll event is emitted, so a collector
                // handling it already sees the Detail tab.
                _uiState.value = mapCurrentUiState(storyDetail)
                _selectedTab.value = StoryDetailTab.Detail
                _events.emit(StoryDetailScrollToTopEvent)
            } catch (error: Throwable) {
                // The fallback text is shown only when the error has no localized message.
                _events.emit(
                    StoryDetailShowSnackbarEvent(
                        message = error.localizedMessage ?: "เริ่มอ่านใหม่ไม่สำเร็จ"
                    )
                )
            } finally {
                // Reset in finally so the indicator clears on success, error or cancellation.
                _isRefreshing.value = false
            }
        }
    }

    fun onToggleShowAllChaptersClick() {
        val storyId = lastStoryId ?: return
        val storyDetail = currentStoryDetail ?: return

        // Flipped before the coroutine starts, so two quick taps flip it back before either load
        // finishes.
        showAllContent = !showAllContent
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                val updatedChapters = withContext(Dispatchers.IO) {
                    loadChapterListModel(
                        storyId = storyId,
                        storyDetail = storyDetail
                    )
                }
                // The shared model is updated in place before mapping, so later actions read the
                // new chapter list.
                storyDetail.listChaptersModel = updatedChapters
                _uiState.value = mapCurrentUiState(storyDetail)
            } catch (error: Throwable) {
                _events.emit(
                    StoryDetailShowSnackbarEvent(
                        message = error.localizedMessage ?: "โหลดรายการตอนไม่สำเร็จ"
                    )
                )
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    fun onDeleteDownloadedContentClick() {
        val storyId = lastStoryId ?: return
        val storyDetail = currentStoryDetail ?: return

        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                val updatedChapters = withContext(Dispatchers.IO) {
                    deleteDownloadedChapters(storyId)
                }
                storyDetail.listChaptersModel = updatedChapters
                _uiState.value = mapCurrentUiState(storyDetail)
                _events.emit(
                    StoryDetailShowSnackbarEvent(
                        message = appContext.getString(R.string.str_offline_storage_delete_success)
                    )
                )
            } catch (error: Throwable) {
                _events.emit(
                    StoryDetailShowSnackbarEvent(
                        message = error.localizedMessage ?: "ลบรายการดาวน์โหลดไม่สำเร็จ"
                    )
                )
            } finally {
                _isRefreshing.value = false
            }
        }
    }

}
