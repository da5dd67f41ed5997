package com.melnevex.tunwalai.android.usecase.explore.model

/**
 * Ranking an explore page lists; Trending reads the legacy trending API, every other ranking runs
 * as a content search.
 */
enum class ExploreRankingType {
    BestSeller,
    Trending,
    Popular,
    Newest,
    Updated,
    Promoted,
    RecentlyEnded,
    ;

    /** Trending is offered for novels only; ebooks have no promoted or recently-ended lists. */
    fun isAvailableFor(contentType: ExploreContentType): Boolean = when (this) {
        BestSeller, Popular, Newest, Updated -> true
        Trending -> contentType == ExploreContentType.Novel
        Promoted, RecentlyEnded -> contentType != ExploreContentType.Ebook
    }

    /** Only the count-based rankings (sales and views) are computed over a period. */
    fun supportsPeriod(contentType: ExploreContentType): Boolean =
        isAvailableFor(contentType) && (this == BestSeller || this == Popular)

    /** Ebooks have no end status; a recently-ended list is ended by definition; trending takes no filter. */
    fun supportsEndStatus(contentType: ExploreContentType): Boolean =
        isAvailableFor(contentType) &&
            contentType != ExploreContentType.Ebook &&
            this != Trending &&
            this != RecentlyEnded

    /** Ebooks are always paid, and trending takes no filter. */
    fun supportsSupportStatus(contentType: ExploreContentType): Boolean =
        isAvailableFor(contentType) &&
            contentType != ExploreContentType.Ebook &&
            this != Trending
}
