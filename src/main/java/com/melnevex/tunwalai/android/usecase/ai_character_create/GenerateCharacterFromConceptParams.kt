/*
 * Bundles the concept text, name and tags used to generate a character.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_create

data class GenerateCharacterFromConceptParams(
    val concept: String,
    val name: String,
    val tags: List<String>,
)
