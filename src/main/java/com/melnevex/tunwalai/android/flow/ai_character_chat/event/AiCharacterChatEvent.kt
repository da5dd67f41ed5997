/*
 * One-off events the chat screen sends out: open a chat, share the chosen messages or show a
 * snackbar, sealed so a when over them needs no else branch.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.event

import androidx.annotation.StringRes

import com.melnevex.tunwalai.android.compose.SnackbarType
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatShareMessageUiModel

sealed interface AiCharacterChatEvent {
    data class NavigateToChat(
        val chatId: String,
        val characterId: String,
        val characterName: String,
        val source: String?,
    ) : AiCharacterChatEvent

    data class ShareMessages(
        val messages: List<AiCharacterChatShareMessageUiModel>,
    ) : AiCharacterChatEvent

    /**
     * The text comes from messageRes or message, both null by default, and the type defaults to
     * Success.
     */
    data class ShowSnackbar(
        @StringRes val messageRes: Int? = null,
        val message: String? = null,
        val type: SnackbarType = SnackbarType.Success,
    ) : AiCharacterChatEvent
}
