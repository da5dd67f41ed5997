/*
 * Gives each sort option its label, lists the options each content tab offers, and tells whether
 * an option needs a time period. Only MostViewed and Recommended change label with the tab, so
 * callers pass the selected tab.
 */
package com.melnevex.tunwalai.android.flow.search_compose.model

/**
 * Sort choices of the search screen. Saved by name; the label comes from toDisplayLabel.
 */
enum class SearchSortOption {
    MostViewed,
    Recommended,
    MostLiked,
    MostSupported,
    Latest,
    PublishDate,
    PriceAscending,
    PriceDescending,
}

fun SearchSortOption.toDisplayLabel(selectedTab: SearchContentTab): String {
    return when (this) {
        // On the Ebook tab this label is the same as MostSupported's. The two never clash, because
        // the Ebook tab does not offer MostSupported.
        SearchSortOption.MostViewed -> if (selectedTab == SearchContentTab.Ebook) "ยอดขาย" else "ยอดเข้าชม"
        SearchSortOption.Recommended -> if (selectedTab == SearchContentTab.Ebook) "ยอดนิยม" else "ยอดฮิต"
        SearchSortOption.Latest -> "อัปเดตล่าสุด"
        SearchSortOption.MostLiked -> "ยอดถูกใจ"
        SearchSortOption.MostSupported -> "ยอดขาย"
        SearchSortOption.PublishDate -> "วันที่เผยแพร่"
        SearchSortOption.PriceAscending -> "ราคาต่ำ - สูง"
        SearchSortOption.PriceDescending -> "ราคาสูง - ต่ำ"
    }
}

fun SearchContentTab.availableSortOptions(): List<SearchSortOption> {
    return when (this) {
        SearchContentTab.Ebook -> listOf(
            SearchSortOption.MostViewed,
            SearchSortOption.Recommended,
            SearchSortOption.Latest,
            SearchSortOption.PublishDate,
            SearchSortOption.PriceAscending,
            SearchSortOption.PriceDescending,
        )

        // Novel and Comic share one list. Recommended and both price sorts appear only on Ebook,
        // and MostLiked and MostSupported appear only here.
        SearchContentTab.Novel,
        SearchContentTab.Comic,
        -> listOf(
            SearchSortOption.MostViewed,
            SearchSortOption.MostLiked,
            SearchSortOption.MostSupported,
            SearchSortOption.Latest,
            SearchSortOption.PublishDate,
        )
    }
}

/**
 * True for MostViewed, Recommended, MostLiked and MostSupported. So on the Ebook tab only
 * MostViewed and Recommended need a period.
 */
fun SearchSortOption.requiresPeriod(): Boolean {
    return when (this) {
        SearchSortOption.Latest,
        SearchSortOption.PublishDate,
        SearchSortOption.PriceAscending,
        SearchSortOption.PriceDescending,
        -> false

        else -> true
    }
}
