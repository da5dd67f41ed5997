/*
 * Maps an AiChatDetailModel to a ChatContinuationItemUiModel for the feed. map picks each display
 * field by fallback priority. The private imageUrl and asStringOrNull helpers resolve image
 * fields, some of which arrive as raw Gson elements.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.mapper

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatDetailModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.ChatContinuationItemUiModel
import com.melnevex.tunwalai.android.utils.mapper.Mapper

@StabilityInferred(parameters = 1)
object AiCharacterFeedChatContinuationItemMapper : Mapper<AiChatDetailModel, ChatContinuationItemUiModel> {
    override fun map(data: AiChatDetailModel): ChatContinuationItemUiModel {
        val character = data.character
        // The name falls back to the title when the character name is blank. The preview tries the
        // last message, then the latest scene description, then an empty string. A locked chat
        // shows the ban image and is never blurred.
        return ChatContinuationItemUiModel(
            id = data.id,
            characterId = character?.id.orEmpty(),
            characterName = character?.name?.takeIf { it.isNotBlank() } ?: data.title.orEmpty(),
            avatarImageUrl = data.imageUrl(),
            previewText = data.lastMessage?.content?.takeIf { it.isNotBlank() }
                ?: data.latestScene?.description?.takeIf { it.isNotBlank() }
                ?: "",
            isBanImage = data.isLocked == true,
            isImageBlurred = data.isLocked != true && character?.isImageBlurred == true,
        )
    }

    /**
     * The order is custom image, character image, chat background, then character background. A
     * blank value at any step falls through to the next.
     */
    private fun AiChatDetailModel.imageUrl(): String? = asStringOrNull(customImageUrl)
        ?: character?.imageUrl?.takeIf { it.isNotBlank() }
        ?: asStringOrNull(backgroundImageUrl)
        ?: character?.backgroundImageUrl?.takeIf { it.isNotBlank() }

    /**
     * Returns null for anything except a non-blank JSON string, so numbers and objects are skipped
     * rather than converted.
     */
    private fun asStringOrNull(element: JsonElement?): String? {
        if (element == null || element.isJsonNull) return null
        if (element !is JsonPrimitive) return null
        if (!element.isString) return null
        return element.asString.takeIf { it.isNotBlank() }
    }
}
