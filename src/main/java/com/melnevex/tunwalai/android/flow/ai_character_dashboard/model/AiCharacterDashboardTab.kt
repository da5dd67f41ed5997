package com.melnevex.tunwalai.android.flow.ai_character_dashboard.model

/**
 * The dashboard's tabs, in display order: the creator program page, then the stats page.
 */
enum class AiCharacterDashboardTab {
    CreatorProgram,
    Stats,
}
