/*
 * Fetches one explore-list page by checking that a section id is present, then handing the
 * unchanged parameters to the search repository on the IO dispatcher and returning its page model.
 */
package com.melnevex.tunwalai.android.usecase.explore_list

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.search.SearchRepository
import com.melnevex.tunwalai.android.usecase.search.model.SearchPageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetExploreListPageUseCase(
        private val repository: SearchRepository
) : UseCase<GetExploreListPageParams, SearchPageDomainModel>() {

    override suspend fun execute(parameters: GetExploreListPageParams): SearchPageDomainModel {
        // A section id that is empty or only whitespace throws IllegalArgumentException before any
        // repository call is made.
        require(parameters.sectionId.isNotBlank()) { "Section id is required" }
        return withContext(Dispatchers.IO) {
            repository.exploreList(parameters)
        }
    }
}
