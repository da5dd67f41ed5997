package com.melnevex.tunwalai.android.usecase.explore.model

/**
 * The promotion an explore page is narrowed to.
 */
enum class ExplorePromotionType {
    Free,
    Discount
}
