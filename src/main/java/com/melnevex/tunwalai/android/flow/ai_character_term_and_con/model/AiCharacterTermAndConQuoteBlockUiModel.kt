/*
 * Quote block that holds only its id and one styled text value.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model

data class AiCharacterTermAndConQuoteBlockUiModel(
    override val id: String,
    val text: AiCharacterTermAndConStyledTextUiModel
) : AiCharacterTermAndConBlockUiModel
