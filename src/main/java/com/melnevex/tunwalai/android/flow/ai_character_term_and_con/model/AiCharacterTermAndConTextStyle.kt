package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model

/**
 * Inline style a span of the terms-and-conditions text carries.
 */
enum class AiCharacterTermAndConTextStyle {
    Bold,
    Italic,
    Underline,
    Strikethrough,
}
