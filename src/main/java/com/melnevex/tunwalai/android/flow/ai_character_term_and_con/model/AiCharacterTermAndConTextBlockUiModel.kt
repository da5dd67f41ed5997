/*
 * Text block that pairs styled text with the alignment used to lay it out, plus its id.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model

data class AiCharacterTermAndConTextBlockUiModel(
    override val id: String,
    val text: AiCharacterTermAndConStyledTextUiModel,
    val alignment: AiCharacterTermAndConTextAlignment
) : AiCharacterTermAndConBlockUiModel
