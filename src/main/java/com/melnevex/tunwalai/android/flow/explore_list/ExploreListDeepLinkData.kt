/*
 * Holds the values ExploreListDeepLinkParser extracts from an explore-list deep link; title may be
 * null.
 */
package com.melnevex.tunwalai.android.flow.explore_list

data class ExploreListDeepLinkData(
    val sectionId: String,
    val contentType: String,
    val houseIds: List<Int>,
    val categoryIds: List<Int>,
    val title: String?
)
