package com.melnevex.tunwalai.android.flow.ai_character_detail.bottom_bar

/**
 * Immutable UI model for the action bar.
 */
data class AiCharacterDetailActionBarUiModel(
    val state: AiCharacterDetailActionBarState = AiCharacterDetailActionBarState.Full,
    /**
     * Chat button plain label (e.g. "แชทกับ Luna").
     * Blank string is treated as visually hidden — combine with [showContinueChat].
     */
    val continueChatLabel: String = "\u0e41\u0e0a\u0e17\u0e01\u0e31\u0e1a\u0e40\u0e18\u0e2d",
    /** Show the edit action. */
    val showEdit: Boolean = false,
    /** true = the user has liked the character */
    val isLiked: Boolean = false
) {
    /**
     * These flags come straight from state; only showEdit is set independently.
     */
    val showComment: Boolean get() = state.showComment
    val showLike: Boolean get() = state.showLike
    val showCreateNewChat: Boolean get() = state.showCreateNewChat
    /**
     * The button shows only when the state allows it and the label has non-whitespace text. So a
     * blank label hides it even in a state that would show it.
     */
    val showContinueChat: Boolean
        get() = state.showContinueChat && continueChatLabel.isNotBlank()

    /** At least one action in the bar is visible. */
    val hasVisibleActions: Boolean
        get() = showComment || showEdit || showLike || showCreateNewChat || showContinueChat
}
