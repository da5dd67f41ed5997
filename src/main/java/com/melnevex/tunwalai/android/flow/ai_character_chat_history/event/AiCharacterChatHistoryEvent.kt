/*
 * Holds one-off events for the chat history screen. ShowSnackbar carries an optional string
 * resource id, optional literal text, and a type that defaults to Success.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat_history.event

import androidx.annotation.StringRes
import com.melnevex.tunwalai.android.compose.SnackbarType

sealed interface AiCharacterChatHistoryEvent {
    data class ShowSnackbar(
        @StringRes val messageRes: Int? = null,
        val message: String? = null,
        val type: SnackbarType = SnackbarType.Success
    ) : AiCharacterChatHistoryEvent
}
