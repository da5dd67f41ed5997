/*
 * Fetches a further page of AI character search results by forwarding the caller's cursor,
 * together with the query, to the search use case.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search

import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.domain.usecase.ai_character_search.model.AiCharacterSearchPageDomainModel

internal suspend fun AiCharacterSearchViewModel.loadMoreResponse(
    query: String,
    cursor: String?,
): AiCharacterSearchPageDomainModel {
    // successOrThrow unwraps the use case result, so the caller receives the page model directly.
    return searchAiCharactersUseCase(
        parameters = buildSearchParams(query = query, cursor = cursor),
    ).successOrThrow()
}
