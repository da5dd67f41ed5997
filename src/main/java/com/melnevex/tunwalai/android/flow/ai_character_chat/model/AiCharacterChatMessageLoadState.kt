/*
 * Sealed message-loading state; Idle and Loading are stateless singleton objects.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.model

sealed interface AiCharacterChatMessageLoadState {
    object Idle : AiCharacterChatMessageLoadState

    object Loading : AiCharacterChatMessageLoadState
}
