/*
 * Wraps one cursor-paged slice of program characters, with neighbouring-page cursors, an end flag
 * and a total count.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model

data class CreatorProgramCharactersPageDomain(
    val items: List<CreatorProgramCharacterDomain>,
    val nextCursor: String?,
    val prevCursor: String?,
    val isEnd: Boolean,
    val total: Int,
)
