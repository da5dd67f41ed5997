package com.melnevex.tunwalai.android.flow.ai_character_create.composable.section

/**
 * Badge the edit screen's top bar shows beside the title.
 */
enum class AiCharacterEditTopBarBadgeType {
    Public,
    Private,
    LinkOnly,
    Suspended,
}
