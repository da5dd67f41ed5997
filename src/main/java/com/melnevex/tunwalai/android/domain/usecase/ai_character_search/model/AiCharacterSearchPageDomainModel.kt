/*
 * Bundles one page of found characters with the overall result count and the paging state for
 * fetching the next page.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_search.model

data class AiCharacterSearchPageDomainModel(
    val items: List<AiCharacterSearchCharacterDomainModel>,
    val totalResultCount: Int,
    val pagination: AiCharacterSearchPaginationDomainModel,
)
