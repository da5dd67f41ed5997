package com.melnevex.tunwalai.android.flow.ai_character_search.model

/**
 * Which bottom sheet the search screen shows.
 */
enum class AiCharacterSearchBottomSheetType {
    Filter,
    Settings,
    Tags,
}
