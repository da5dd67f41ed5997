package com.melnevex.tunwalai.android.flow.story_detail_compose

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToAiCharacterEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToAiChatEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailOpenUrlEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowChapterPromotionEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowSnackbarEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailLoadingUiState
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailUiState
import com.melnevex.tunwalai.android.flow.story_detail_compose.packed.StoryDetailChapterPackedItemUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.promotion.StoryDetailChapterPromotionType
import com.melnevex.tunwalai.android.utils.UserPref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

/**
 * Story-detail actions for buying all chapters, chapter promotions and schedules, AI
 * character navigation, and the add-to-library prompt.
 */
class StoryDetailComposeViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    var currentStoryDetail: StoryDetailModel? = null

    var lastStoryId: String? = null

    val appContext = application.applicationContext

    val _uiState: MutableStateFlow<StoryDetailUiState> = MutableStateFlow(StoryDetailLoadingUiState)

    val _isRefreshing: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until every current collector has taken it.
     */
    val _events: MutableSharedFlow<StoryDetailEvent> = MutableSharedFlow()

    fun onBuyAllPurchaseConfirmed() {
        // Without both a story id and a loaded detail, nothing is launched and the refreshing flag
        // is left untouched.
        val storyId = lastStoryId ?: return
        val detail = currentStoryDetail ?: return
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                // The refresh runs on the IO dispatcher; the state update after it runs back on
                // the launching dispatcher.
                withContext(Dispatchers.IO) {
                    refreshSupportStatus(storyId)
                }
                _uiState.value = mapCurrentUiState(detail)
            } catch (e: Throwable) {
                // Any failure becomes a snackbar, using the error's localized message or the fixed
                // fallback text when it has none.
                _events.emit(
                    StoryDetailShowSnackbarEvent(
                        e.localizedMessage
                            ?: "\u0e2d\u0e31\u0e1b\u0e40\u0e14\u0e15\u0e2a\u0e16\u0e32\u0e19\u0e30\u0e2a\u0e19\u0e31\u0e1a\u0e2a\u0e19\u0e38\u0e19\u0e44\u0e21\u0e48\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08"
                    )
                )
            } finally {
                // Cleared in finally so the refresh indicator stops on success, failure or
                // cancellation.
                _isRefreshing.value = false
            }
        }
    }

    /** Re-maps the UI state when a coming-soon chapter with the given id reaches its schedule. */
    fun onChapterScheduleReached(chapterId: String) {
        val detail = currentStoryDetail ?: return
        // Only acts while a success state is shown; in loading or other states nothing is
        // re-mapped.
        val state = _uiState.value as? StoryDetailSuccessUiState ?: return
        val isComingSoonChapter = state.packedItems.any {
            it is StoryDetailChapterPackedItemUiModel && it.uiModel.id == chapterId && it.uiModel.isComingSoon
        }
        // Re-maps only when the chapter is present and still marked coming soon; unknown ids are
        // ignored.
        if (isComingSoonChapter) {
            _uiState.value = mapCurrentUiState(detail)
        }
    }

    fun onChapterPromotionClick(type: StoryDetailChapterPromotionType, chapterCount: Int) {
        val detail = currentStoryDetail ?: return
        viewModelScope.launch {
            _events.emit(StoryDetailShowChapterPromotionEvent(detail, type, chapterCount))
        }
    }

    fun onChapterPromotionPurchaseSuccess() {
        // A promotion purchase reuses the buy-all refresh path.
        onBuyAllPurchaseConfirmed()
    }

    fun onAiCharacterClick(characterId: String) {
        if (characterId.isBlank()) return
        viewModelScope.launch {
            _events.emit(StoryDetailNavigateToAiCharacterEvent(characterId))
        }
    }

    fun onAddToLibraryPromptConfirmed() {
        val detail = currentStoryDetail
        // onFavoriteClick is called only when the story is not yet a favorite, so a repeated
        // confirmation does nothing.
        if (detail != null && !detail.isFavorite) {
            onFavoriteClick()
        }
    }

    fun onAddToLibraryPromptShown() {
        // A missing or blank story id records nothing.
        val storyId = currentStoryDetail?.id?.takeUnless { it.isBlank() } ?: return
        UserPref.setModalIsAlreadyShown(appContext, storyId)
    }

    fun onAiCharacterSeeAllClick() {
        viewModelScope.launch {
            _events.emit(StoryDetailOpenUrlEvent("tunwalai://home-chat"))
        }
    }

    fun onAiCharacterChatClick(characterId: String) {
        if (characterId.isBlank()) return
        viewModelScope.launch {
            _events.emit(StoryDetailNavigateToAiChatEvent(characterId))
        }
    }
}
