package com.melnevex.tunwalai.android.flow.ebook_detail_compose.model

/**
 * isPaidPurchaseAction defaults to false, so callers may omit it for non-paid actions.
 */
data class EbookDetailBottomBarUiModel(
    val primaryActionText: String,
    val isPurchased: Boolean,
    val isWishlist: Boolean,
    val isSampleEnabled: Boolean,
    val isPrimaryActionEnabled: Boolean,
    val isPaidPurchaseAction: Boolean = false
)
