/*
 * Fetches the search categories for the given content type from the repository. It switches to the
 * IO dispatcher so that the repository call does not run on the caller's dispatcher, and it
 * returns the repository's list unchanged.
 */
package com.melnevex.tunwalai.android.usecase.search

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.search.SearchRepository
import com.melnevex.tunwalai.android.usecase.search.model.SearchCategoryDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetSearchCategoriesUseCase(
    private val repository: SearchRepository
) : UseCase<GetSearchCategoriesParams, List<SearchCategoryDomainModel>>() {

    override suspend fun execute(parameters: GetSearchCategoriesParams): List<SearchCategoryDomainModel> {
        return withContext(Dispatchers.IO) {
            repository.getCategories(parameters.contentType)
        }
    }

}
