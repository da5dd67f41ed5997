/*
 * Runs a character search on the IO dispatcher. It normalises the keyword first and passes every
 * other parameter to the search repository as given, then returns the repository's page model.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_search

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterSearchRepository
import com.melnevex.tunwalai.android.domain.usecase.ai_character_search.model.AiCharacterSearchPageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchAiCharactersUseCase(
    private val repository: AiCharacterSearchRepository
) : UseCase<SearchAiCharactersParams, AiCharacterSearchPageDomainModel>() {
    override suspend fun execute(parameters: SearchAiCharactersParams): AiCharacterSearchPageDomainModel {
        return withContext(Dispatchers.IO) {
            // The keyword is trimmed, and a blank result becomes null: "  cat " is sent as "cat",
            // while "   " or null is sent as null.
            repository.searchCharacters(
                keyword = parameters.keyword
                    ?.trim()
                    ?.takeIf { it.isNotBlank() },
                sortBy = parameters.sortBy,
                cursor = parameters.cursor,
                tagNames = parameters.tagNames,
                isMature = parameters.isMature,
                isAiContentAllowed = parameters.isAiContentAllowed
            )
        }
    }
}
