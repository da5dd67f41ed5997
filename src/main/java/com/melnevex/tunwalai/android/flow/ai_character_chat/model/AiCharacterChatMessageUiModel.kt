/*
 * Sealed base for chat message models, each of which must expose a String id.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.model

sealed interface AiCharacterChatMessageUiModel {
    val id: String
}
