/*
 * Search inputs for SearchAiCharactersUseCase, which trims the keyword and turns a blank one into
 * null before use.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_search

data class SearchAiCharactersParams(
    val keyword: String?,
    val sortBy: String,
    val cursor: String?,
    val tagNames: List<String>,
    val isMature: Boolean?,
    val isAiContentAllowed: Boolean?
)
