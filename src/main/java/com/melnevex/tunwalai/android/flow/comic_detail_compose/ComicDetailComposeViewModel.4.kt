package com.melnevex.tunwalai.android.flow.comic_detail_compose

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailScrollToTopEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowSnackbarEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailTab
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailUiState
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

/**
 * ViewModel for the comic detail Compose screen.
 */
class ComicDetailComposeViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    private var currentComicDetail: StoryDetailModel? = null
    private var lastStoryId: String? = null
    private val appContext: Context = application.applicationContext
    private val _uiState = MutableStateFlow<ComicDetailUiState>(ComicDetailUiState.Loading)
    private val _selectedTab = MutableStateFlow(ComicDetailTab.Detail)
    private val _isRefreshing = MutableStateFlow(false)
    private val _events = MutableSharedFlow<ComicDetailEvent>()
    private var showAllContent: Boolean = false

    fun onStartReadingOverClick() {
        // Both guards return silently until a story and its detail are cached, so no spinner or
        // event is emitted before the first load.
        val storyId = lastStoryId ?: return
        val storyDetail = currentComicDetail ?: return
        // A missing profile yields an empty user id instead of aborting, and melnevexId may stay
        // null.
        val userId = AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: ""
        val melnevexId = UserStorage.getMelnevexIdOrNull()

        // The refresh flag is set inside the coroutine and cleared in finally, so it resets
        // whether the sync succeeds or throws.
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                withContext(Dispatchers.IO) {
                    syncReadingOver(
                        userId = userId,
                        storyId = storyId,
                        melnevexId = melnevexId,
                    )
                }
                // The state is rebuilt from the cached detail, and the tab reset and scroll-to-top
                // run only if the sync returned normally.
                _uiState.value = mapCurrentUiState(storyDetail)
                _selectedTab.value = ComicDetailTab.Detail
                _events.emit(ComicDetailScrollToTopEvent)
            } catch (error: Throwable) {
                // The fixed text is used only when the error carries no localized message.
                _events.emit(
                    ComicDetailShowSnackbarEvent(
                        error.localizedMessage ?: "เริ่มอ่านใหม่ไม่สำเร็จ",
                    ),
                )
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    fun onToggleShowAllChaptersClick() {
        val storyId = lastStoryId ?: return
        val storyDetail = currentComicDetail ?: return
        // The flag flips synchronously, before the chapter load is launched.
        showAllContent = !showAllContent

        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                val chapterList = withContext(Dispatchers.IO) {
                    loadChapterList(storyId, storyDetail)
                }
                // The list is written into the shared cached detail, so later mapCurrentUiState
                // calls see it too.
                storyDetail.listChaptersModel = chapterList
                _uiState.value = mapCurrentUiState(storyDetail)
            } catch (error: Throwable) {
                _events.emit(
                    ComicDetailShowSnackbarEvent(
                        error.localizedMessage ?: "โหลดรายการตอนไม่สำเร็จ",
                    ),
                )
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    fun onDeleteDownloadedContentClick() {
        val storyId = lastStoryId ?: return
        val storyDetail = currentComicDetail ?: return

        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                val chapterList = withContext(Dispatchers.IO) {
                    loadChapterListAfterDelete(storyId)
                }
                storyDetail.listChaptersModel = chapterList
                _uiState.value = mapCurrentUiState(storyDetail)
                // The success snackbar is emitted only after the new state is published.
                _events.emit(ComicDetailShowSnackbarEvent(appContext.getString(2132017800)))
            } catch (error: Throwable) {
                _events.emit(
                    ComicDetailShowSnackbarEvent(
                        error.localizedMessage ?: "ลบรายการดาวน์โหลดไม่สำเร็จ",
                    ),
                )
            } finally {
                _isRefreshing.value = false
            }
        }
    }

}
