package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model

/**
 * Paragraph alignment of a terms-and-conditions text block.
 */
enum class AiCharacterTermAndConTextAlignment {
    Start,
    Center,
    End,
}
