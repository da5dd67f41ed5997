package com.melnevex.tunwalai.android.usecase.explore.model

/**
 * Promotion shown on an explore result: free reading or a discount.
 */
enum class ExplorePromotionType {
    Free,
    Discount,
}
