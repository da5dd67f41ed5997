/*
 * Carries the paging state for search results: a nullable nextCursor together with an isEnd flag.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_search.model

data class AiCharacterSearchPaginationDomainModel(
    val nextCursor: String?,
    val isEnd: Boolean,
)
