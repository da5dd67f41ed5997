package com.melnevex.tunwalai.android.flow.ai_character_chat.model

/**
 * The chat options sheet; its top row shows the character of [header].
 */
data class AiCharacterChatOptionsBottomSheetUiModel(
    val header: AiCharacterChatHeaderUiModel,
)
