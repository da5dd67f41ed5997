package com.melnevex.tunwalai.android.flow.explore.ui.model

/**
 * Ranking tabs of the explore screen, in display order; label is the tab text. Stored in
 * arguments by name. The support checks decide which filter sections the filter sheet shows.
 */
enum class ExploreRankingTab(val label: String) {
    BestSeller("ขายดี"),
    Trending("มาแรง"),
    Popular("ยอดนิยม"),
    Newest("มาใหม่"),
    Updated("อัปเดตล่าสุด"),
    Promoted("โปรโมต"),
    RecentlyEnded("เพิ่งจบ"),
    ;

    /** Trending is offered for novels only; ebooks have no promoted or recently-ended lists. */
    fun isAvailableFor(contentTab: ExploreContentTab): Boolean = when (this) {
        BestSeller, Popular, Newest, Updated -> true
        Trending -> contentTab == ExploreContentTab.Novel
        Promoted, RecentlyEnded -> contentTab != ExploreContentTab.Ebook
    }

    /** Rankings ordered by a count show their place number; date-ordered lists do not. */
    fun showsRank(): Boolean = this == BestSeller || this == Trending || this == Popular

    /** Only the count-based rankings (sales and views) are computed over a period. */
    fun supportsPeriod(contentTab: ExploreContentTab): Boolean =
        isAvailableFor(contentTab) && (this == BestSeller || this == Popular)

    /** Ebooks have no end status; a recently-ended list is ended by definition; trending takes no filter. */
    fun supportsEndStatus(contentTab: ExploreContentTab): Boolean =
        isAvailableFor(contentTab) &&
            contentTab != ExploreContentTab.Ebook &&
            this != Trending &&
            this != RecentlyEnded

    /** Ebooks are always paid, and trending takes no filter. */
    fun supportsSupportStatus(contentTab: ExploreContentTab): Boolean =
        isAvailableFor(contentTab) &&
            contentTab != ExploreContentTab.Ebook &&
            this != Trending
}
