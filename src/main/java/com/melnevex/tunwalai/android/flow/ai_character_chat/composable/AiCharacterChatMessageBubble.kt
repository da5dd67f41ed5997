package com.melnevex.tunwalai.android.flow.ai_character_chat.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatAiMessageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatAiTypingUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatMessageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatUserMessageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.previews.AiCharacterChatPreviewProvider

/**
 * Renders one chat message by its type. Only the delete and share callbacks reach the bubbles'
 * menus; the bubbles take no click, avatar, name, retry or like input.
 */
@Composable
fun AiCharacterChatMessageBubble(
    message: AiCharacterChatMessageUiModel,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    onAvatarClick: (messageId: String) -> Unit = { _ -> },
    onNameClick: (userName: String) -> Unit = { _ -> },
    onDeleteClick: (messageId: String) -> Unit,
    showAvatar: Boolean = false,
    onRetryClick: () -> Unit = {},
    onLikeClick: (String) -> Unit = {},
    onShareClick: (String) -> Unit = {},
) {
    when (message) {
        is AiCharacterChatAiMessageUiModel -> {
            // Callbacks are not passed to the typing bubble, so a message still loading takes no
            // click, delete or avatar input.
            if (message.isLoading) {
                // A loading AI message is shown as a typing indicator
                AiCharacterAiTypingBubble(
                    message = AiCharacterChatAiTypingUiModel(
                        id = message.id,
                        senderName = message.senderName,
                        avatarImageUrl = message.avatarImageUrl,
                        showAvatarPlaceholder = message.showAvatarPlaceholder,
                        showBanImage = message.showBanImage
                    ),
                    modifier = modifier
                )
            } else {
                // The bubble's menu reports message ids, which go to the delete and share
                // callbacks as they are.
                AiCharacterAiMessageBubble(
                    message = message,
                    modifier = modifier,
                    onDelete = onDeleteClick,
                    onShare = onShareClick,
                )
            }
        }
        is AiCharacterChatAiTypingUiModel -> {
            AiCharacterAiTypingBubble(
                message = message,
                modifier = modifier
            )
        }
        is AiCharacterChatUserMessageUiModel -> {
            // The user bubble gets no onClick, showAvatar, retry or like; its menu's share
            // (action 2) and delete (action 3) report the message id.
            AiCharacterUserMessageBubble(
                message = message,
                modifier = modifier,
                onMenuAction2 = onShareClick,
                onMenuAction3 = onDeleteClick,
            )
        }
    }
}

@Preview
@Composable
private fun AiCharacterChatMessageBubblePreview() {
    // first() throws if the preview state holds no messages.
    val model = AiCharacterChatPreviewProvider.state.messages.first()
    AiCharacterChatMessageBubble(
        message = model,
        onClick = {},
        onAvatarClick = { _ -> },
        onNameClick = { _ -> },
        onDeleteClick = {},
        showAvatar = true
    )
}
