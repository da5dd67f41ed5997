/*
 * Draws the top of the ebook detail list from a loaded state, passing the stored callbacks
 * straight to the header section. It takes the save button's checked and hidden flags from the
 * bottom bar state, and the write-review flag and label from the rating.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.flow.ebook_detail_compose.header.EbookDetailHeaderSection
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailUiState

internal class EbookDetailHeaderItem(
    val uiState: EbookDetailUiState,
    val onBackClick: () -> Unit,
    val onWishlistClick: () -> Unit,
    val onShareClick: () -> Unit,
    val onMoreClick: () -> Unit,
    val onWriterClick: () -> Unit,
    val onCategoryClick: (Int, String) -> Unit,
    val onWriteReviewClick: () -> Unit,
    val onFlashSaleFinished: () -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The cast throws ClassCastException for any state that is not the success variant.
        val success = uiState as EbookDetailSuccessUiState
        // A null rating hides the write-review action and gives an empty label. A purchased book
        // hides the save button.
        EbookDetailHeaderSection(
            uiModel = success.header,
            onBackClick = onBackClick,
            onWishlistClick = onWishlistClick,
            isSaved = success.bottomBar.isWishlist,
            hideSaveButton = success.bottomBar.isPurchased,
            onShareClick = onShareClick,
            onMoreClick = onMoreClick,
            onWriterClick = onWriterClick,
            onCategoryClick = onCategoryClick,
            onWriteReviewClick = onWriteReviewClick,
            showWriteReview = success.rating?.canWriteReview ?: false,
            writeReviewLabel = success.rating?.writeReviewLabel.orEmpty(),
            salePromotion = success.salePromotion,
            onFlashSaleFinished = onFlashSaleFinished
        )
    }
}
