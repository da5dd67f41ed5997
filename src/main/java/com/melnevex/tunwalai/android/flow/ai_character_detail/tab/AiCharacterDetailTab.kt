package com.melnevex.tunwalai.android.flow.ai_character_detail.tab

/**
 * The character detail screen's tabs, in display order.
 */
enum class AiCharacterDetailTab {
    CHARACTER_INFO,
    ROLE,
    RELATED_STORY,
}
