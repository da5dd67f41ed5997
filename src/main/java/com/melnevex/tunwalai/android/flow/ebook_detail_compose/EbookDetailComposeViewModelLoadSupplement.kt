/*
 * Loads supplementary data for an ebook detail and folds it into the UI state when it arrives. A
 * success is dropped if the screen has moved to another ebook. Otherwise it stores the supplement,
 * shows any non-blank error message, and either starts or skips the existing-purchase check.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.tunwalai.android.common.domain.Result
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailCheckExistingPurchaseEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailShowErrorDialogEvent
import com.melnevex.tunwalai.android.usecase.ebook_detail.EbookDetailSupplementParams
import com.melnevex.tunwalai.android.utils.UserStorage

private suspend fun EbookDetailComposeViewModel.loadSupplement(detail: EBookDetailInfo) {
    // A missing or non-numeric melnevex id is sent as 0.
    val result = getEbookDetailSupplementUseCase(
        EbookDetailSupplementParams(
            detail.id,
            detail.storyId.toInt(),
            UserStorage.getMelnevexId()?.toIntOrNull() ?: 0,
            detail.isNovelImport,
        ),
    )
    when (result) {
        is Result.Success -> {
            // The screen may have switched to another ebook meanwhile.
            if (currentEbookId != detail.id.toString()) return
            currentSupplement = result.data
            _uiState.value = mapUiState(detail, result.data)
            result.data.pinto.errorMessage?.takeIf { it.isNotBlank() }?.let { message ->
                emit(EbookDetailShowErrorDialogEvent(message))
            }
            val iapProductId = result.data.price?.salePrice?.androidBundle
            // The check is skipped when the ebook is already purchased, has no Android product id,
            // or that product was already checked; the outcome is then reported as true directly.
            if (result.data.price?.isPurchased == true || iapProductId.isNullOrBlank() || checkedPurchaseProductId == iapProductId) {
                onExistingPurchaseChecked(true)
            } else {
                // Recorded before emitting, so a later reload of the same product takes the skip
                // path.
                checkedPurchaseProductId = iapProductId
                emit(EbookDetailCheckExistingPurchaseEvent(iapProductId))
            }
        }
        is Result.Failure -> Unit
    }
}
