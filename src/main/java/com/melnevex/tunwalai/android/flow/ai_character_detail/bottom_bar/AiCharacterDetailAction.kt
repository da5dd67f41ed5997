package com.melnevex.tunwalai.android.flow.ai_character_detail.bottom_bar

/**
 * An action of the detail screen's action bar, reported to the caller when its button is tapped.
 */
enum class AiCharacterDetailAction {
    Comment,
    Edit,
    Like,
    CreateNewChat,
    ContinueChat,
}
