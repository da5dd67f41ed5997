/*
 * Describes one tag; only icon and description may be absent, as null.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_create.model

data class CharacterTag(
    val id: String,
    val value: String,
    val name: String,
    val icon: String?,
    val description: String?
)
