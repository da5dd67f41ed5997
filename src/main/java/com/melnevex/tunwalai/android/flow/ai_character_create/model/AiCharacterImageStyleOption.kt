/*
 * One image style choice with id, display label and optional thumbnail URL.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.model

data class AiCharacterImageStyleOption(
    val id: String,
    val label: String,
    val thumbnailUrl: String?,
)
