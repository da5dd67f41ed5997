/*
 * Pairs a suggested reply's identifier with the text offered to the user.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.model

internal data class AiCharacterChatSuggestedReplyUiModel(
    val id: String,
    val message: String,
)
