/*
 * Image block that pairs an image URL with a styled-text caption, identified by its id.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model

data class AiCharacterTermAndConImageBlockUiModel(
    override val id: String,
    val imageUrl: String,
    val caption: AiCharacterTermAndConStyledTextUiModel
) : AiCharacterTermAndConBlockUiModel
