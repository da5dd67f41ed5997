package com.melnevex.tunwalai.android.flow.ai_character_dashboard.model

/**
 * Section of the creator program page the dashboard scrolls to when it opens.
 */
enum class CreatorProgramScrollTarget {
    Requirements,
    CharacterCriteria,
}
