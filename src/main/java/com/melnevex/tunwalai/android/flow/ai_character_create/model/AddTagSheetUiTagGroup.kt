/*
 * Groups tag items under one category title with an optional icon URL.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.model

data class AddTagSheetUiTagGroup(
    val categoryTitle: String,
    val iconUrl: String?,
    val tags: List<AddTagSheetUiTagItem>,
)
