package com.melnevex.tunwalai.android.flow.ai_character_chat.model

/**
 * The character info dialog: the role description being fetched, shown, or failed to load.
 */
sealed interface AiCharacterChatCharacterInfoDialogUiModel {
    data object Loading : AiCharacterChatCharacterInfoDialogUiModel

    data object Error : AiCharacterChatCharacterInfoDialogUiModel

    data class Success(val content: String) : AiCharacterChatCharacterInfoDialogUiModel
}
