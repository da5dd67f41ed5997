/*
 * Applies one ebook-detail load result to the view model's UI state and clears the refresh flag
 * once loading ends. On success it stores the detail, raises purchase-completed and opened events
 * only when not yet raised, and tracks the view. It then loads the wishlist and supplement before
 * mapping the state.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailOpenedEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailPurchaseCompletedEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailShowMessageEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailErrorUiState
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailLoadingUiState

internal suspend fun EbookDetailComposeViewModel.handleLoadResult(
    result: Result<EBookDetailInfo>,
    showLoading: Boolean,
    retrackOnSuccess: Boolean,
) {
    _uiState.value = when (result) {
        // With showLoading false the current state stays, so a refresh keeps content on screen.
        Result.Loading -> if (showLoading) EbookDetailLoadingUiState else _uiState.value
        is Result.Success -> {
            _isRefreshing.value = false
            currentDetail = result.data
            if (retrackOnSuccess) {
                // Clearing both ids lets the opened event below fire again for the same ebook.
                trackedEbookId = null
                promotionTrackedEbookId = null
            }
            if (pendingPaymentCompletionId == result.data.id.toString()) {
                pendingPaymentCompletionId = null
                emit(EbookDetailPurchaseCompletedEvent(result.data.title))
            }
            trackViewEbook(result.data)
            if (promotionTrackedEbookId != result.data.id.toString()) {
                promotionTrackedEbookId = result.data.id.toString()
                emit(EbookDetailOpenedEvent(result.data.id.toString()))
            }
            loadWishlist(result.data.id.toInt())
            loadSupplement(result.data)
            // The when result is assigned only after this branch runs, so the mapping sees any
            // supplement that loadSupplement stored.
            mapUiState(result.data, currentSupplement)
        }

        is Result.Error -> {
            _isRefreshing.value = false
            // A first load shows the error screen, while a failed refresh only raises a message
            // and keeps the current state.
            if (showLoading) {
                EbookDetailErrorUiState("ขณะนี้ไม่สามารถโหลดข้อมูลได้ กรุณาลองอีกครั้งในอีกสักครู่")
            } else {
                emit(EbookDetailShowMessageEvent("รีเฟรชข้อมูลไม่สำเร็จ กรุณาลองใหม่"))
                _uiState.value
            }
        }
    }
}
