/*
 * One tag with id, value, display name, optional icon URL and selection flag.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.model

data class AddTagSheetUiTagItem(
    val id: String,
    val value: String,
    val name: String,
    val iconUrl: String?,
    val isSelected: Boolean,
)
