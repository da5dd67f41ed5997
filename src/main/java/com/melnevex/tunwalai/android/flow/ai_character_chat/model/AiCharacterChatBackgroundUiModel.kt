/*
 * A nullable background image URL, with a required blur flag and a ban flag that defaults to
 * false.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.model

data class AiCharacterChatBackgroundUiModel(
    val backgroundImageUrl: String?,
    val isBackgroundChatBlur: Boolean,
    val showBanBackgroundImage: Boolean = false,
)
