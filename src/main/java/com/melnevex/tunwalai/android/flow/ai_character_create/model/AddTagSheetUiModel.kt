/*
 * Tag-sheet state; defaults give an empty, idle sheet with no selection, search text or error.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.model

data class AddTagSheetUiModel(
    val loading: Boolean = false,
    val groups: List<AddTagSheetUiTagGroup> = emptyList(),
    val selectedTagNames: Set<String> = emptySet(),
    val searchQuery: String = "",
    val error: Throwable? = null,
)
