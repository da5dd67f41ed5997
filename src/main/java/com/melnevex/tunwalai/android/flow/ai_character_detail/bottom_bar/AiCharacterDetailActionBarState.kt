package com.melnevex.tunwalai.android.flow.ai_character_detail.bottom_bar

/**
 * Arrangement of the detail screen's action bar: every action, the comment/like pair with the
 * continue button, the like with the buttons, the buttons alone, or only the primary action.
 */
enum class AiCharacterDetailActionBarState {
    Full,
    CommentLikeAndContinue,
    LikeAndButton,
    ButtonsOnly,
    PrimaryOnly,
}
