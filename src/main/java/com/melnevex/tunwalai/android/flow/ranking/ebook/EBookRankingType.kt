package com.melnevex.tunwalai.android.flow.ranking.ebook

/**
 * Tabs of the ebook ranking, in tab order. The ordinal is both the fragment argument and the
 * store's filter value, so the order must not change. Ebooks have no end or support filter.
 */
enum class EBookRankingType(
    val title: String,
    val periodFilterStatusEnabled: Boolean,
) {
    BEST_SELLER("ขายดี", true),
    POPULAR("ยอดฮิต", true),
    NEWEST("มาใหม่", false),
}
