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
 * Renders one chat message by its type. showAvatar, onClick and the retry, like and share
 * callbacks reach only finished AI messages.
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
                    model = AiCharacterChatAiTypingUiModel(
                        id = message.id,
                        senderName = message.senderName,
                        avatarImageUrl = message.avatarImageUrl,
                        showAvatarPlaceholder = message.showAvatarPlaceholder,
                        showBanImage = message.showBanImage
                    ),
                    modifier = modifier
                )
            } else {
                // The avatar callback is bound to this message's id, so the bubble invokes it with
                // no argument.
                AiCharacterAiMessageBubble(
                    model = message,
                    modifier = modifier,
                    onClick = onClick,
                    onAvatarClick = {
                        onAvatarClick(message.id)
                    },
                    onNameClick = onNameClick,
                    onDeleteClick = onDeleteClick,
                    showAvatar = showAvatar,
                    onRetryClick = onRetryClick,
                    onLikeClick = onLikeClick,
                    onShareClick = onShareClick
                )
            }
        }
        is AiCharacterChatAiTypingUiModel -> {
            AiCharacterAiTypingBubble(
                model = message,
                modifier = modifier
            )
        }
        is AiCharacterChatUserMessageUiModel -> {
            // The user bubble gets no onClick, showAvatar, retry, like or share, so those have no
            // effect on user messages.
            AiCharacterUserMessageBubble(
                model = message,
                modifier = modifier,
                onAvatarClick = {
                    onAvatarClick(message.id)
                },
                onNameClick = onNameClick,
                onDeleteClick = onDeleteClick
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
