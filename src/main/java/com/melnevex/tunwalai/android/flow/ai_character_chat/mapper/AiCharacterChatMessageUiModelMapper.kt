/*
 * Turns chat messages from the API into rows for the chat list: mapList sends each message through
 * map, which picks a character row or a user row by its role. Sender name, avatar and lock state
 * come from the chat detail when it has them and otherwise from the header model, so rows can
 * still be built while the detail is null.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.mapper

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatDetailModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatMessageModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatAiMessageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatHeaderUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatMessageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatUserMessageUiModel

class AiCharacterChatMessageUiModelMapper {
    fun mapList(
        messages: List<AiChatMessageModel>,
        chatDetail: AiChatDetailModel?,
        header: AiCharacterChatHeaderUiModel,
    ): List<AiCharacterChatMessageUiModel> = messages.map { map(it, chatDetail, header) }

    /**
     * The role is lowercased before matching, so "Assistant" and "USER" match like their lowercase
     * forms.
     */
    fun map(
        message: AiChatMessageModel,
        chatDetail: AiChatDetailModel?,
        header: AiCharacterChatHeaderUiModel,
    ): AiCharacterChatMessageUiModel = when (message.role.lowercase()) {
        "assistant" -> mapAssistantMessage(message, chatDetail, header)
        "user" -> mapUserMessage(message, chatDetail)
        // Unknown roles are shown as character messages
        else -> mapAssistantMessage(message, chatDetail, header)
    }

    /**
     * Each value falls back on its own, so a detail whose character is null still gives isLocked
     * from the detail but name, image and blur from the header.
     */
    fun mapAssistantMessage(
        message: AiChatMessageModel,
        chatDetail: AiChatDetailModel?,
        header: AiCharacterChatHeaderUiModel,
    ): AiCharacterChatAiMessageUiModel {
        val isLocked = chatDetail?.isLocked ?: header.showAvatarPlaceholder
        val isImageBlurred = chatDetail?.character?.isImageBlurred ?: header.showBanImage
        // The placeholder and the ban image never show together: isLocked=true gives
        // showBanImage=false even for a blurred image, while isLocked=false and
        // isImageBlurred=true shows the ban image; a null isRegenerated counts as false.
        return AiCharacterChatAiMessageUiModel(
            id = message.id,
            senderName = chatDetail?.character?.name ?: header.displayName,
            avatarImageUrl = chatDetail?.character?.imageUrl ?: header.avatarImageUrl,
            message = message.content,
            isRegenerated = message.isRegenerated == true,
            showAvatarPlaceholder = isLocked,
            showBanImage = !isLocked && isImageBlurred,
        )
    }

    /**
     * The message's own userRole takes precedence over the chat's user, and when both are missing
     * the avatar and sender name stay null.
     */
    internal fun mapUserMessage(
        message: AiChatMessageModel,
        chatDetail: AiChatDetailModel?,
    ): AiCharacterChatUserMessageUiModel =
        if (message.userRole != null) {
            AiCharacterChatUserMessageUiModel(
                id = message.id,
                message = message.content,
                avatarImageUrl = message.userRole.imageUrl,
                senderName = message.userRole.name,
            )
        } else {
            AiCharacterChatUserMessageUiModel(
                id = message.id,
                message = message.content,
                avatarImageUrl = chatDetail?.user?.imageUrl,
                senderName = chatDetail?.user?.name,
            )
        }

    companion object
}
