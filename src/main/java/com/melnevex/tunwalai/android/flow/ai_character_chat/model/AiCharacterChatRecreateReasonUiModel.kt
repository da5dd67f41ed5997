/*
 * Names one reason option; requiresNote is false unless set.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.model

data class AiCharacterChatRecreateReasonUiModel(
    val id: String,
    val title: String,
    val requiresNote: Boolean = false,
)
