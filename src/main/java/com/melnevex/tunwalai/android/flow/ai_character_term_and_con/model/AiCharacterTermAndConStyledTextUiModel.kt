/*
 * Pairs a plain string with the span models that style parts of it.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model

data class AiCharacterTermAndConStyledTextUiModel(
    val text: String,
    val spans: List<AiCharacterTermAndConTextSpanUiModel>,
)
