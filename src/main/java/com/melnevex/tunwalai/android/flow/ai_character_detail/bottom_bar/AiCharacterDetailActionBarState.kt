package com.melnevex.tunwalai.android.flow.ai_character_detail.bottom_bar

/**
 * Arrangement of the detail screen's action bar: every action, the comment/like pair with the
 * continue button, the like with the buttons, the buttons alone, or only the primary action.
 * The buttons are "create new chat" and "continue chat"; the primary action is "continue chat".
 */
enum class AiCharacterDetailActionBarState(
    val showComment: Boolean,
    val showLike: Boolean,
    val showCreateNewChat: Boolean,
    val showContinueChat: Boolean,
) {
    Full(showComment = true, showLike = true, showCreateNewChat = true, showContinueChat = true),
    CommentLikeAndContinue(showComment = true, showLike = true, showCreateNewChat = false, showContinueChat = true),
    LikeAndButton(showComment = false, showLike = true, showCreateNewChat = true, showContinueChat = true),
    ButtonsOnly(showComment = false, showLike = false, showCreateNewChat = true, showContinueChat = true),
    PrimaryOnly(showComment = false, showLike = false, showCreateNewChat = false, showContinueChat = true),
}
