package com.melnevex.tunwalai.android.flow.ai_character_chat

import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatShareMessageUiModel

/**
 * One-off actions of the chat screen that the activity carries out: a short message, the share
 * preview of the picked messages, and the top-up of a price-list item.
 */
sealed interface AiCharacterChatEffect {
    data class ShowToast(val message: String) : AiCharacterChatEffect

    data class ShowShareDialog(
        val messages: List<AiCharacterChatShareMessageUiModel>,
    ) : AiCharacterChatEffect

    data class OpenTopUp(val purchaseCode: String?) : AiCharacterChatEffect
}
