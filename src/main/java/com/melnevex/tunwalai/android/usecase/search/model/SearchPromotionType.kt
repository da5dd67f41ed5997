package com.melnevex.tunwalai.android.usecase.search.model

/**
 * The promotion a search is narrowed to.
 */
enum class SearchPromotionType {
    Free,
    Discount
}
