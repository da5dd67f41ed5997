package com.melnevex.tunwalai.android.usecase.search.model

/**
 * Promotion shown on a search result: free reading or a discount.
 */
enum class SearchPromotionType {
    Free,
    Discount,
}
