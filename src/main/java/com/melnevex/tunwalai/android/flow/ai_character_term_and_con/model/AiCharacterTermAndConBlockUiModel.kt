/*
 * Common sealed type for content blocks, each carrying a string id.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model

sealed interface AiCharacterTermAndConBlockUiModel {
    val id: String
}
