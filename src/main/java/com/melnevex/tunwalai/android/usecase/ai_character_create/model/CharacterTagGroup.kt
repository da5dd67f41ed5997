/*
 * Groups a list of tags under a single category string.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_create.model

data class CharacterTagGroup(
    val category: String,
    val tags: List<CharacterTag>
)
