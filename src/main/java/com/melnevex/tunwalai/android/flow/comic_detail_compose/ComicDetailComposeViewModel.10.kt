package com.melnevex.tunwalai.android.flow.comic_detail_compose

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToAiCharacterEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowBuyAllPurchaseEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowChapterPromotionEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowLoginEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowSnackbarEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailUiState
import com.melnevex.tunwalai.android.flow.comic_detail_compose.packed.ComicDetailChapterPackedItemUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion.ComicDetailChapterPromotionType
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent

internal class ComicDetailComposeViewModel(
    application: Application,
) : AndroidViewModel(application), KoinComponent {

    private var lastStoryId: String? = null
    private val appContext = application.applicationContext

    private var currentComicDetail: StoryDetailModel? = null
    private var currentPaywallInfo: PaywallInfo? = null

    private val _uiState = MutableStateFlow<ComicDetailUiState>(ComicDetailUiState.Loading)
    private val _isRefreshing = MutableStateFlow(false)

    /**
     * With no replay and a one-slot buffer, emit returns without waiting for a slow collector, but
     * events emitted while nothing collects are dropped.
     */
    private val _events = MutableSharedFlow<ComicDetailEvent>(extraBufferCapacity = 1)

    companion object

    fun onBuyAllClick() {
        val comicDetail = currentComicDetail ?: return
        val melnevexId = UserStorage.melnevexIdOrNull
        // Login is checked before the paywall, so a signed-out user is sent to login even when
        // there is no package.
        if (melnevexId.isNullOrBlank()) {
            viewModelScope.launch { _events.emit(ComicDetailShowLoginEvent) }
            return
        }

        val paywallInfo = currentPaywallInfo
        // A buy-all package only exists when there is more than one chapter. A missing paywall or
        // a single chapter shows a snackbar instead.
        if (paywallInfo == null || paywallInfo.chapterCount <= 1) {
            viewModelScope.launch {
                _events.emit(ComicDetailShowSnackbarEvent("ไม่มีแพ็กเกจซื้อตอนทั้งหมด"))
            }
            return
        }
        // Tracking fires only after both checks pass, so just the purchase dialogs that actually
        // open are counted.
        val name = GATrackingController.EVENT_NAME.PURCHASE_STORY
        GATrackingController.instant.tagEventAnalytics(
            appContext,
            name.categoryName,
            name.eventName
        )
        viewModelScope.launch {
            _events.emit(ComicDetailShowBuyAllPurchaseEvent(comicDetail, paywallInfo))
        }
    }

    fun onBuyAllPurchaseConfirmed() {
        val storyId = lastStoryId ?: return
        val comicDetail = currentComicDetail ?: return
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                withContext(Dispatchers.IO) {
                    purchaseAllChapters(storyId)
                }
                // The state is rebuilt from the detail cached when the call started and is not
                // fetched again.
                _uiState.value = mapCurrentUiState(comicDetail)
            } catch (t: Throwable) {
                _events.emit(
                    ComicDetailShowSnackbarEvent(t.localizedMessage ?: "อัปเดตสถานะสนับสนุนไม่สำเร็จ"),
                )
            } finally {
                // Runs in finally so the refresh flag is cleared even when the purchase throws.
                _isRefreshing.value = false
            }
        }
    }

    fun onChapterScheduleReached(chapterId: String) {
        val comicDetail = currentComicDetail ?: return
        val current = _uiState.value as? ComicDetailSuccessUiState ?: return
        // Rebuild the state once a chapter that was still coming soon reaches its schedule.
        val hit = current.packedItems.any { item ->
            item is ComicDetailChapterPackedItemUiModel && item.uiModel.id == chapterId && item.uiModel.isComingSoon
        }
        // Ignores ids that are not in the list or were already released, so each schedule tick
        // does not rebuild the state.
        if (!hit) return

        _uiState.value = mapCurrentUiState(comicDetail)
    }

    fun onChapterPromotionClick(
        type: ComicDetailChapterPromotionType,
        chapterCount: Int
    ) {
        val comicDetail = currentComicDetail ?: return
        viewModelScope.launch {
            _events.emit(
                ComicDetailShowChapterPromotionEvent(
                    comicDetail,
                    type,
                    chapterCount
                )
            )
        }
    }

    fun onChapterPromotionPurchaseSuccess() {
        // A successful promotion purchase reuses the buy-all refresh path and needs the same
        // cached story id and detail.
        onBuyAllPurchaseConfirmed()
    }

    fun onAiCharacterClick(characterId: String) {
        if (characterId.isBlank()) return
        viewModelScope.launch {
            _events.emit(ComicDetailNavigateToAiCharacterEvent(characterId))
        }
    }

    fun onAddToLibraryPromptConfirmed() {
        val comicDetail = currentComicDetail ?: return
        // Confirming the prompt only adds the story when it is not already a favorite.
        if (comicDetail.isFavorite) return
        onFavoriteClick(
            trackingRecommend = AmplitudeTrackingController.Recommend.POPUP.value,
            trackingSource = AmplitudeTrackingController.EventSource.NOVEL_DETAIL.source,
        )
    }
}
