/*
 * Picks the composable for one message entry by its kind and connects the bubble's actions to the
 * callbacks passed down from the screen. For character messages it also works out whether the
 * continue button shows, and it adds the regenerate choice row beneath the bubble. A user message
 * passes its edit, share and delete callbacks to the bubble's three numbered menu actions, in that
 * order.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatAiMessageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatAiTypingUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatMessageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatUiState
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatUserMessageUiModel

/**
 * One entry of the chat list, drawn by its kind: the typing bubble, a character message (a shimmer
 * while it is being regenerated), or the reader's message.
 *
 * Only the character message [triggerMessageId] (the latest one) offers "continue"; a locked chat
 * offers it on none. A regenerated message shows the choice between its original and new text.
 */
@Composable
internal fun AiCharacterMessageItem(
    message: AiCharacterChatMessageUiModel,
    triggerMessageId: String?,
    chatState: AiCharacterChatUiState.Success,
    onReCreateMessageClick: () -> Unit,
    onShareMessageClick: (messageId: String) -> Unit,
    onEditMessageClick: (messageId: String) -> Unit,
    onDeleteMessageClick: (messageId: String) -> Unit,
    onContinueChatClick: () -> Unit,
    onUseOriginalRegeneratedMessageClick: (messageId: String) -> Unit,
    onUseNewRegeneratedMessageClick: (messageId: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    when (message) {
        is AiCharacterChatAiTypingUiModel -> AiCharacterAiTypingBubble(message = message, modifier = modifier)

        is AiCharacterChatAiMessageUiModel -> {
            // A message that is still regenerating shows only the shimmer. The early return also
            // skips the continue button and the choice row, so neither appears until isLoading
            // clears.
            if (message.isLoading) {
                AiCharacterAiMessageBubbleShimmer(modifier = modifier)
                return
            }
            // Both conditions must hold. For example, with triggerMessageId "a" and an unlocked
            // chat, only message "a" gets true; in a locked chat every message gets false.
            val isLatestAiMessage = message.id == triggerMessageId && !chatState.isLocked
            Column(modifier = modifier) {
                // onReCreateMessageClick takes no id, so the bubble's regenerate action does not
                // say which message to recreate; the caller's own state has to decide.
                AiCharacterAiMessageBubble(
                    message = message,
                    onDelete = onDeleteMessageClick,
                    onShare = onShareMessageClick,
                    showContinueButton = isLatestAiMessage,
                    onContinueChat = onContinueChatClick,
                    onRegenerate = { onReCreateMessageClick() },
                    onEdit = onEditMessageClick,
                )
                // The row is aligned to the end. The first button calls
                // onUseOriginalRegeneratedMessageClick and the second calls
                // onUseNewRegeneratedMessageClick, each with this message's id.
                if (message.showRegenerateActions) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                    ) {
                        TextButton(onClick = { onUseOriginalRegeneratedMessageClick(message.id) }) {
                            Text(text = "ใช้ข้อความเดิม", color = Color(0xFFDDDDDD))
                        }
                        TextButton(onClick = { onUseNewRegeneratedMessageClick(message.id) }) {
                            Text(text = "ใช้ข้อความใหม่", color = Color.White)
                        }
                    }
                }
            }
        }

        is AiCharacterChatUserMessageUiModel -> AiCharacterUserMessageBubble(
            message = message,
            modifier = modifier,
            onMenuAction1 = onEditMessageClick,
            onMenuAction2 = onShareMessageClick,
            onMenuAction3 = onDeleteMessageClick,
        )
    }
}
