package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model

/**
 * A horizontal rule between blocks ("atomic:break" in the content); it carries only its id.
 */
data class AiCharacterTermAndConDividerBlockUiModel(
    override val id: String
) : AiCharacterTermAndConBlockUiModel
