package com.melnevex.tunwalai.android.flow.ranking.comic

/**
 * Tabs of the comic ranking, in tab order; the ordinal travels in fragment arguments. typeComic is
 * the ranking name the catalog API takes. The end-status filter applies to every comic ranking.
 */
enum class ComicRankingType(
    private val title: String,
    val typeComic: String,
    val periodFilterEnabled: Boolean,
    val supportStatusFilterEnabled: Boolean,
) {
    TOP_HIT("ยอดฮิต", "topviewcomic", true, true),
    BEST_SELLER("ขายดี", "topcoincomic", true, true),
    NEWEST("มาใหม่", "new", false, true),
    UPDATE("อัปเดต", "update", false, true),
    PROMOTED("โปรโมต", "promote", false, true),
    ;

    fun getTitle(): String = title
}
