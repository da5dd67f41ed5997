/*
 * Turns an AI character response into a dream chat list row. Missing text fields become empty
 * strings, and a missing AI-image flag becomes false.
 */
package com.melnevex.tunwalai.android.flow.my_story.dream_chat

import com.melnevex.shared.models.ai_character.AiCharacterResponseModel

object MyStoryDreamChatCharacterMapper {
    /**
     * The description uses the tagline when it is not blank, then the full description, then an
     * empty string.
     */
    fun map(from: AiCharacterResponseModel): MyStoryDreamChatItemUiModel = MyStoryDreamChatItemUiModel(
        id = from.id,
        title = from.name ?: "",
        description = from.tagline?.takeUnless { it.isBlank() } ?: from.description ?: "",
        imageUrl = from.imageUrl,
        updatedAtIso = from.updatedAt,
        coverStatus = when {
            // The lock is checked before visibility, so a locked public character still shows as
            // Banned. Any unrecognised or null visibility falls back to Public.
            from.isLocked == true -> MyStoryDreamChatCoverStatus.Banned
            from.visibility == "public" -> MyStoryDreamChatCoverStatus.Public
            from.visibility == "private" -> MyStoryDreamChatCoverStatus.Hidden
            from.visibility == "unlisted" -> MyStoryDreamChatCoverStatus.Unpublished
            else -> MyStoryDreamChatCoverStatus.Public
        },
        isImageAiGenerated = from.isImageAiGenerated ?: false,
    )
}
