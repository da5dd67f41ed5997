/*
 * Declares the contract for fetching one page of character search results: it takes filters and a
 * paging cursor and returns domain models instead of network responses.
 */
package com.melnevex.tunwalai.android.data.repository.ai_character

import com.melnevex.tunwalai.android.domain.usecase.ai_character_search.model.AiCharacterSearchPageDomainModel

interface AiCharacterSearchRepository {

    suspend fun searchCharacters(
        keyword: String?,
        sortBy: String,
        cursor: String?,
        tagNames: List<String>,
        isMature: Boolean?,
        isAiContentAllowed: Boolean?,
    ): AiCharacterSearchPageDomainModel
}
