package com.melnevex.tunwalai.android.flow.ebook_detail_compose.model

/**
 * isPaidPurchaseAction and hasUnclaimedPurchase default to false, so callers may omit them.
 */
data class EbookDetailBottomBarUiModel(
    val primaryActionText: String,
    val isPurchased: Boolean,
    val isWishlist: Boolean,
    val isSampleEnabled: Boolean,
    val isPrimaryActionEnabled: Boolean,
    val isPaidPurchaseAction: Boolean = false,
    val hasUnclaimedPurchase: Boolean = false,
)
