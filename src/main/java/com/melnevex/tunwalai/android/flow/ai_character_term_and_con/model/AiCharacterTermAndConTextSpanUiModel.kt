/*
 * Applies styles and an optional link to the range from start to end, with default empty styles
 * and a null url giving plain, unlinked text.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model

data class AiCharacterTermAndConTextSpanUiModel(
    val start: Int,
    val end: Int,
    val styles: Set<AiCharacterTermAndConTextStyle> = emptySet(),
    val url: String? = null
)
