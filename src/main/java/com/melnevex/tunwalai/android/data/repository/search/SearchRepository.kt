/*
 * Declares the suspending contract for search data: one call lists the categories of a content
 * type, and the other three each fetch a single page of results.
 */
package com.melnevex.tunwalai.android.data.repository.search

import com.melnevex.tunwalai.android.usecase.explore_list.GetExploreListPageParams
import com.melnevex.tunwalai.android.usecase.search.SearchContentParams
import com.melnevex.tunwalai.android.usecase.search.SearchTrendingParams
import com.melnevex.tunwalai.android.usecase.search.model.SearchCategoryDomainModel
import com.melnevex.tunwalai.android.usecase.search.model.SearchContentType
import com.melnevex.tunwalai.android.usecase.search.model.SearchPageDomainModel

interface SearchRepository {
    suspend fun getCategories(contentType: SearchContentType): List<SearchCategoryDomainModel>
    /**
     * All three page calls return the same page model and differ only in the parameter type they
     * take.
     */
    suspend fun trending(parameters: SearchTrendingParams): SearchPageDomainModel
    suspend fun search(parameters: SearchContentParams): SearchPageDomainModel
    suspend fun exploreList(parameters: GetExploreListPageParams): SearchPageDomainModel
}
