/*
 * Runs a fresh AI character search for a query with a null cursor, unlike loadMoreResponse, which
 * forwards the caller's cursor.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search

import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.domain.usecase.ai_character_search.model.AiCharacterSearchPageDomainModel

internal suspend fun AiCharacterSearchViewModel.searchResponse(
    query: String,
): AiCharacterSearchPageDomainModel {
    return searchAiCharactersUseCase(
        parameters = buildSearchParams(query = query, cursor = null),
    ).successOrThrow()
}
