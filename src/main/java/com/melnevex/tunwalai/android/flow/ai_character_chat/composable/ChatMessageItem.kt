/*
 * Renders one message row of the lazy chat list and decides which actions that message's bubble
 * offers. It takes the row's entry from the shared items list. It then compares the entry's id
 * with the latest AI message id and with the last message in the success state.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatMessageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatUiState

private class ChatMessageItem(
    private val items: List<Any?>,
    private val latestAiMessageId: String?,
    private val contentState: AiCharacterChatUiState.Success,
    private val onReCreateMessageClick: () -> Unit,
    private val onShareMessageClick: (String) -> Unit,
    private val onEditMessageClick: (String) -> Unit,
    private val onDeleteMessageClick: (String) -> Unit,
    private val onContinueChatClick: () -> Unit,
    private val onUseOriginalRegeneratedMessageClick: (String) -> Unit,
    private val onUseNewRegeneratedMessageClick: (String) -> Unit
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The entry at index must be a message model; any other entry, including null, makes this
        // cast throw.
        val message = items[index] as AiCharacterChatMessageUiModel
        // A locked chat turns off the latest-message treatment, even for the matching id.
        val isLatestAiMessage =
            message.id == latestAiMessageId && !contentState.isLocked
        AiCharacterChatMessageBubble(
            message = message,
            onReCreateMessageClick = if (message.id == contentState.messages.lastOrNull()?.id) {
                // Only the final message in the state's list gets the recreate action. Every other
                // bubble gets null, and so does any bubble when that list is empty.
                onReCreateMessageClick
            } else {
                null
            },
            onShareMessageClick = remember(onShareMessageClick, message) {
                // Keyed on the callback and the message, so recompositions reuse the same handler
                // until either one changes.
                ShareMessageClickHandler(
                    onShareMessageClick = onShareMessageClick,
                    message = message
                )
            },
            onEditMessageClick = onEditMessageClick,
            onDeleteMessageClick = onDeleteMessageClick,
            isLatestAiMessage = isLatestAiMessage,
            onContinueChatClick = onContinueChatClick,
            onUseOriginalRegeneratedMessageClick = onUseOriginalRegeneratedMessageClick,
            onUseNewRegeneratedMessageClick = onUseNewRegeneratedMessageClick
        )
    }
}
