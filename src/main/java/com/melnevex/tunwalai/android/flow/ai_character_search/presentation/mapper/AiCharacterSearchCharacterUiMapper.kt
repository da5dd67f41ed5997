/*
 * Converts one character search result from the domain model into its UI model. The creator name
 * becomes a prefixed label, and the chat and message counts become short formatted strings. Every
 * other field is copied across unchanged.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.presentation.mapper

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.domain.usecase.ai_character_search.model.AiCharacterSearchCharacterDomainModel
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchCharacterUiModel
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.mapper.Mapper

@StabilityInferred(parameters = 1)
class AiCharacterSearchCharacterUiMapper :
    Mapper<AiCharacterSearchCharacterDomainModel, AiCharacterSearchCharacterUiModel> {
    override fun map(data: AiCharacterSearchCharacterDomainModel): AiCharacterSearchCharacterUiModel {
        // A blank or whitespace-only creator name gives an empty label rather than a bare prefix.
        // Any other name is kept untrimmed after the fixed prefix.
        val creatorName = data.creatorName
            .takeIf { it.isNotBlank() }
            ?.let { "ผู้เขียน $it" }
            .orEmpty()
        val chatCount = formatChatCount(data.chatCount)
        val messageCount = formatCount(data.messageCount)

        return AiCharacterSearchCharacterUiModel(
            id = data.id,
            displayName = data.displayName,
            description = data.description,
            imageUrl = data.imageUrl,
            creatorLabel = creatorName,
            chatCountLabel = chatCount,
            messageCountLabel = messageCount,
            isOfficial = data.isOfficial,
            isOriginal = data.isOriginal,
            isImageAiGenerated = data.isImageAiGenerated,
            isImageBlurred = data.isImageBlurred,
            tags = data.tags,
        )
    }

    /**
     * Delegates to formatCount, so chat and message counts are always shortened by the same rule.
     */
    fun formatChatCount(chatCount: Long): String = formatCount(chatCount)

    /**
     * The shortening itself is done entirely by NumberUtils.getShortNumberFormatted.
     */
    fun formatCount(value: Long): String = NumberUtils.getShortNumberFormatted(value)
}
