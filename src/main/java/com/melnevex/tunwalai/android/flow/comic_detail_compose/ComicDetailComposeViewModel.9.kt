package com.melnevex.tunwalai.android.flow.comic_detail_compose

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.v2.story.StoryUserStateInfo
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowChapterFilterEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowLoginEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowSnackbarEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailUiState
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent

class ComicDetailComposeViewModel(
    application: Application,
) : AndroidViewModel(application), KoinComponent {
    private var currentComicDetail: StoryDetailModel? = null
    private lateinit var currentUserState: StoryUserStateInfo
    private lateinit var currentSortMode: ListChaptersModel.SortMode
    private var lastStoryId: String? = null

    private val _uiState = MutableStateFlow<ComicDetailUiState>(ComicDetailUiState.Loading)
    private val _isRefreshing = MutableStateFlow(false)
    private val _events = MutableSharedFlow<ComicDetailEvent>()

    fun onLikeClick() {
        // Ignored until a detail has loaded.
        val storyDetail = currentComicDetail ?: return
        val melnevexId = UserStorage.getMelnevexIdOrNull()
        if (melnevexId.isNullOrBlank()) {
            viewModelScope.launch {
                _events.emit(ComicDetailShowLoginEvent)
            }
            return
        }
        val targetLikeState = true
        // Precondition: currentUserState must be assigned before a logged-in like, or this
        // lateinit read throws. This path only ever sets the like to true.
        currentUserState.setLike(targetLikeState)
        (_uiState.value as? ComicDetailSuccessUiState)?.let { current ->
            _uiState.value = current.copy(
                bottomBarUiModel = current.bottomBarUiModel.copy(isLiked = targetLikeState)
            )
        }
        // The UI already shows the like before this request runs, so the screen updates without
        // waiting for the network.
        viewModelScope.launch {
            BookServiceProvider.submitLikeWithOptimisticUpdate(
                storyDetail = storyDetail,
                presenter = this@ComicDetailComposeViewModel,
                melnevexId = melnevexId,
            )
        }
    }

    fun onDonateConfirm(amount: Int) {
        val bookId = currentComicDetail?.id.orEmpty()
        val melnevexId = UserStorage.getMelnevexIdOrNull()
        // With no detail loaded, bookId is empty, which also routes to the login event rather than
        // a donation.
        if (bookId.isBlank() || melnevexId.isNullOrBlank()) {
            viewModelScope.launch {
                _events.emit(ComicDetailShowLoginEvent)
            }
            return
        }

        viewModelScope.launch {
            BookServiceProvider.donate(
                melnevexId = melnevexId,
                bookId = bookId,
                goldAmount = amount,
                presenter = this@ComicDetailComposeViewModel,
            )
        }
    }

    fun onChapterFilterClick() {
        val storyDetail = currentComicDetail ?: return
        val numChapter = storyDetail.numChapter
        // A story with zero chapters never opens the filter.
        if (numChapter != 0) {
            viewModelScope.launch {
                _events.emit(ComicDetailShowChapterFilterEvent(numChapter))
            }
        }
    }

    fun onChapterSortSelected(sortMode: ListChaptersModel.SortMode) {
        val bookId = lastStoryId ?: return
        val storyDetail = currentComicDetail ?: return
        // The chosen mode is stored before loading, so it stays selected even if the load fails.
        currentSortMode = sortMode
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                val updatedChapterList = withContext(Dispatchers.IO) {
                    BookServiceProvider.loadChapterListWithSortMode(
                        presenter = this@ComicDetailComposeViewModel,
                        bookId = bookId,
                        sortMode = sortMode,
                        originalNumChapters = storyDetail.numChapter,
                    )
                }
                // This replaces the list on the held detail itself, so later remaps reuse the
                // newly sorted chapters.
                storyDetail.listChaptersModel = updatedChapterList
                _uiState.value = mapCurrentUiState(storyDetail)
            } catch (throwable: Throwable) {
                // A fixed message stands in when the throwable has no localized message.
                _events.emit(
                    ComicDetailShowSnackbarEvent(
                        message = throwable.localizedMessage ?: "โหลดรายการตอนไม่สำเร็จ",
                    )
                )
            } finally {
                // Always cleared, so a failed load still ends the refresh indicator.
                _isRefreshing.value = false
            }
        }
    }
}
