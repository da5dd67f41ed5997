/*
 * Groups the section, content type, house and category id filters and optional cursor for one
 * explore-list page request.
 */
package com.melnevex.tunwalai.android.usecase.explore_list

data class GetExploreListPageParams(
        val explorePage: String,
        val sectionId: String,
        val contentType: String,
        val houseIds: List<Int>,
        val categoryIds: List<Int>,
        val cursor: String?
)
