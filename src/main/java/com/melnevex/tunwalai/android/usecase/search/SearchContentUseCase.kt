/*
 * Forwards the search parameters unchanged to SearchRepository.search and returns its page result,
 * with the call run on the IO dispatcher.
 */
package com.melnevex.tunwalai.android.usecase.search

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.search.SearchRepository
import com.melnevex.tunwalai.android.usecase.search.model.SearchPageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Searches content through the repository on the IO dispatcher.
 */
class SearchContentUseCase(
    private val repository: SearchRepository
) : UseCase<SearchContentParams, SearchPageDomainModel>() {

    /**
     * Suspends until the repository returns, and any exception thrown by search reaches the caller
     * unchanged.
     */
    override suspend fun execute(parameters: SearchContentParams): SearchPageDomainModel =
        withContext(Dispatchers.IO) {
            repository.search(parameters)
        }
}
