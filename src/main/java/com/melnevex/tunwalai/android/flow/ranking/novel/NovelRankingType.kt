package com.melnevex.tunwalai.android.flow.ranking.novel

/**
 * Tabs of the novel ranking, in tab order; the ordinal travels in fragment arguments. typeNovel is
 * the ranking name the catalog API takes. Only the sales and views rankings are computed over a
 * period; the trending list takes no filter at all.
 */
enum class NovelRankingType(
    val title: String,
    val typeNovel: String,
    val endStatusFilterEnabled: Boolean,
    val periodFilterEnabled: Boolean,
    val supportStatusFilterEnabled: Boolean,
) {
    TOP_HIT("ยอดฮิต", "topview", true, true, true),
    BEST_SELLER("ขายดี", "topcoin", true, true, true),
    HIGHLY_POP("มาแรง", "trending", false, false, false),
    NEWEST("มาใหม่", "new", true, false, true),
    UPDATE("อัปเดต", "update", true, false, true),
    PROMOTED("โปรโมต", "promote", true, false, true),
}
